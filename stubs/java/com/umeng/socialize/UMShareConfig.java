// Stand-in for Umeng social sign-in's UMShareConfig: no QQ or WeChat here, so the setting changes nothing.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}

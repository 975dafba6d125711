// Stand-in for the NetEase NIM SDK's LoginInfo: no IM server here; it carries the account and token
// given to AuthService.login.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;
    private final String token;
    private final String appKey;

    public LoginInfo(String account, String token, String appKey) {
        this.account = account;
        this.token = token;
        this.appKey = appKey;
    }
}

// Stand-in for the WeChat OpenSDK's WXAPIFactory: billing; no WeChat here, so the API answers that
// WeChat is not installed and sends no request, and nothing is ever paid. Only a test's own call to
// setWXAppInstalledForTest makes it answer installed (the request is still not sent).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static boolean installed = false;

    /** For tests only. */
    public static void setWXAppInstalledForTest(boolean value) {
        installed = value;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}

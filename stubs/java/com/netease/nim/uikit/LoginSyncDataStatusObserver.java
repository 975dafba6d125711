// Stand-in for the NetEase NIM UIKit's LoginSyncDataStatusObserver: no IM server here, so there is no
// data sync after login and no sync state to reset.
package com.netease.nim.uikit;

public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    public void reset() {
    }
}

// Stand-in for the NetEase NIM SDK's StatusCode: no IM server here; only logged out and logged in.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED;

    /** No server kicks this client off or rejects its password, so no state stops a new login. */
    public boolean wontAutoLogin() {
        return false;
    }
}

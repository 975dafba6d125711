// Stand-in for the NetEase NIM SDK's AuthService: no IM server here; login succeeds for the account
// and token given and reports it through the callback on the main thread; logout logs out.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

    private StatusCode status = StatusCode.UNLOGIN;

    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        return new AbortableFuture<LoginInfo>() {
            @Override
            public void setCallback(final RequestCallback<LoginInfo> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        status = StatusCode.LOGINED;
                        callback.onSuccess(info);
                    }
                });
            }
        };
    }

    public void logout() {
        status = StatusCode.UNLOGIN;
    }

    public StatusCode getStatus() {
        return status;
    }
}

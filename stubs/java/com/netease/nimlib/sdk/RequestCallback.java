// Stand-in for the NetEase NIM SDK's RequestCallback: no IM server here; the stand-in services answer through it.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}

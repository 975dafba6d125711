// Stand-in for the NetEase NIM SDK's AbortableFuture: no IM server here; the result is handed to the
// callback set on it.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}

// Stand-in for the NetEase NIM SDK's Observer: no IM server here; observers are kept but no event arrives.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}

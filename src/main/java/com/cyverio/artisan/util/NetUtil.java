/*
 * Reports whether the active network is connected, treating a missing connectivity service as
 * offline.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    /** 当前是否有已连接的网络 */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // isConnected rather than isAvailable, so a network that is still connecting counts as
        // offline.
        return info != null && info.isConnected();
    }
}

/*
 * Reads a channel value from the app's manifest meta-data and returns it as a string, or "" when
 * the entry or the meta-data bundle is absent.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号：清单文件 meta-data "UMENG_CHANNEL" 的值
 */
public class GetChannel {

    /** 读不到时为 "" */
    public static String getAppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Uses get with toString rather than getString, so a channel written as a number
                // in the manifest is still returned: 1001 becomes "1001".
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}

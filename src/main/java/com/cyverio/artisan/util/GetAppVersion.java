/*
 * Reads the installed app's versionName through the package manager, returning "" instead of null
 * or an exception.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class GetAppVersion {

    /** 当前安装的版本名（versionName），读不到时为 "" */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Gathers device details for a request: an identifier from the telephony service with ANDROID_ID
 * as the fallback, brand and model from Build, a fixed OS name and the release string. It holds
 * only the context it is built with.
 */
package com.cyverio.artisan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息（随请求上报）
 */
public class PhoneInfo {

    private Context mContext;

    public PhoneInfo(Context context) {
        this.mContext = context;
    }

    /**
     * 设备号。Where the device id may not be read (no READ_PHONE_STATE, or Android 10 and later),
     * the ANDROID_ID stands in for it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEI() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            id = null;
        }
        // An empty id counts as missing just like null, so both go to the ANDROID_ID fallback.
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Callers never get null: when both sources fail, the result is an empty string.
        return id == null ? "" : id;
    }

    /** 品牌和型号 */
    public String getBrandAndModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public String getOS() {
        return "Android";
    }

    /** 系统版本号，如 "9" */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}

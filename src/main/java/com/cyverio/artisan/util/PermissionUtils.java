/*
 * Checks one runtime permission at a time and, when it is missing, asks the user for it from the
 * given activity. All three public checks go through the same private helper. The caller learns
 * the outcome later in its onRequestPermissionsResult, under the request code passed here, or 100
 * for the phone-state check.
 */
package com.cyverio.artisan.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：已授权返回 true；未授权时向用户申请并返回 false（结果回到 onRequestPermissionsResult）
 */
public class PermissionUtils {

    /** 读取手机状态权限的申请码 */
    private static final int READ_PHONE_REQUEST_CODE = 100;

    public static boolean isCameraPermission(Activity activity, int requestCode) {
        return check(activity, Manifest.permission.CAMERA, requestCode);
    }

    public static boolean isCallPhonePermission(Activity activity, int requestCode) {
        return check(activity, Manifest.permission.CALL_PHONE, requestCode);
    }

    public static boolean isReadPhonePermission(Activity activity) {
        return check(activity, Manifest.permission.READ_PHONE_STATE, READ_PHONE_REQUEST_CODE);
    }

    private static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only this single permission is requested. A false return means the request dialog was
        // started, not that the user refused.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}

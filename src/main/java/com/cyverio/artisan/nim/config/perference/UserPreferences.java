/*
 * Keeps message notification settings in the same "nim" file, reached through the package-private
 * getter in Preferences, so keys here must not clash with "account" or "token".
 */
package com.cyverio.artisan.nim.config.perference;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信消息提醒设置的本地保存
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_config";

    /** 是否开启消息提醒，默认开启 */
    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * 保存过的状态栏提醒设置，没有保存过时为 null。The IM stand-in's config holds no settings, so
     * only whether one has been saved is kept.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        if (!Preferences.getSharedPreferences().getBoolean(KEY_STATUS_BAR_CONFIG, false)) {
            return null;
        }
        return new StatusBarNotificationConfig();
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // Null clears the flag and any other config sets it; a later getStatusConfig then returns
        // a new default config, not the object passed here.
        Preferences.getSharedPreferences().edit().putBoolean(KEY_STATUS_BAR_CONFIG, config != null).apply();
    }
}

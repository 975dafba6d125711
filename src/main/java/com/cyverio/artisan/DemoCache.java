/*
 * Keeps login-scoped state in static fields shared by the whole process. Setters overwrite the
 * values, getters return what was last set, and clear drops the account and the room.
 */
package com.cyverio.artisan;

import com.cyverio.artisan.server.entity.RoomInfoEntity;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信登录状态的内存缓存：当前账号、默认的状态栏提醒设置、当前直播间
 */
public class DemoCache {

    private static String account;
    /**
     * One instance is made when the class loads, and the getter hands out this same object, so
     * edits to it persist and clear leaves it as it is.
     */
    private static StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
    private static RoomInfoEntity roomInfoEntity;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /** 默认的状态栏提醒设置 */
    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setRoomInfoEntity(RoomInfoEntity roomInfoEntity) {
        DemoCache.roomInfoEntity = roomInfoEntity;
    }

    /** 退出登录时清空 */
    public static void clear() {
        account = null;
        roomInfoEntity = null;
    }
}

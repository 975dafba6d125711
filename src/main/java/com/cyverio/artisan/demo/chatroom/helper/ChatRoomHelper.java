/*
 * On logout, clears the cached live room in DemoCache so no current room is left.
 */
package com.cyverio.artisan.demo.chatroom.helper;

import com.cyverio.artisan.DemoCache;

/**
 * 直播聊天室
 */
public class ChatRoomHelper {

    /** 退出登录时离开当前直播间 */
    public static void logout() {
        DemoCache.setRoomInfoEntity(null);
    }
}

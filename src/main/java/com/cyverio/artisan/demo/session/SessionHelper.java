package com.cyverio.artisan.demo.session;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;

/**
 * 云信单聊入口
 */
public class SessionHelper {

    /**
     * 打开与对方的单聊
     * @param account 对方的云信 ID
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * The map extension handed to NimUIKit after login. The chat screen here has no location
     * messages, so there is none to give.
     */
    public static Object getMapExtension() {
        return null;
    }
}

/*
 * Reports new messages when the stored unread count is anything but "0", null included.
 */
package com.cyverio.artisan.util;

import com.cyverio.artisan.app.CustomApplcation;

/**
 * 消息提醒
 */
public class Utils {

    /** 是否有未读消息（SharePreferenceUtil 里保存的未读数不为 "0"） */
    public static boolean isNewMessage() {
        return !"0".equals(CustomApplcation.getInstance().getSpUtil().getUnread());
    }
}

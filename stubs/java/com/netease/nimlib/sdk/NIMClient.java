// Stand-in for the NetEase NIM SDK's NIMClient: no IM server here; it hands out the local stand-in
// services and reports the login state that the stand-in AuthService keeps.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new AuthService());
        services.put(MsgServiceObserve.class, new MsgServiceObserve());
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).getStatus();
    }

    /** No notifications are ever raised here, so the switch has nothing to act on. */
    public static void toggleNotification(boolean on) {
    }

    /** No notifications are ever raised here, so the config has nothing to act on. */
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }
}

package com.cyverio.artisan;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The tab hosts embed their tab screens with LocalActivityManager, which starts them through
 * ActivityThread.startActivityNow. On SDK 35 that first asks SdkSandboxActivityAuthority whether the
 * intent is an SDK-sandbox activity, which needs a system context Robolectric lacks. No intent of
 * this app is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}

// Stand-in for the NetEase NIM UIKit's NimUIKit: no IM server here; it opens the plain chat screen and
// has no cache or map extension to keep.
package com.netease.nim.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;

public class NimUIKit {

    /** The chat screen here shows no map, so the extension is not used. */
    public static void setMapRemoteExtension(Object extension) {
    }

    /** Nothing is cached here. */
    public static void clearCache() {
    }

    public static void startP2PSession(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Keeps at most one Toast in a static field. Each ImageToast cancels the previous Toast and then
 * shows its own, built on the application context.
 */
package com.cyverio.artisan.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局提示：同一时刻只显示一条，新的提示替换正在显示的那条
 */
public class CustomToast {

    private static Toast mToast;

    /**
     * @param duration Toast.LENGTH_SHORT (0) 或 Toast.LENGTH_LONG (1)
     */
    public static void ImageToast(Context context, String text, int duration) {
        cancleMyToast();
        // Any duration other than LENGTH_LONG falls back to LENGTH_SHORT, so only the two platform
        // lengths reach makeText.
        mToast = Toast.makeText(context.getApplicationContext(), text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void cancleMyToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}

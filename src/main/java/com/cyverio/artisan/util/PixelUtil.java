/*
 * Converts dp to pixels with the system display density; e.g. 10 dp at density 2.75 gives 27.5 +
 * 0.5, which truncates to 28.
 */
package com.cyverio.artisan.util;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class PixelUtil {

    /** dp 转 px（按屏幕密度，四舍五入） */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Reads the display height in pixels once, at construction, and returns that stored value.
 */
package com.cyverio.artisan.view.wheel;

import android.content.Context;

/**
 * Size of the screen, in pixels.
 */
public class ScreenInfo {

    private final int height;

    public ScreenInfo(Context context) {
        height = context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getHeight() {
        return height;
    }
}

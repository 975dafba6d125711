/*
 * Holds one process-wide pair of in and out animation ids in mutable static fields: setLayout sets
 * both together, and clear resets both to 0.
 */
package com.cyverio.artisan.util;

/**
 * 跳转动画管理
 */
public class AnimationUtil {
    public static int ANIM_IN = 0;
    public static int ANIM_OUT = 0;

    public static void setLayout(int layoutIn, int layoutOut) {
        AnimationUtil.ANIM_IN = layoutIn;
        AnimationUtil.ANIM_OUT = layoutOut;
    }

    public static void clear() {
        ANIM_IN = 0;
        ANIM_OUT = 0;
    }
}

/*
 * Holds four int constants, 0 through 3, that select how a picture is scaled; it has values only,
 * no behavior.
 */
package com.cyverio.artisan.liveplayer;

/**
 * @Description : 录制视频画面比例
 */
public class VideoConstant {
	
    /**
     * Zero is also the default of an unset int field, so a mode that was never assigned reads as
     * NONE.
     */
    public static final int VIDEO_SCALING_MODE_NONE     = 0;
    /**
     * 等比缩放,适应,有可能会留有黑边;
     */  
    public static final int VIDEO_SCALING_MODE_FIT      = 1;
    /**
     * 等比缩放,填满全屏,可能会有一部分被剪裁;
     */
    public static final int VIDEO_SCALING_MODE_FILL_BLACK  = 2;
    /**
     * 填满全屏,非等比缩放,画面不会被裁剪。画面可能会被压缩或者拉伸;
     */    
    public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;
	
}

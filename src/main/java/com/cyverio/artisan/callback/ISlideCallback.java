/*
 * Callback for opening or closing the hidden detail part of a sliding view.
 */
package com.cyverio.artisan.callback;

public interface ISlideCallback {

    /** 打开其余部分内容 */
    void openDetails(boolean isOut);

    /** 关闭其余部分内容 */
    void closeDetails(boolean isOut);
}

/*
 * Integer codes, 1 through 6, that identify each kind of custom message attachment; each code is
 * unique.
 */
package com.cyverio.artisan.nim.session.extension;

public interface CustomAttachmentType {
    /**
     * 猜拳消息
     */
    int Guess = 1;
    /**
     * 阅后即焚
     */
    int SnapChat = 2;
    /**
     * 贴图消息
     */
    int Sticker = 3;
    /**
     * 白板
     */
    int RTS = 4;

    /**
     * 送礼物
     */
    int gift = 5;

    /**
     * 点赞
     */
    int like = 6;
}

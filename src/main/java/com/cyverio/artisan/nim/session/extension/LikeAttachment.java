/*
 * A like attachment carries only its type code: parseData ignores the payload and packData returns
 * null.
 */
package com.cyverio.artisan.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 点赞，不需要做解析，有收到消息即是点赞提示
 */

public class LikeAttachment extends CustomAttachment {

    public LikeAttachment() {
        super(CustomAttachmentType.like);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}

/*
 * Builds the attachment text with fastjson's JSONObject and toJSONString; for example, type 3 with
 * null data gives {"type":3}, and with data {"a":1} gives an object holding both keys.
 */
package com.cyverio.artisan.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件的 JSON：{"type": 类型码, "data": 数据}，没有数据时不带 "data"
 */
public class CustomAttachParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}

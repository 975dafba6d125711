package com.cyverio.artisan.base;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 接口错误：错误码和错误信息
 */
public class ErrorW implements Serializable {

    private String code;
    private String msg;

    public ErrorW() {
    }

    public ErrorW(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Reads the error out of a reply whose "response" is "error": its "code" and "msg".
     */
    public ErrorW parseJSON(JSONObject jo) {
        code = jo.optString("code");
        msg = jo.optString("msg");
        return this;
    }

    public String getMsg() {
        return msg;
    }
}

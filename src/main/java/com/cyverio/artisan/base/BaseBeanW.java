/*
 * Abstract base for serializable response objects that parse themselves from JSON and write
 * themselves back. The static checkJson inspects the "response" field of a reply first and either
 * confirms the expected type or throws NetRequestException with an error code, so subclasses parse
 * only accepted replies.
 */
package com.cyverio.artisan.base;

import com.cyverio.artisan.exception.NetRequestException;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 封装了接口要返回的对像的基类
 */
public abstract class BaseBeanW<T> implements Serializable {

    /**
     * The expected type is compared before "error", so a match wins; a missing field gives code
     * 10000, an unknown value 10001.
     */
    public static boolean checkJson(JSONObject jo, String Datatype) throws NetRequestException {
        String response = jo.optString("response", null);
        if (response == null)
            throw new NetRequestException(new ErrorW("10000", "网络阻塞请稍后"));
        else if (response.equals(Datatype))
            return true;
        else if (response.equals("error"))
            throw new NetRequestException(new ErrorW().parseJSON(jo));
        else
            throw new NetRequestException(new ErrorW("10001", "数据不完整请稍后"));
    }

    public abstract T parseJSON(String json) throws NetRequestException;

    public abstract JSONObject toJSON();
}

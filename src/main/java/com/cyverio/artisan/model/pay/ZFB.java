/*
 * Holds a single signatures string and builds an instance from JSON text through fastjson, falling
 * back to an empty instance if parsing throws.
 */
package com.cyverio.artisan.model.pay;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ZFB implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * signatures : string
     */

    private String signatures = "";

    public String getSignatures() {
        return signatures;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    /**
     * Any exception is printed and then swallowed, and callers receive an instance whose
     * signatures field is empty.
     */
    public static ZFB parseDetail(String info) {

        ZFB result = new ZFB();
        try {
            result = JSON.parseObject(info, ZFB.class);

        } catch (Exception e) {
            result = new ZFB();
            e.printStackTrace();
        }
        return result;
    }

}

package com.cyverio.artisan.model.video;

import com.alibaba.fastjson.JSON;
import java.util.ArrayList;

/**
 * Live type of craftsmanLive/liveType, read with fastjson.
 */
public class LiveTypeBean {
    private int typeId;
    private String typeName = "";

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Never throws: a parse failure is printed and an empty list is returned.
     */
    public static ArrayList<LiveTypeBean> parseJSONArrray(String info) {
        ArrayList<LiveTypeBean> list = new ArrayList<LiveTypeBean>();
        try {
            list = new ArrayList<LiveTypeBean>(JSON.parseArray(info, LiveTypeBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}

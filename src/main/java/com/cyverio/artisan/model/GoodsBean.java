package com.cyverio.artisan.model;

import java.io.Serializable;

/**
 * An order line picked on the client; a list of them is posted as JSON (goods) to
 * shoppingcar/firmOrder, so the field names are the server's keys.
 */
public class GoodsBean implements Serializable {
    private int goodsId;
    private int buyNum;
    private String serviceTime;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}

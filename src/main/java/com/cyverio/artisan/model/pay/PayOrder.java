/*
 * Holds a pending payment: the goods list, the amount, the creation time and the remaining pay
 * time, all read-only.
 */
package com.cyverio.artisan.model.pay;

import java.util.List;

public class PayOrder {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> goodsList;
        private String amount;
        private String addTime;
        /**
         * A long, so a countdown can subtract elapsed milliseconds directly: 900000 less 60000
         * leaves 840000.
         */
        private long surplusTime;// 剩余支付时间(毫秒)

        public List<String> getGoodsList() {
            return goodsList;
        }

        public String getAmount() {
            return amount;
        }

        public String getAddTime() {
            return addTime;
        }

        public long getSurplusTime() {
            return surplusTime;
        }
    }
}

/*
 * Holds a list of order rows, each an orderSn, an addTime and an amount as strings.
 */
package com.cyverio.artisan.model.statistics;

import java.util.List;

/**
 * Orders or refunds of a date range (order/selectOrderStatistics), shown by TransactionAdapter.
 */
public class OrderStatistics {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderSn;
        private String addTime;
        /**
         * amount is text, so summing rows needs parsing: "20" and "5.5" give 25.5.
         */
        private String amount;

        public String getOrderSn() {
            return orderSn;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}

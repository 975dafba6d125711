/*
 * Holds one statistics record: createdDate, two order amounts and orderNum, all read-only strings.
 */
package com.cyverio.artisan.model.statistics;

public class StatisticsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String createdDate;
        private String orderTotalAmount;
        /**
         * orderTotalAmount and orderCurrentAmount are separate fields from the reply; nothing here
         * derives one from the other.
         */
        private String orderCurrentAmount;
        private String orderNum;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getOrderTotalAmount() {
            return orderTotalAmount;
        }

        public String getOrderCurrentAmount() {
            return orderCurrentAmount;
        }

        public String getOrderNum() {
            return orderNum;
        }
    }
}

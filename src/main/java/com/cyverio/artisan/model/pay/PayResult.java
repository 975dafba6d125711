/*
 * Holds a finished payment: the goodsList and orderSnList lists plus amount, payTime and
 * payTypeName, all as strings.
 */
package com.cyverio.artisan.model.pay;

import java.util.List;

public class PayResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> goodsList;
        /**
         * goodsList and orderSnList are separate lists; nothing here ties an entry in one to an
         * entry at the same position in the other.
         */
        private List<String> orderSnList;
        private String amount;
        private String payTime;
        private String payTypeName;

        public List<String> getGoodsList() {
            return goodsList;
        }

        public List<String> getOrderSnList() {
            return orderSnList;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayTypeName() {
            return payTypeName;
        }
    }
}

/*
 * Read-only model of one withdrawal's detail: data holds its serial number, sum, type, account and
 * service charge as strings, plus two lists, progress steps each with a long time and an info
 * text, and orders each with an order serial, a long add time and a paid amount. Getters return
 * the stored lists themselves, and a list that was never filled stays null rather than empty.
 */
package com.cyverio.artisan.model.tixian;

import java.util.List;

public class TiXian {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String withdrawSn;
        private String withdrawSum;
        private String withdrawType;
        private String withdrawAccount;
        private String serviceCharge;
        private List<ProcessBean> process;
        private List<OrdersDetilsBean> ordersDetils;

        public String getWithdrawSn() {
            return withdrawSn;
        }

        public String getWithdrawSum() {
            return withdrawSum;
        }

        public String getWithdrawType() {
            return withdrawType;
        }

        public String getWithdrawAccount() {
            return withdrawAccount;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public List<ProcessBean> getProcess() {
            return process;
        }

        public List<OrdersDetilsBean> getOrdersDetils() {
            return ordersDetils;
        }

        /**
         * One progress step; the list keeps whatever order it was filled in, since nothing here
         * sorts by time.
         */
        public static class ProcessBean {
            private long time;
            private String info;

            public long getTime() {
                return time;
            }

            public String getInfo() {
                return info;
            }
        }

        public static class OrdersDetilsBean {
            private String orderSn;
            private long addTime;
            private String moneyPaid;

            public String getOrderSn() {
                return orderSn;
            }

            public long getAddTime() {
                return addTime;
            }

            public String getMoneyPaid() {
                return moneyPaid;
            }
        }
    }
}

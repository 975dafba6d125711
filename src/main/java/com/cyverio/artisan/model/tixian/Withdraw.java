/*
 * Read-only model of a withdrawal page reply whose data holds seven string fields: alipay, bank,
 * bankName, canWithdraw, noPay, withdrawSum and serviceCharge. Since even the amounts are strings,
 * any sum or comparison needs the caller to parse them first, and a field left unfilled reads as
 * null.
 */
package com.cyverio.artisan.model.tixian;

public class Withdraw {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay;
        private String bank;
        private String bankName;
        private String canWithdraw;
        private String noPay;
        private String withdrawSum;
        private String serviceCharge;

        public String getAlipay() {
            return alipay;
        }

        public String getBank() {
            return bank;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCanWithdraw() {
            return canWithdraw;
        }

        public String getNoPay() {
            return noPay;
        }

        public String getWithdrawSum() {
            return withdrawSum;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }
    }
}

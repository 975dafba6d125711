/*
 * Holds the payout accounts: data carries an Alipay account and a bank account, each as its own
 * bean with only getters. Either may be null when unset, so a reader must check both before
 * showing them.
 */
package com.cyverio.artisan.model.tixian;

import java.io.Serializable;

public class AccountInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AlipayBean alipay;
        private BankBean bank;

        public AlipayBean getAlipay() {
            return alipay;
        }

        public BankBean getBank() {
            return bank;
        }

        /**
         * Serializable, and as a static nested class it can be serialized without its enclosing
         * DataBean, which is not Serializable.
         */
        public static class AlipayBean implements Serializable {
            private String alipayAccount;
            private String alipayName;
            private String mobile;

            public String getAlipayAccount() {
                return alipayAccount;
            }

            public String getAlipayName() {
                return alipayName;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class BankBean implements Serializable {
            /**
             * bank and bankName come as a pair; this id stays a string, unlike the int province
             * and city ids.
             */
            private String bank;// 银行id
            private String bankName;
            private String bankCardnum;
            private String bankUser;
            /**
             * bankProvince and bankCity are int ids, while provinceName and cityName hold the
             * names beside them; an unset id reads as 0.
             */
            private int bankProvince;
            private int bankCity;
            private String provinceName;
            private String cityName;
            private String backBranch;// 支行
            /**
             * Each account bean keeps its own mobile, so the two numbers may differ.
             */
            private String mobile;

            public String getBank() {
                return bank;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankCardnum() {
                return bankCardnum;
            }

            public String getBankUser() {
                return bankUser;
            }

            public int getBankProvince() {
                return bankProvince;
            }

            public int getBankCity() {
                return bankCity;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getBackBranch() {
                return backBranch;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}

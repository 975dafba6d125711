/*
 * Read-only model of a reply listing banks: data holds entries that pair an integer id with a bank
 * name, exposed only through getters.
 */
package com.cyverio.artisan.model.tixian;

import java.util.List;

public class Bank {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String bankName;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }
    }
}

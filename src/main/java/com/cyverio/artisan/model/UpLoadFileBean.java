/*
 * Holds a parsed list of uploaded files, each with an int id and its url, exposed only through
 * getters.
 */
package com.cyverio.artisan.model;

import java.util.List;

public class UpLoadFileBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}

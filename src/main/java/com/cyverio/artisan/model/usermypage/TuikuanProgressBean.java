/*
 * Read-only model of a reply whose data is a list of entries, each pairing a dateTime string with
 * a content string, kept in the order they were filled.
 */
package com.cyverio.artisan.model.usermypage;

import java.util.List;

public class TuikuanProgressBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dateTime;
        private String content;

        public String getDateTime() {
            return dateTime;
        }

        public String getContent() {
            return content;
        }
    }
}

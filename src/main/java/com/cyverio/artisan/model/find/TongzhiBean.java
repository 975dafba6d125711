/*
 * Holds the notice list reply as plain read-only data: one list of DataBean entries, each with a
 * title, content and addTime string.
 */
package com.cyverio.artisan.model.find;

import java.util.List;

/**
 * System notices of reqLogin/getNoticeList, shown by NoticeAdapter.
 */
public class TongzhiBean {
    /**
     * Null unless something fills it, since the class has no setter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String addTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}

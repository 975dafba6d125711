/*
 * Holds a list of days, each with date, weekDay, backDate and the free time list, all read-only.
 */
package com.cyverio.artisan.model.service;

import java.util.List;

public class ServiceTimeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private String weekDay;
        private String backDate;
        private List<String> freeTimeList;// 可约时段

        public String getDate() {
            return date;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public String getBackDate() {
            return backDate;
        }

        /**
         * A reader should handle null as well as an empty list, since nothing here sets a default.
         */
        public List<String> getFreeTimeList() {
            return freeTimeList;
        }
    }
}

/*
 * Holds three display strings for one day. backDate can be set but has no getter here, so it is
 * carried but not read back through this class.
 */
package com.cyverio.artisan.model;

/**
 * One bookable day as shown in the service-time tabs.
 */
public class ServiceTimeCheckBean {
    private String data;// 日期
    private String weekDay;
    private String backDate;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }
}

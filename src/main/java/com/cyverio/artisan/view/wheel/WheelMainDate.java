package com.cyverio.artisan.view.wheel;

import android.view.View;

/**
 * The date wheels of a range choice: {@link WheelMain} with its first and last year, and the
 * month (counting from 1) and day where the last year ends, set by the caller before
 * initDateTimePicker.
 */
public class WheelMainDate extends WheelMain {

    public WheelMainDate(View view, boolean hasTime, boolean hasSecond) {
        super(view, hasTime);
    }

    public void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    public void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    public void setEndMonth(int month) {
        endMonth = month;
    }

    public void setEndDay(int day) {
        endDay = day;
    }
}

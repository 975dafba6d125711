// Replacement of jzxiang's TimePickerDialog Type, written from the app's calls.
package com.jzxiang.pickerview.data;

/** Which wheels the picker shows; the app uses month, day, hour and minute. */
public enum Type {
    MONTH_DAY_HOUR_MIN
}

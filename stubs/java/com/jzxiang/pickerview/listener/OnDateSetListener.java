// Replacement of jzxiang's TimePickerDialog OnDateSetListener, written from the app's calls.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/** Told the picked time, in epoch milliseconds. */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}

// Replacement of jzxiang's TimePickerDialog, written from the app's calls.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A dialog with a bar (cancel, title, sure) over three wheels: the day (month and day, each day
 * from the minimum to the maximum time), the hour and the minute. Sure reports the picked time,
 * kept between the minimum and the maximum, to the callback.
 */
public class TimePickerDialog extends DialogFragment {

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener callBack) {
            dialog.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            dialog.cancelText = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            dialog.sureText = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.titleText = title;
            return this;
        }

        /** Shown after the year, which the day wheel names only when the range spans two years. */
        public Builder setYearText(String year) {
            dialog.yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            dialog.monthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            dialog.dayText = day;
            return this;
        }

        /** Whether a wheel goes round from its last value to its first. */
        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        /** Colour of the top bar. */
        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        /** MONTH_DAY_HOUR_MIN is the one type: the wheels are always day, hour and minute. */
        public Builder setType(Type type) {
            return this;
        }

        /**
         * The platform wheel draws all its values in one colour; the selected-item colour is the
         * one used, so this one is not.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.wheelTextColor = color;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setWheelItemTextSize(int size) {
            dialog.wheelTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    private OnDateSetListener callBack;
    private String cancelText = "取消";
    private String sureText = "确定";
    private String titleText = "";
    private String yearText = "年";
    private String monthText = "月";
    private String dayText = "日";
    private boolean cyclic = true;
    private long minMillseconds;
    private long maxMillseconds;
    private long currentMillseconds;
    private int themeColor = 0xFFE60012;
    private Integer wheelTextColor;
    private int wheelTextSize;

    private final List<Long> dayStarts = new ArrayList<>();
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(themeColor);
        TextView cancel = barText(cancelText, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView sure = barText(sureText, 0);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, pickedMillseconds());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(barText(titleText, 1));
        bar.addView(sure);
        root.addView(bar);

        long min = minMillseconds > 0 ? minMillseconds : System.currentTimeMillis();
        long max = maxMillseconds >= min ? maxMillseconds : min;
        long current = Math.min(Math.max(currentMillseconds, min), max);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(min);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(max);
        boolean showYear = day.get(Calendar.YEAR) != last.get(Calendar.YEAR);
        List<String> names = new ArrayList<>();
        dayStarts.clear();
        while (day.getTimeInMillis() <= max) {
            dayStarts.add(day.getTimeInMillis());
            names.add((showYear ? day.get(Calendar.YEAR) + yearText : "")
                    + (day.get(Calendar.MONTH) + 1) + monthText + day.get(Calendar.DAY_OF_MONTH) + dayText);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(current);
        int currentDay = 0;
        while (currentDay + 1 < dayStarts.size() && dayStarts.get(currentDay + 1) <= current) {
            currentDay++;
        }

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        // The library shows month and day on separate wheels, but this stub folds them, with the
        // year when the range crosses years, into one wheel whose index selects a start-of-day
        // time in dayStarts.
        dayWheel = wheel(wheels, 0, names.size() - 1, names.toArray(new String[0]), currentDay);
        hourWheel = wheel(wheels, 0, 23, null, selected.get(Calendar.HOUR_OF_DAY));
        wheels.addView(label("时"));
        minuteWheel = wheel(wheels, 0, 59, null, selected.get(Calendar.MINUTE));
        wheels.addView(label("分"));
        root.addView(wheels);
        return root;
    }

    private long pickedMillseconds() {
        long picked = dayStarts.get(dayWheel.getValue())
                + (hourWheel.getValue() * 60L + minuteWheel.getValue()) * 60 * 1000;
        long min = minMillseconds > 0 ? minMillseconds : picked;
        long max = maxMillseconds >= min ? maxMillseconds : picked;
        return Math.min(Math.max(picked, min), max);
    }

    private NumberPicker wheel(LinearLayout parent, int minValue, int maxValue, String[] names, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setDisplayedValues(names);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The platform NumberPicker gains setTextColor and setTextSize only in API 29. Below that,
        // the builder's wheel colour and size are ignored here, unlike the library's own wheel
        // view, which applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (wheelTextColor != null) {
                picker.setTextColor(wheelTextColor);
            }
            if (wheelTextSize > 0) {
                picker.setTextSize(wheelTextSize * getResources().getDisplayMetrics().scaledDensity);
            }
        }
        parent.addView(picker);
        return picker;
    }

    private TextView barText(String text, float weight) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private TextView label(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        return view;
    }
}

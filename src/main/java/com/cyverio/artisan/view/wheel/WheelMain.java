package com.cyverio.artisan.view.wheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.cyverio.artisan.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date wheels (year, month, day) built from NumberPickers into the given view: into its
 * R.id.timePicker1 holder when it has one, else into the view itself (a plain View is swapped for
 * the row of wheels). The days follow the month and year; the last year can end at a given month
 * and day. getTime() gives the date as "yyyy-MM-dd".
 */
public class WheelMain {

    /** Screen height, set by the callers. */
    public int screenheight;

    protected int START_YEAR = 1900;
    protected int END_YEAR = Calendar.getInstance().get(Calendar.YEAR);
    protected int endMonth = 12;
    protected int endDay = 31;

    private final NumberPicker wvYear;
    private final NumberPicker wvMonth;
    private final NumberPicker wvDay;

    public WheelMain(View view, boolean hasTime) {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        wvYear = addWheel(row);
        wvMonth = addWheel(row);
        wvDay = addWheel(row);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        wvYear.setOnValueChangedListener(change);
        wvMonth.setOnValueChangedListener(change);

        View holder = view.findViewById(R.id.timePicker1);
        if (holder == null) {
            holder = view;
        }
        ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (holder instanceof ViewGroup) {
            ((ViewGroup) holder).addView(row, fill);
        } else if (holder.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) holder.getParent();
            int index = parent.indexOfChild(holder);
            row.setId(holder.getId());
            parent.removeViewAt(index);
            parent.addView(row, index, holder.getLayoutParams());
        }
    }

    private NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(row.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows the date; month counts from 0 like Calendar's. */
    public void initDateTimePicker(int year, int month, int day) {
        wvYear.setMinValue(START_YEAR);
        wvYear.setMaxValue(Math.max(START_YEAR, END_YEAR));
        wvYear.setWrapSelectorWheel(false);
        wvYear.setValue(clamp(year, wvYear));
        updateRanges();
        wvMonth.setValue(clamp(month + 1, wvMonth));
        updateRanges();
        wvDay.setValue(clamp(day, wvDay));
    }

    private static int clamp(int value, NumberPicker wheel) {
        return Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), value));
    }

    /** Months of the last year stop at endMonth, days of that month at endDay. */
    private void updateRanges() {
        int year = wvYear.getValue();
        int lastMonth = year >= END_YEAR ? endMonth : 12;
        wvMonth.setMinValue(1);
        wvMonth.setMaxValue(Math.max(1, Math.min(12, lastMonth)));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, wvMonth.getValue() - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year >= END_YEAR && wvMonth.getValue() >= endMonth) {
            lastDay = Math.min(lastDay, endDay);
        }
        wvDay.setMinValue(1);
        wvDay.setMaxValue(Math.max(1, lastDay));
    }

    /** The date shown, as "yyyy-MM-dd". */
    public String getTime() {
        return String.format(Locale.US, "%d-%02d-%02d", wvYear.getValue(), wvMonth.getValue(), wvDay.getValue());
    }
}

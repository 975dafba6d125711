package com.cyverio.artisan.view.pickerscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel over a list of {@link Pickers} (province, city, district, hours). setSelected
 * moves the wheel without telling the listener; a turn of the wheel by the user calls
 * onSelect with the entry now in the middle.
 */
public class PickerScrollView extends NumberPicker {

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    private List<Pickers> mData = new ArrayList<Pickers>();
    private onSelectListener mListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setData(mData);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null && newVal < mData.size()) {
                    mListener.onSelect(mData.get(newVal));
                }
            }
        });
    }

    public void setData(List<Pickers> data) {
        mData = data == null ? new ArrayList<Pickers>() : data;
        String[] names = new String[Math.max(1, mData.size())];
        names[0] = "";
        for (int i = 0; i < mData.size(); i++) {
            String name = mData.get(i).getShowConetnt();
            names[i] = name == null ? "" : name;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    /** Moves the wheel to the entry at the index. */
    public void setSelected(int index) {
        if (index >= 0 && index < mData.size()) {
            setValue(index);
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }
}

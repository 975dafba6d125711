/*
 * After each edit, cuts off any digits typed past the allowed number of decimal places and puts
 * the cursor at the end.
 */
package com.cyverio.artisan.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 价格输入：小数点后最多 decimalDigits 位，多出的位数被截掉
 */
public class ExamineTextWatcher implements TextWatcher {

    private final int decimalDigits;
    private final EditText editText;

    public ExamineTextWatcher(int decimalDigits, EditText editText) {
        this.decimalDigits = decimalDigits;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Counts the characters after the first dot: with 2 places, "12.345" has 3 and is cut to
        // "12.34". Text without a dot is left alone.
        if (dot >= 0 && text.length() - dot - 1 > decimalDigits) {
            // The delete runs this watcher again; the text then has decimalDigits places and stays.
            s.delete(dot + decimalDigits + 1, s.length());
            // The cursor is placed at the end of the shortened text.
            editText.setSelection(s.length());
        }
    }
}

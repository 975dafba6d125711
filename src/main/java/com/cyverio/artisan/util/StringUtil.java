/*
 * Input helpers for text fields: a decimal-place filter for price fields, a watcher that cuts text
 * to a length and shows the count, and a check for letters, digits and Chinese characters only.
 */
package com.cyverio.artisan.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入检查
 */
public class StringUtil {

    /**
     * 价格输入：小数点后最多 decimals 位
     */
    public static InputFilter[] inputFilter(final int decimals) {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the kept head of dest, then the
                // new characters, then the kept tail.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                // excess counts the digits after the dot beyond decimals, and text with no dot has
                // no limit; typing "45" after "12.3" with 2 decimals gives "12.345", so excess is
                // 1, keep is 1 and only "4" goes in.
                int excess = dot < 0 ? 0 : result.length() - dot - 1 - decimals;
                if (excess > 0) {
                    // Keeps what still fits, e.g. setText("12.345") with 2 decimals gives "12.34".
                    int keep = end - start - excess;
                    return keep > 0 ? source.subSequence(start, start + keep) : "";
                }
                // Returning null accepts the edit unchanged.
                return null;
            }
        }};
    }

    /**
     * 限制输入字数，并在 counter 上显示当前字数
     */
    public static TextWatcher editTextMaxLength(final int max, final EditText editText, final TextView counter) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = editText.getText();
                int len = editable.length();
                if (len > max) {
                    len = max;
                    // setText runs this again with exactly max characters, so it cuts only once.
                    editText.setText(editable.toString().substring(0, max));
                    Selection.setSelection(editText.getText(), max);
                }
                // The counter shows the length, capped at max.
                counter.setText(len + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /** 是否只含汉字、数字、英文字母 */
    public static boolean noFuhao(String text) {
        // Empty text is rejected, since the pattern needs at least one character.
        return text.matches("[\\u4e00-\\u9fa5a-zA-Z0-9]+");
    }
}

package com.cyverio.artisan.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input of a bank card number: a number is shown in groups of four digits split by spaces
 * ("6222 0212 3456 7890"). Readers take the spaces out again. Text that is not a number (an
 * account name) is left as it is.
 */
public class ContentWithSpaceEditText extends EditText {

    private boolean mFormatting;

    public ContentWithSpaceEditText(Context context) {
        this(context, null);
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mFormatting) {
                    format(s);
                }
            }
        });
    }

    private void format(Editable s) {
        String text = s.toString();
        String digits = text.replace(" ", "");
        if (!digits.matches("\\d*")) {
            return;
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (formatted.toString().equals(text)) {
            return;
        }
        // Keep the cursor after the same number of digits as before.
        int cursor = Math.max(0, Math.min(getSelectionEnd(), text.length()));
        int digitsBefore = text.substring(0, cursor).replace(" ", "").length();
        mFormatting = true;
        s.replace(0, s.length(), formatted);
        mFormatting = false;
        int position = 0;
        for (int seen = 0; position < formatted.length() && seen < digitsBefore; position++) {
            if (formatted.charAt(position) != ' ') {
                seen++;
            }
        }
        setSelection(position);
    }
}

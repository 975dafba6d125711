/*
 * Adds one input filter after those already set on the field. The filter walks the inserted text
 * by code point, keeps everything isEmoji rejects, and only when something was dropped shows a
 * toast and returns the shortened text.
 */
package com.cyverio.artisan.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.cyverio.artisan.dialog.CustomToast;

/**
 * A text input that does not take emoji: typed or pasted emoji are dropped, with a hint. The
 * layout's own filters (such as maxLength) are kept.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The existing filters are copied rather than replaced, so a maxLength set in the layout
        // still applies.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean dropped = false;
                int i = start;
                while (i < end) {
                    // Stepping by code point keeps surrogate pairs together: a character above
                    // 0xFFFF takes two chars, so length is 2 and the whole pair is tested and kept
                    // or dropped at once.
                    int codePoint = Character.codePointAt(source, i);
                    int length = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        dropped = true;
                    } else {
                        kept.append(source, i, i + length);
                    }
                    i += length;
                }
                // Returning null tells the framework to accept the inserted text as it is, so text
                // with no emoji is left untouched and no toast is shown.
                if (!dropped) {
                    return null;
                }
                CustomToast.ImageToast(getContext(), "不支持输入表情", Toast.LENGTH_SHORT);
                // The returned text replaces the inserted range, so typing "a", an emoji and "b"
                // in one go inserts just "ab".
                return kept;
            }
        };
        setFilters(filters);
    }

    /** Emoji, their symbol blocks, and the joiners and selectors that build them. */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }
}

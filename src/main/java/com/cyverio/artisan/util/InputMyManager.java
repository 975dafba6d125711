/*
 * Wraps the system input method service to toggle the soft keyboard; each getInstances call builds
 * a new wrapper, and nothing is cached.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputMyManager {

    private final InputMethodManager imm;

    private InputMyManager(Context context) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputMyManager getInstances(Context context) {
        return new InputMyManager(context);
    }

    /** 切换软键盘：收起时弹出，弹出时收起 */
    public void totleShowSoftInput() {
        // Flag 0 shows the keyboard normally; HIDE_NOT_ALWAYS leaves a keyboard that was shown
        // with SHOW_FORCED open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

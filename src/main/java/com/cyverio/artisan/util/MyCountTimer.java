/*
 * Counts down on a verification-code button once per second, showing the remaining seconds and
 * blocking clicks until the timer ends.
 */
package com.cyverio.artisan.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复为“重新获取”
 */
public class MyCountTimer extends CountDownTimer {

    private final TextView btn;
    private final int countingColor;
    private final int doneColor;

    /**
     * @param countingColor 计时中的文字颜色
     * @param doneColor     结束后的文字颜色
     * @param seconds       倒计时秒数
     */
    public MyCountTimer(TextView btn, int countingColor, int doneColor, int seconds) {
        // Seconds become milliseconds in long arithmetic, with one tick per second.
        super(seconds * 1000L, 1000);
        this.btn = btn;
        this.countingColor = countingColor;
        this.doneColor = doneColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        btn.setTextColor(countingColor);
        // Rounds up, so 59,400 ms remaining shows 60, and any positive remainder shows at least 1.
        btn.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        btn.setClickable(true);
        btn.setTextColor(doneColor);
        btn.setText("重新获取");
    }
}

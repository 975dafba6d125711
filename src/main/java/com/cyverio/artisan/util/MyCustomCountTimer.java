/*
 * Counts down an order's remaining payment time and repaints the time label every second as mm:ss.
 * On expiry it shows a fixed text, switches colors and disables the pay button. Colors arrive as
 * resource ids and are resolved on every call.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.cyverio.artisan.R;

/**
 * 订单支付倒计时：tvTime 显示剩余时间；到时显示“订单支付超时”并停用支付按钮
 */
public class MyCustomCountTimer extends CountDownTimer {

    private final Context mContext;
    private final TextView tvTime;
    private final TextView tvPay;
    private final int countingTextColor;
    private final int countingBgColor;
    private final int doneTextColor;
    private final int doneBgColor;

    /**
     * @param countingTextColor 计时中文字颜色（资源 id）
     * @param countingBgColor   计时中背景颜色（资源 id）
     * @param doneTextColor     超时后文字颜色（资源 id）
     * @param doneBgColor       超时后背景颜色（资源 id）
     * @param surplusTime       剩余支付时间（毫秒）
     */
    public MyCustomCountTimer(Context context, TextView tvTime, TextView tvPay, int countingTextColor,
            int countingBgColor, int doneTextColor, int doneBgColor, long surplusTime) {
        // surplusTime is in milliseconds; a value of zero or less goes straight to onFinish once
        // started.
        super(surplusTime, 1000);
        this.mContext = context;
        this.tvTime = tvTime;
        this.tvPay = tvPay;
        this.countingTextColor = countingTextColor;
        this.countingBgColor = countingBgColor;
        this.doneTextColor = doneTextColor;
        this.doneBgColor = doneBgColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up to whole seconds, so 61,500 ms gives 62, shown as "01:02".
        long seconds = (millisUntilFinished + 999) / 1000;
        tvTime.setTextColor(mContext.getResources().getColor(countingTextColor));
        tvTime.setBackgroundColor(mContext.getResources().getColor(countingBgColor));
        // Minutes are not capped at 59, so 90 minutes shows "90:00".
        tvTime.setText("剩余支付时间 " + String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        tvTime.setTextColor(mContext.getResources().getColor(doneTextColor));
        tvTime.setBackgroundColor(mContext.getResources().getColor(doneBgColor));
        // MPayOrder_Activity reads this exact text to know that the order can no longer be paid.
        tvTime.setText("订单支付超时");
        // Disabling stops clicks, and the gray background marks the button as unavailable.
        tvPay.setEnabled(false);
        tvPay.setBackgroundColor(mContext.getResources().getColor(R.color.text_light_gray));
    }
}

/*
 * Shows a fixed confirmation page after a submission. initView takes the layout's prompt text,
 * trims it, and colors two fixed character ranges with the main_buttom_on color. initLinstener
 * then makes the back icon close the page using the shared finish animation.
 */
package com.cyverio.artisan.ui.artisan;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 提交结果页面
 */
public class MSubmitResult_Activity extends Base_SwipeBackActivity {
    private final String mPageName = "MSubmitResult_Activity";
    ImageView btn_wc;
    TextView tv_tishi;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_submit_result);
    }

    @Override
    public void initView() {
        // btn_wc holds the view with id iv_back; initLinstener needs initView to have set it
        // first.
        btn_wc = (ImageView) findViewById(R.id.iv_back);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        // Trimming shifts character offsets, so the span ranges below count from the first
        // non-space character of the layout text.
        SpannableString spannableString = new SpannableString(tv_tishi.getText().toString().trim());
        // The ranges exclude their end, so 73 to 92 colors nineteen characters. The trimmed text
        // must be at least 114 characters long or setSpan throws IndexOutOfBoundsException, and
        // editing the text resource changes which characters get colored.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_buttom_on)), 73, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_buttom_on)), 102, 114, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tishi.setText(spannableString);
    }

    @Override
    public void initLinstener() {
        btn_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimFinsh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }
}

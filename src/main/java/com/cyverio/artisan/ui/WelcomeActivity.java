/*
 * Shows a three-page swipe guide built in code from two parallel arrays and reveals the start
 * button only on the last page. The button clears the first-run flag and replaces this screen with
 * the buyer or craftsman home frame, chosen by the stored user type.
 */
package com.cyverio.artisan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;

/**
 * 引导页：第一次打开时显示，最后一页点“立即体验”后记下已看过引导，进入首页。
 */
public class WelcomeActivity extends Activity {

    /**
     * PAGES and COLORS are read at the same position, so both must keep the same length; getCount
     * takes PAGES.
     */
    private static final String[] PAGES = {"找匠人\n身边的手艺人一搜即得", "看匠作\n匠心之作，随心挑选", "约服务\n预约上门，放心下单"};
    private static final int[] COLORS = {0xFF1E9BD7, 0xFF2E9E4F, 0xFFE59035};

    private SharePreferenceUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        spUtil = CustomApplcation.getInstance().getSpUtil();
        final View btnStart = findViewById(R.id.btn_welcome_start);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_welcome);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(WelcomeActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(COLORS[position]);
                page.setText(PAGES[position]);
                // The pager shows only what instantiateItem adds to the container, and destroyItem
                // removes that same view.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button. ViewPager does not call this
                // for the page shown first, so the button's starting state comes from the layout.
                btnStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtil.setFristComing(false);
                // Same choice as the splash screen: user type "0" is a buyer, anything else a craftsman.
                Class<?> home = spUtil.getUserType().equals("0") ? MainTabActivity.class : ArtisanMainTabActivity.class;
                startActivity(new Intent(WelcomeActivity.this, home));
                // Finishing drops the guide from the back stack, so Back from the home frame does
                // not return here.
                finish();
            }
        });
    }
}

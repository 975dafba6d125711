/*
 * Hosts two tabbed pages in a ViewPager: a withdrawals fragment and an order fragment, plus a back
 * button. initView finds the tab headers and underline images and paints tab 0 as selected. It
 * then adds the two fragments in order and attaches the adapter. Tapping a header sets
 * currentPosition and moves the pager. Swiping sets currentPosition in onPageSelected, and
 * onPageScrolled repaints the headers once the scroll reaches that page. currentPosition is the
 * state shared by the click handler, the page listener and updatePage.
 */
package com.cyverio.artisan.ui.artisan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.fragment.artisan.With_Order_Fragment;
import com.cyverio.artisan.fragment.artisan.WithdrawalsFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户 提现、收益界面 （Base_SwipeBackActivity）
 *
 */
public class MProfit_Detail_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    private final String mPageName = "MProfit_Detail_Activity";


    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;

    /**
     * 当前选择
     */
    private int currentPosition = 0;
    private TextView tab_1;
    private TextView tab_2;
    private ImageView img_tab_lines01;
    private ImageView img_tab_lines02;

    /**
     * List order fixes the page indexes: index 0 is the withdrawals page and index 1 the order
     * page, as updatePage and onClick assume.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Both fragments are created once with the activity, and the adapter hands back these same
     * instances rather than building new ones.
     */
    private WithdrawalsFragment fragment01 = new WithdrawalsFragment();
    private With_Order_Fragment fragment02 = new With_Order_Fragment();

    ImageView img_back01;
    RelativeLayout rl_tab1_text;
    RelativeLayout rl_tab2_text;
    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_profit_detail);
    }

    @Override
    public void initView() {

        mViewPager = (ViewPager) findViewById(R.id.attentionPager);
        img_back01 = (ImageView) findViewById(R.id.img_back01);
        img_back01.setOnClickListener(this);
        tab_1 = (TextView) findViewById(R.id.txt_tab_text01);
        tab_2 = (TextView) findViewById(R.id.txt_tab_text02);
        img_tab_lines01 = (ImageView) findViewById(R.id.img_tab_lines01);
        img_tab_lines02 = (ImageView) findViewById(R.id.img_tab_lines02);
        rl_tab1_text = (RelativeLayout) findViewById(R.id.rl_tab1_text);
        rl_tab2_text = (RelativeLayout) findViewById(R.id.rl_tab2_text);
        rl_tab1_text.setOnClickListener(this);
        rl_tab2_text.setOnClickListener(this);
        // Called before the adapter exists, so the headers show tab 0 as selected from the start;
        // it touches only the header views.
        updatePage(0);

        // add fragment to viewpager
        mFragments.add(fragment01);
        mFragments.add(fragment02);

        initAdatper();
    }

    /**
     * 初始化viewpager
     */
    private void initAdatper() {
        // Page count and pages come straight from mFragments, so the list must be filled before
        // this adapter is set on the pager.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();

            }

            @Override
            public Fragment getItem(int index) {
                return mFragments.get(index);
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // This only records the selection; the headers are repainted from onPageScrolled,
                // not here.
                currentPosition = index;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // arg0 is the page at the left edge of the scroll, and the headers repaint only
                // when it equals the selected page. For example, when swiping from page 0 to page
                // 1, arg0 stays 0 while dragging, so tab 0 stays lit. After onPageSelected(1),
                // once the pager settles and arg0 becomes 1, tab 1 is lit.
                if (currentPosition == arg0) {
                    updatePage(arg0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Page 0 matches the header state painted in initView.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Only positions 0 and 1 change anything. The selected tab gets blue text and a visible
     * underline; the other gets translucent white text and its underline is hidden.
     */
    private void updatePage(int position) {
        switch (position) {
            case 0:
                tab_1.setTextColor(getResources().getColor(R.color.text_blue));
                tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
                img_tab_lines01.setVisibility(View.VISIBLE);
                img_tab_lines02.setVisibility(View.GONE);
                break;
            case 1:
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_2.setTextColor(getResources().getColor(R.color.text_blue));
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines02.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab1_text:
                // currentPosition is set before the move, so onPageScrolled repaints as soon as
                // the pager reaches the tapped page rather than during the animation.
                currentPosition = 0;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab2_text:
                currentPosition = 1;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.img_back01:
                AnimFinsh();
                break;
        }
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only session duration is reported here; mPageName is not passed to onPageStart or
        // onPageEnd in this class.
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }


}

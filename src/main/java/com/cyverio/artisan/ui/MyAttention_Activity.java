/*
 * Shows a four-tab screen in which a ViewPager holds four fragments, and a row of tab labels with
 * underline images mirrors the selected page. initView binds the views, highlights tab 0, fills
 * the fragment list and then builds the adapter, so the list is already filled when the adapter
 * first reads its size. Tab clicks and swipes both go through currentPosition: clicks set it
 * before moving the pager, the page listener sets it on selection, and updatePage restyles the
 * tabs once the scroll reaches that page. Pausing and resuming are reported to the Umeng analytics
 * agent.
 */
package com.cyverio.artisan.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.fragment.user.AttContextFragment;
import com.cyverio.artisan.fragment.user.AttJKFragment;
import com.cyverio.artisan.fragment.user.AttJZFragment;
import com.cyverio.artisan.fragment.user.AttMediaPersonFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注 ViewPager+碎片
 */
public class MyAttention_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    private final String mPageName = "MyAttention_Activity";
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;

    /**
     * The index of the page the tabs should end up highlighting; it is written by tab clicks and
     * by onPageSelected, and read in onPageScrolled to decide when to restyle.
     */
    private int currentPosition = 0; // 用于记录当前页面的位置

    /**
     * List order is the page order, so index 0 to 3 here must match the cases in updatePage and
     * the tab ids in onClick.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    // 碎片
    private AttJKFragment fragment01 = new AttJKFragment();
    private AttJZFragment fragment02 = new AttJZFragment();
    private AttContextFragment fragment03 = new AttContextFragment();
    private AttMediaPersonFragment fragment04 = new AttMediaPersonFragment();

    // 标签文字与下划线
    private TextView tab_1;
    private ImageView img_tab_lines01;
    private TextView tab_2;
    private ImageView img_tab_lines02;
    private TextView tab_3;
    private ImageView img_tab_lines03;
    private TextView tab_4;
    private ImageView img_tab_lines04;

    ImageView img_search;
    ImageView img_back01;
    RelativeLayout rl_tab1_text, rl_tab2_text, rl_tab3_text, rl_tab4_text;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_attention);
    }

    @Override
    public void initView() {
        // 控件初始化
        mViewPager = (ViewPager) findViewById(R.id.attentionPager);
        img_search = (ImageView) findViewById(R.id.img_search);
        img_back01 = (ImageView) findViewById(R.id.img_back01);
        // The back image shares this activity's onClick with the tabs, so every id handled there
        // must have this listener set here.
        img_back01.setOnClickListener(this);

        // 开始
        tab_1 = (TextView) findViewById(R.id.txt_tab_text01);
        tab_2 = (TextView) findViewById(R.id.txt_tab_text02);
        tab_3 = (TextView) findViewById(R.id.txt_tab_text03);
        tab_4 = (TextView) findViewById(R.id.txt_tab_text04);
        img_tab_lines01 = (ImageView) findViewById(R.id.img_tab_lines01);
        img_tab_lines02 = (ImageView) findViewById(R.id.img_tab_lines02);
        img_tab_lines03 = (ImageView) findViewById(R.id.img_tab_lines03);
        img_tab_lines04 = (ImageView) findViewById(R.id.img_tab_lines04);

        rl_tab1_text = (RelativeLayout) findViewById(R.id.rl_tab1_text);
        rl_tab2_text = (RelativeLayout) findViewById(R.id.rl_tab2_text);
        rl_tab3_text = (RelativeLayout) findViewById(R.id.rl_tab3_text);
        rl_tab4_text = (RelativeLayout) findViewById(R.id.rl_tab4_text);

        // 设置监听
        rl_tab1_text.setOnClickListener(this);
        rl_tab2_text.setOnClickListener(this);
        rl_tab3_text.setOnClickListener(this);
        rl_tab4_text.setOnClickListener(this);

        // 默认
        updatePage(0);

        // 添加Fragment
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);
        mFragments.add(fragment04);


        // The adapter reads mFragments.size() for its count, so the four fragments must be added
        // before this call.
        initAdatper();


    }

    @Override
    public void initLinstener() {

    }

    // 设置适配器
    private void initAdatper() {
        // getItem hands back the instances created as fields rather than new ones, so each page
        // keeps the same fragment object.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        // 设置适配器
        mViewPager.setAdapter(mAdapter);
        // 设置滑动监听，进行滑动操作
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //设置当前位置
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //判断当前页面是否当前
                if (currentPosition == position) {
                    updatePage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //默认显示操作
        mViewPager.setCurrentItem(0);
    }

    // 更新页面
    private void updatePage(int position) {
        // Each case colours one label blue and fades the other three, and shows one underline
        // while hiding the rest.
        switch (position) {
            case 0:
                //设置字体颜色
                tab_1.setTextColor(getResources().getColor(R.color.text_blue));
                tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_4.setTextColor(getResources().getColor(R.color.text_white_alpha));
                //设置横线
                img_tab_lines01.setVisibility(View.VISIBLE);
                img_tab_lines02.setVisibility(View.GONE);
                img_tab_lines03.setVisibility(View.GONE);
                img_tab_lines04.setVisibility(View.GONE);

                break;
            case 1:
                //设置字体颜色
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_2.setTextColor(getResources().getColor(R.color.text_blue));
                tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_4.setTextColor(getResources().getColor(R.color.text_white_alpha));
                //设置横线
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines02.setVisibility(View.VISIBLE);
                img_tab_lines03.setVisibility(View.GONE);
                img_tab_lines04.setVisibility(View.GONE);
                break;
            case 2:
                //设置字体颜色
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_3.setTextColor(getResources().getColor(R.color.text_blue));
                tab_4.setTextColor(getResources().getColor(R.color.text_white_alpha));
                //设置横线
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines02.setVisibility(View.GONE);
                img_tab_lines03.setVisibility(View.VISIBLE);
                img_tab_lines04.setVisibility(View.GONE);
                break;
            case 3:
                //设置字体颜色
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_4.setTextColor(getResources().getColor(R.color.text_blue));
                //设置横线
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines02.setVisibility(View.GONE);
                img_tab_lines03.setVisibility(View.GONE);
                img_tab_lines04.setVisibility(View.VISIBLE);
                break;

            // A position outside 0 to 3 leaves every tab's colour and underline as it was.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab1_text:
                // 第一个标签的点击事件
                currentPosition = 0;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab2_text:
                // 第二个标签的点击事件
                currentPosition = 1;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.img_back01:
                // 返回键
                AnimFinsh();
                break;
            case R.id.rl_tab3_text:
                // 第三个标签的点击事件
                currentPosition = 2;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab4_text:
                // 第四个标签的点击事件
                currentPosition = 3;
                mViewPager.setCurrentItem(currentPosition);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the analytics agent with the context field inherited from the base activity,
        // paired with the onResume call below.
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }
}

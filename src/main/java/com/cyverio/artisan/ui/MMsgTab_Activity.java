/*
 * Hosts two swipeable tabs, recent IM conversations and notices, under a tab bar whose highlight
 * follows the selected page. A dot shows when Utils.isNewMessage() reports new messages.
 * loadLayout registers a message observer with the NIM SDK and onDestroy removes that same
 * instance; each batch of incoming messages re-checks the dot after a 2-second wait. For a
 * logged-in user, initView fetches an IM account when none is cached, and onResume logs into IM
 * again. Back press goes to mApplication.shutDown rather than the default handling.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.fragment.artisan.JKNoticeFragment;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MMsgTab_Activity extends BaseActivity implements View.OnClickListener {

    private final String mPageName = "MMsgTab_Activity";
    private ViewPager mViewPager;
    private TextView tab_1, tab_3;
    private ImageView img_tab_lines01, img_tab_lines03, imMessageDot;
    /**
     * Index of the selected page, set by onPageSelected and by tab taps; onPageScrolled redraws
     * the tab bar only when its position matches this value.
     */
    private int currentPosition = 0;
    private FragmentPagerAdapter mAdapter;
    ImageView iv_shopping_cart;
    /**
     * Pager content in tab order: index 0 is the conversation list under tab_1, and index 1 is the
     * notices under tab_3.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private RecentContactsFragment fragment01 = new RecentContactsFragment();
    private JKNoticeFragment fragment02 = new JKNoticeFragment();
    RelativeLayout rl_tab1_text, rl_tab3_text;
    private SharePreferenceUtil spUtil;
    private String X_API_KEY;
    ContactIM contactIM = null;

    // 同一个观察者实例用于注册和注销
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            Logger.i("Orion77:", "imMessages:" + imMessages.toString());
            if (imMessages != null) {

                // The 2-second wait runs on its own thread, so it does not hold the thread that
                // delivered the event; isShowDot() then runs on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            // isShowDot changes a view's visibility, so it is posted back to the
                            // main thread after the wait.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isShowDot();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

        }
    };

    @Override
    public void loadLayout() {
        View view = View.inflate(this, R.layout.activity_msgtab, null);
        // Top padding equal to the status bar height starts the content below the status bar.
        view.setPadding(0, getStatusBarHeight(this), 0, 0);
        setContentView(view);
        spUtil = mApplication.getSpUtil();
        // spUtil and the key are read here because initView uses both, for the login check and to
        // build ContactIM.
        X_API_KEY = spUtil.getOneyKey();
        // 注册接收消息观察者
        registerObservers(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销接收消息观察者
        registerObservers(false);
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager) findViewById(R.id.pager1);

        iv_shopping_cart = (ImageView) findViewById(R.id.iv_shopping_cart);
        iv_shopping_cart.setOnClickListener(this);

        tab_1 = (TextView) findViewById(R.id.txt_tab_text01);
        tab_3 = (TextView) findViewById(R.id.txt_tab_text03);
        img_tab_lines01 = (ImageView) findViewById(R.id.img_tab_lines01);
        img_tab_lines03 = (ImageView) findViewById(R.id.img_tab_lines03);
        imMessageDot = (ImageView) findViewById(R.id.iv_message_dot);
        rl_tab1_text = (RelativeLayout) findViewById(R.id.rl_tab1_text);
        rl_tab3_text = (RelativeLayout) findViewById(R.id.rl_tab3_text);
        rl_tab1_text.setOnClickListener(this);
        rl_tab3_text.setOnClickListener(this);
        // Sets the tab bar to tab 0 before the pager exists, matching setCurrentItem(0) in
        // initAdatper.
        updatePage(0);
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        initAdatper();
        contactIM = new ContactIM(mContext, X_API_KEY);
        if (spUtil.isLogin()) {
            // 判断云信sdk账号是否为空
            Logger.i("工作台IM账号=" + DemoCache.getAccount());
            // IM credentials are fetched only for a logged-in user with no account cached in
            // DemoCache.
            if (TextUtils.isEmpty(DemoCache.getAccount())) {
                contactIM.getIM();
            }
        }

    }

    private void initAdatper() {
        // The adapter hands out the prebuilt fragments in mFragments, so the page count follows
        // that list.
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
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Scroll events report the left page while moving between pages. For a swipe from
                // 0 to 1, the bar stays on tab 0 while position is 0 and currentPosition is 0. It
                // switches to tab 1 once onPageSelected sets currentPosition to 1 and the scroll
                // reports position 1.
                if (currentPosition == position) {
                    updatePage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * true subscribes the observer and false unsubscribes it. Unsubscribing needs the same
     * instance that was registered, which the final field provides.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
    }


    /**
     * 消息数量提醒
     */
    private void isShowDot() {
        // Called both from onResume and from the observer's delayed main-thread post, so the dot
        // is updated on either path.
        boolean newMessage = Utils.isNewMessage();
        if (newMessage) {
            imMessageDot.setVisibility(View.VISIBLE);
        }else {
            imMessageDot.setVisibility(View.GONE);
        }
    }

    private void updatePage(int position) {
        // Only positions 0 and 1 change anything: the chosen tab turns blue and shows its
        // underline, while the other is dimmed and its underline hidden.
        switch (position) {
            case 0:
                tab_1.setTextColor(getResources().getColor(R.color.text_blue));
                tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
                img_tab_lines01.setVisibility(View.VISIBLE);
                img_tab_lines03.setVisibility(View.GONE);
                break;

            case 1:
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_3.setTextColor(getResources().getColor(R.color.text_blue));
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines03.setVisibility(View.VISIBLE);
                break;


        }
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab1_text:
                // Setting currentPosition before setCurrentItem lets onPageScrolled redraw the tab
                // bar for the tapped tab.
                currentPosition = 0;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab3_text:
                currentPosition = 1;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.iv_shopping_cart:

                // The cart opens only when isNotFastDoubleClick() returns true. A logged-out user is
                // sent to login with the open/close animation instead.
                if (isNotFastDoubleClick()) {
                    if (spUtil.isLogin()) {
                        Intent intent = new Intent(mContext, MShopcartActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MLogin_Activity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                    }

                }
                break;
        }

    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back is handled only by
        // mApplication.shutDown(this).
        mApplication.shutDown(this);
        return;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The dot is re-checked on every return to this screen, not only when messages arrive, and
        // a logged-in user is logged into IM again.
        isShowDot();
        if (spUtil.isLogin()) {
            contactIM.againLogin();
        }

    }


}

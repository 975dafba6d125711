/*
 * Hosts a five-page workbench screen: a ViewPager of fragments under a row of tappable tab
 * headers, plus badges for unread messages, pending orders and notices. The layout and views are
 * set up first, then the pager. Tab taps, swipes and a sticky LiveEvent all change the page
 * through currentPosition. currentPosition also decides when the header highlight moves. Incoming
 * message callbacks and each onResume refresh the message dot, and onResume also fetches the
 * notice and order counts. callPhone and onRequestPermissionsResult together handle placing a
 * phone call behind the CALL_PHONE runtime permission.
 */
package com.cyverio.artisan.ui.artisan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.LiveEvent;
import com.cyverio.artisan.fragment.artisan.JKDynamicFragment;
import com.cyverio.artisan.fragment.artisan.JKLiveFragment;
import com.cyverio.artisan.fragment.artisan.JKNoticeFragment;
import com.cyverio.artisan.fragment.artisan.JKOrderFragment;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台（TabView分页效果）
 */
public class MWorkTab_Activity extends BaseActivity implements View.OnClickListener {

    private final String mPageName = "MWorkTab_Activity";
    MWorkTab_Activity mContext;
    private TextView tab_0;
    private TextView tab_1;
    private TextView tab_2;
    private TextView tab_3;
    private TextView tab_4;
    private ImageView img_tab_lines00;
    private ImageView img_tab_lines01;
    private ImageView img_tab_lines02;
    private ImageView img_tab_lines03;
    private ImageView img_tab_lines04;
    RelativeLayout rl_tab0_text;
    RelativeLayout rl_tab1_text;
    RelativeLayout rl_tab2_text;
    RelativeLayout rl_tab3_text;
    RelativeLayout rl_tab4_text;
    private ImageView imMessageDot;
    ImageView img_tz_value1;
    ImageView img_order_value;

    private FragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * The order of this list fixes the page indexes that updatePage and onClick use: 0 dynamic, 1
     * order, 2 live, 3 recent contacts, 4 notice.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Index of the page the pager is moving to or is showing. The tab taps, onPageSelected and the
     * LiveEvent handler write it, and onPageScrolled reads it to decide when to repaint the
     * headers.
     */
    private int currentPosition = 0;

    //fragment相关
    private JKDynamicFragment fragment01;
    private JKOrderFragment fragment02;
    private JKLiveFragment fragment03;
    private RecentContactsFragment fragment04;//云信消息
    private JKNoticeFragment fragment05;//通知通告

    private SharePreferenceUtil spUtil;
    private String X_API_KEY;
    /**
     * Number saved by callPhone so that onRequestPermissionsResult can dial it once the permission
     * is granted.
     */
    private String mobile;
    ContactIM contactIM = null;

    /**
     * The five fragments are built once per activity instance, before onCreate, so the list filled
     * in initView always holds these same objects.
     */
    public MWorkTab_Activity() {
        this.mContext = this;
        fragment01 = new JKDynamicFragment();
        fragment02 = new JKOrderFragment();
        fragment03 = new JKLiveFragment();
        fragment04 = new RecentContactsFragment();
        fragment05 = new JKNoticeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering an object twice makes EventBus throw, hence the guard. Because LiveEvent is
        // subscribed as sticky, a pending event is delivered as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    public void loadLayout() {
        View view = View.inflate(this, R.layout.activity_worktab, null);
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, getStatusBarHeight(this), 0, 0);
        setContentView(view);
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        contactIM = new ContactIM(mContext, X_API_KEY);

        // The IM account is fetched only for a logged-in user whose cached account is still empty.
        // Otherwise the cached one is kept.
        if (spUtil.isLogin()) {
            Logger.i("工作台IM账号=" + DemoCache.getAccount());
            if (TextUtils.isEmpty(DemoCache.getAccount())) {
                contactIM.getIM();
            }
        }

    }

    @Override
    public void initView() {
        //顶部tab选项卡
        tab_0 = (TextView) findViewById(R.id.txt_tab_text00);
        // findViewById only finds these views if loadLayout has already called setContentView.
        tab_1 = (TextView) findViewById(R.id.txt_tab_text01);
        tab_2 = (TextView) findViewById(R.id.txt_tab_text02);
        tab_3 = (TextView) findViewById(R.id.txt_tab_text03);
        tab_4 = (TextView) findViewById(R.id.txt_tab_text04);

        img_tab_lines00 = (ImageView) findViewById(R.id.img_tab_lines00);
        img_tab_lines01 = (ImageView) findViewById(R.id.img_tab_lines01);
        img_tab_lines02 = (ImageView) findViewById(R.id.img_tab_lines02);
        img_tab_lines03 = (ImageView) findViewById(R.id.img_tab_lines03);
        img_tab_lines04 = (ImageView) findViewById(R.id.img_tab_lines04);

        //选项卡
        rl_tab0_text = (RelativeLayout) findViewById(R.id.rl_tab0_text);
        rl_tab1_text = (RelativeLayout) findViewById(R.id.rl_tab1_text);
        rl_tab2_text = (RelativeLayout) findViewById(R.id.rl_tab2_text);
        rl_tab3_text = (RelativeLayout) findViewById(R.id.rl_tab3_text);
        rl_tab4_text = (RelativeLayout) findViewById(R.id.rl_tab4_text);
        imMessageDot = (ImageView) findViewById(R.id.iv_message_dot);
        img_tz_value1 = (ImageView) findViewById(R.id.img_tz_value1);
        img_order_value = (ImageView) findViewById(R.id.img_order_value);

        // Each header container, not its inner TextView, receives the tap, and onClick tells them
        // apart by view id.
        rl_tab0_text.setOnClickListener(this);
        rl_tab1_text.setOnClickListener(this);
        rl_tab2_text.setOnClickListener(this);
        rl_tab3_text.setOnClickListener(this);
        rl_tab4_text.setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The headers start with tab 0 highlighted, before the pager and its fragments are
        // attached.
        updatePage(0);

        //加载fragment
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);
        mFragments.add(fragment04);
        mFragments.add(fragment05);

        initAdatper();
        // Paired with registerObservers(false) in onDestroy so the callback does not outlive the
        // activity.
        registerObservers(true);
    }

    // 监听收到的消息，更新消息红点
    private void registerObservers(boolean register) {
        // The same incomingMessageObserver is passed both times, so false removes what true added.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // When register is true the observer is added to the receive-message stream, and when it
        // is false it is removed.
        service.observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Called with each batch of received messages. It only schedules a re-check of the red dot and
     * does not inspect the messages themselves.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            Logger.i("MsgObserver:", "imMessages:" + imMessages.toString());
            if (imMessages != null) {
                // The wait runs on its own thread, and the dot is then updated on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The dot is re-checked two seconds after the batch arrives, and the
                            // wait happens off the main thread.
                            Thread.sleep(2000);
                            // updateMessageDot changes view visibility, so it has to run on the UI
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateMessageDot();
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

    private void updateMessageDot() {
        // Shows the dot when Utils.isNewMessage reports unread messages and removes it from the
        // layout otherwise. It is called from onResume, every tab tap and the delayed observer
        // callback.
        boolean newMessage = Utils.isNewMessage();
        if (newMessage) {
            imMessageDot.setVisibility(View.VISIBLE);

        } else {
            imMessageDot.setVisibility(View.GONE);
        }
    }

    /**
     * Pages are served straight from mFragments, so getCount is always 5 and getItem(i) returns
     * the i-th fragment added in initView.
     */
    private void initAdatper() {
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
                // Fires when a swipe settles on a page or when setCurrentItem picks one, and
                // records the target page.
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // onPageScrolled reports the index of the leftmost visible page. The headers are
                // repainted only once that index equals the target. For example, after a tap on
                // tab 1 the animation reports position 0 until page 1 is fully in view, and only
                // then does updatePage(1) run.
                if (currentPosition == position) {
                    updatePage(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewPager.setCurrentItem(0); //设置当前页
    }

    /**
     * Colors the chosen header text_blue and the other four text_white_alpha, and shows only the
     * matching underline. Any position outside 0 to 4 matches no case and changes nothing.
     */
    private void updatePage(int position) {

        switch (position) {
            case 0:
                tab_0.setTextColor(getResources().getColor(R.color.text_blue));
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_4.setTextColor(getResources().getColor(R.color.text_white_alpha));

                img_tab_lines00.setVisibility(View.VISIBLE);
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines02.setVisibility(View.GONE);
                img_tab_lines03.setVisibility(View.GONE);
                img_tab_lines04.setVisibility(View.GONE);
                break;
            case 1:
                tab_0.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_1.setTextColor(getResources().getColor(R.color.text_blue));
                tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_4.setTextColor(getResources().getColor(R.color.text_white_alpha));

                img_tab_lines00.setVisibility(View.GONE);
                img_tab_lines01.setVisibility(View.VISIBLE);
                img_tab_lines02.setVisibility(View.GONE);
                img_tab_lines03.setVisibility(View.GONE);
                img_tab_lines04.setVisibility(View.GONE);
                // Opening page 1 (orders) clears the img_order_value badge, which getNoticeNum shows
                // when the order count is above zero.
                img_order_value.setVisibility(View.GONE);
                break;
            case 2:
                tab_0.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_2.setTextColor(getResources().getColor(R.color.text_blue));
                tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_4.setTextColor(getResources().getColor(R.color.text_white_alpha));

                img_tab_lines00.setVisibility(View.GONE);
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines02.setVisibility(View.VISIBLE);
                img_tab_lines03.setVisibility(View.GONE);
                img_tab_lines04.setVisibility(View.GONE);
                break;
            case 3:
                tab_0.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_3.setTextColor(getResources().getColor(R.color.text_blue));
                tab_4.setTextColor(getResources().getColor(R.color.text_white_alpha));

                img_tab_lines00.setVisibility(View.GONE);
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines02.setVisibility(View.GONE);
                img_tab_lines03.setVisibility(View.VISIBLE);
                img_tab_lines04.setVisibility(View.GONE);
                break;
            case 4:
                tab_0.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
                tab_4.setTextColor(getResources().getColor(R.color.text_blue));

                img_tab_lines00.setVisibility(View.GONE);
                img_tab_lines01.setVisibility(View.GONE);
                img_tab_lines02.setVisibility(View.GONE);
                img_tab_lines03.setVisibility(View.GONE);
                img_tab_lines04.setVisibility(View.VISIBLE);
                // Opening page 4 (notices) clears the img_tz_value1 badge. getNoticeNum only ever
                // shows it, so this is the only place it is hidden.
                img_tz_value1.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same message observer added in initView and drops the EventBus subscription
        // made in onCreate.
        registerObservers(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到刷新值为2的直播事件时切换到直播页
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveEvent msg) {
        // The sticky event is removed so that a later registration does not deliver it again and
        // force the live page a second time. Events with any other isRefresh value are logged and
        // ignored.
        EventBus.getDefault().removeStickyEvent(msg);
        Logger.i("msg=" + msg.getIsRefresh());
        if (msg.getIsRefresh() == 2) {
            currentPosition = 2;
            // currentPosition is set before the page change so that onPageScrolled repaints the
            // headers when page 2 is reached.
            mViewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // Every header tap also refreshes the message dot.
        updateMessageDot();
        switch (v.getId()) {
            case R.id.rl_tab0_text:
                // Each case sets currentPosition before calling setCurrentItem, so the scroll
                // callbacks recognise the destination and highlight its header.
                currentPosition = 0;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab1_text:
                currentPosition = 1;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab2_text:
                currentPosition = 2;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab3_text:
                currentPosition = 3;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab4_text:
                currentPosition = 4;
                mViewPager.setCurrentItem(currentPosition);
                break;
        }
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so back never just finishes this activity. It
        // is handed to mApplication.shutDown instead.
        mApplication.shutDown(this);
    }

    /**
     * 获取线上通知数和订单数
     **/
    private void getNoticeNum() {
        // Without a network connection no request is made and a long toast is shown. The badges
        // keep their current state.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.NOTICENUM)
                    .addHeader("token", X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            // Transport failures show the generic exception_hint toast.
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A response is parsed only if it is non-empty and begins with an
                            // opening brace. A non-empty reply that does not start with one shows
                            // a data-error toast, and an empty reply shows a no-result toast.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // code "1" marks success. Any other code shows the server's
                                    // msg text as a toast.
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            // data is read as a string and parsed again to reach
                                            // the two counts.
                                            int noticeNum = JSONObject.parseObject(data).getInteger("noticeNum");
                                            int orderNum = JSONObject.parseObject(data).getInteger("orderNum");

                                            // The badges are only ever made visible here, when a
                                            // count is above zero. For example, data
                                            // {"noticeNum":3,"orderNum":0} shows the notice badge
                                            // and leaves the order badge as it was.
                                            if (!TextUtils.isEmpty(String.valueOf(noticeNum))
                                                    && noticeNum > 0) {
                                                img_tz_value1.setVisibility(View.VISIBLE);
                                            }
                                            if (!TextUtils.isEmpty(String.valueOf(orderNum))
                                                    && orderNum > 0) {
                                                img_order_value.setVisibility(View.VISIBLE);
                                            }


                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }

                        }


                    });
        } else {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session covers only the time the
        // screen is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dot is recomputed whenever the screen returns, since messages may have been read
        // elsewhere.
        updateMessageDot();
        MobclickAgent.onResume(this);

        // A logged-in user gets the IM login repeated and the notice and order counts fetched
        // again on every resume.
        if (spUtil.isLogin()){
            contactIM.againLogin();
            getNoticeNum();
        }
    }

    private String[] perms = {Manifest.permission.CALL_PHONE};

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {
            // Results for any other request code are ignored.
            case PERMS_REQUEST_CODE:
                // 请求被取消时结果数组为空
                boolean callPhoneGranted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (callPhoneGranted) {
                    // 判断这个权限是否已经授权过
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        // 直接拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Dials the number saved by the most recent callPhone call.
                        intent.setData(Uri.parse("tel:" + mobile));
                        startActivity(intent);
                    }
                } else {
                    // On denial only a log line is written, and no call is placed.
                    Log.i("MainActivity", "没有权限操作这个请求");
                }
                break;
        }
    }

    /**
     * This value links requestPermissions in callPhone to the matching case in
     * onRequestPermissionsResult.
     */
    private final int PERMS_REQUEST_CODE = 200;


    /**
     * Stores the number first because, on newer systems, dialing happens later in
     * onRequestPermissionsResult.
     */
    public void callPhone(String mobile) {
        this.mobile = mobile;
        // 6.0及以上版本申请权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(perms, PERMS_REQUEST_CODE);
        } else {
            // 6.0以下版本不需要手动申请权限
            // 判断这个权限是否已经授权过
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // 直接拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        }
    }

}

/*
 * Shows the signed-in user's profile tab. initData posts the stored token to the user-center
 * endpoint, and a successful reply travels as message 6 to the handler, which fills the avatar,
 * nickname, follow count, four order badges and the review status icon. That load runs from
 * initView, every onResume, pull-to-refresh, and any UserInfoEvent whose isRefresh is 1. Clicks
 * open order lists, the profile, settings, or a step of the application flow chosen from the last
 * loaded userInfo. getLinkWap separately keeps the H5 link set in step with mCache, and ContactIM
 * fetches an IM account when the user is logged in but DemoCache has none.
 */
package com.cyverio.artisan.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.UserInfoEvent;
import com.cyverio.artisan.model.LinkWap;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.model.usercenter.UserInfo;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.MApplyOne_Activity;
import com.cyverio.artisan.ui.artisan.MApplyThree_Activity;
import com.cyverio.artisan.ui.artisan.MApplyTwo_Activity;
import com.cyverio.artisan.ui.artisan.MCheckResult_Activity;
import com.cyverio.artisan.ui.artisan.SettingActivity;
import com.cyverio.artisan.ui.user.UserOrderActivity;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MMyTab_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so both calls
     * report the same page name.
     */
    private final String mPageName = "MMyTab_Activity";
    protected SharePreferenceUtil spUtil;
    /**
     * Sent as the "token" header on both requests; read in initView and read again on each
     * onResume, so a token changed while this screen was hidden is used by the next initData.
     */
    private String X_API_KEY;
    /**
     * Shown once in initView before the first load; every outcome of initData (no network,
     * onError, onResponse) dismisses it, and getLinkWap never touches it.
     */
    private MyDialog myDialog = null;
    PullToRefreshScrollView mPullRefreshScrollView;
    RoundImageView iv_my_icon01;
    ImageView img_shopping_cart;
    TextView tv_my_nickname, tv_my_guangzhu;
    /**
     * Latest user-center data, set only by handler message 6; it stays null until the first
     * successful load, and the application row ignores clicks while it is null.
     */
    UserInfo.DataBean userInfo = null;
    /**
     * Starts at -1 and is overwritten from userInfo both when data arrives and when the
     * application row is clicked.
     */
    int isCheck = -1;
    TextView txt_dfk_value, txt_dpj_value, txt_dqr_value, txt_tk_value;
    ImageView img_status;
    /**
     * H5 link set filled by getLinkWap, either from a fresh response or from the "linkwap" entry
     * in mCache.
     */
    LinkWap linkWap = null;
    /**
     * Created only in initView, and only when the user is logged in and DemoCache holds no
     * account.
     */
    ContactIM contactIM = null;

    @Override
    public void loadLayout() {
        // Inflated with no parent; the top padding equals the status bar height so the content
        // begins below the status bar.
        View view = View.inflate(MMyTab_Activity.this, R.layout.activity_mytab, null);
        view.setPadding(0, getStatusBarHeight(MMyTab_Activity.this), 0, 0);
        setContentView(view);

    }

    @Override
    public void initView() {
        // spUtil comes from the application object, and the token, the login check and the stored
        // User are all read through it.
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(MMyTab_Activity.this, R.style.FullHeightDialog);
        iv_my_icon01 = (RoundImageView) this.findViewById(R.id.iv_my_icon01);
        img_shopping_cart = (ImageView) this.findViewById(R.id.img_shopping_cart);
        tv_my_nickname = (TextView) this.findViewById(R.id.tv_my_nickname);
        tv_my_guangzhu = (TextView) this.findViewById(R.id.tv_my_guangzhu);
        txt_dfk_value = (TextView) this.findViewById(R.id.txt_dfk_value01);
        txt_dqr_value = (TextView) this.findViewById(R.id.txt_dqr_value);
        txt_dpj_value = (TextView) this.findViewById(R.id.txt_dpj_value);
        txt_tk_value = (TextView) this.findViewById(R.id.txt_tk_value);
        img_status = (ImageView) this.findViewById(R.id.img_status);
        this.findViewById(R.id.rl_my_guanzhu01).setOnClickListener(this);
        this.findViewById(R.id.rl_my_lishi).setOnClickListener(this);
        this.findViewById(R.id.rl_my_yaoqing).setOnClickListener(this);
        this.findViewById(R.id.rl_my_tjjr).setOnClickListener(this);
        this.findViewById(R.id.rl_my_kefu).setOnClickListener(this);
        this.findViewById(R.id.rl_my_ruzhu).setOnClickListener(this);
        this.findViewById(R.id.rl_my_shezhi).setOnClickListener(this);

        this.findViewById(R.id.rl_order_all).setOnClickListener(this);
        this.findViewById(R.id.rl_order_dfk).setOnClickListener(this);
        this.findViewById(R.id.rl_order_jydqr).setOnClickListener(this);
        this.findViewById(R.id.rl_order_dpj).setOnClickListener(this);
        this.findViewById(R.id.rl_order_tkz).setOnClickListener(this);

        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview02);
        // Pulling down simply reruns initData; each of its paths calls onRefreshComplete, which
        // stops the refresh indicator.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });
        // PULL_FROM_START allows only the pull-down gesture, so there is no load-more from the
        // bottom.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The dialog is shown before both requests start; they run side by side, and only initData
        // dismisses it.
        myDialog.dialogShow();
        initData();
        getLinkWap();
        // The IM lookup runs only for a logged-in user whose account is not yet cached in
        // DemoCache.
        if (spUtil.isLogin() && TextUtils.isEmpty(DemoCache.getAccount())) {
            contactIM = new ContactIM(mContext, X_API_KEY);
            contactIM.getIM();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register this on startup
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check matters because EventBus throws if the same subscriber is
            // registered twice.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistering here pairs with onStart, so refresh events posted while the screen is
        // stopped are not delivered; the initData call in onResume covers that gap when the screen
        // comes back.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This runs on the main thread, so initData starts from the UI thread.
     * Events with isRefresh other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        if (event.getIsRefresh() == 1) {
            initData();
        }
    }

    @Override
    public void initLinstener() {
        // The avatar and cart get their listeners here, while the other rows were wired in
        // initView; every one of them lands in onClick.
        iv_my_icon01.setOnClickListener(this);
        img_shopping_cart.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id; ids not listed fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_my_icon01:
                // Each guarded branch navigates only when isNotFastDoubleClick() returns true.
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, MyInfo_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_shopping_cart:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, MShopcartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_order_all:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, UserOrderActivity.class);
                    // orderindex picks the starting list in UserOrderActivity. PAGETYPE is -1 for every
                    // entry from this screen.
                    intent.putExtra("orderindex", SharePreferenceUtil.ORDER_ALL);
                    intent.putExtra("PAGETYPE", -1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_guanzhu01:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, MyAttention_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_yaoqing:
                // This row and the next only show the gongneng_hint toast, with no navigation and
                // no double-click guard.
                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.gongneng_hint), Toast.LENGTH_SHORT);
                break;
            case R.id.rl_my_tjjr:
                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.gongneng_hint), Toast.LENGTH_SHORT);
                break;
            case R.id.rl_my_kefu:
                // The call goes ahead only when PermissionUtils.isCallPhonePermission(this, 7)
                // returns true. CALL_PHONE is checked again right before ACTION_CALL because that
                // action dials at once, without a dialer screen.
                if (PermissionUtils.isCallPhonePermission(MMyTab_Activity.this, 7)) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "4001234567");
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_order_dfk:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, UserOrderActivity.class);
                    intent.putExtra("orderindex", SharePreferenceUtil.ORDER_DFK);
                    intent.putExtra("PAGETYPE", -1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_order_jydqr:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, UserOrderActivity.class);
                    intent.putExtra("orderindex", SharePreferenceUtil.ORDER_DSH);
                    intent.putExtra("PAGETYPE", -1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_order_dpj:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, UserOrderActivity.class);
                    intent.putExtra("orderindex", SharePreferenceUtil.ORDER_DPJ);
                    intent.putExtra("PAGETYPE", -1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_order_tkz:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, UserOrderActivity.class);
                    intent.putExtra("orderindex", SharePreferenceUtil.ORDER_TKZ);
                    intent.putExtra("PAGETYPE", -1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_lishi:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, MBrowseRecord_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_ruzhu:
                // Requires userInfo from an earlier load, and takes isCheck fresh from it so the
                // branch matches the data currently shown.
                if (isNotFastDoubleClick() && userInfo != null) {
                    // 1 or 2: show the review result; -1: start an application; 0: open step three; 3: still under review
                    isCheck = userInfo.getIsCheck();
                    if (isCheck == 1 || isCheck == 2) {
                        Intent intent = new Intent(MMyTab_Activity.this, MCheckResult_Activity.class);
                        intent.putExtra("isCheck", isCheck);
                        intent.putExtra("checkInfo", userInfo.getCheckInfo());
                        intent.putExtra("classifyId", userInfo.getFirstClassify());
                        intent.putExtra("classifyName", userInfo.getClassifyName());
                        startActivity(intent);
                    } else if (isCheck == -1) {
                        Logger.i("phone5=" + userInfo.getMobileCode());
                        // Chooses the starting step from the mobile code. For example, a
                        // mobileCode of "" opens MApplyOne_Activity, while any other value skips
                        // to MApplyTwo_Activity.
                        if (userInfo.getMobileCode().equals("")) {
                            Intent intent = new Intent(MMyTab_Activity.this, MApplyOne_Activity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MMyTab_Activity.this, MApplyTwo_Activity.class);
                            startActivity(intent);
                        }
                    } else if (isCheck == 0) {
                        Intent intent = new Intent(MMyTab_Activity.this, MApplyThree_Activity.class);
                        intent.putExtra("classifyId", userInfo.getFirstClassify());
                        intent.putExtra("classifyName", userInfo.getClassifyName());
                        startActivity(intent);
                    } else if (isCheck == 3) {
                        // Review state 3 shows only a toast; isCheck values other than -1, 0, 1, 2
                        // and 3 do nothing on click.
                        CustomToast.ImageToast(mContext,
                                "\u60a8\u7684\u5165\u9a7b\u5320\u5ba2\u8d44\u6599\u6b63\u5728\u5ba1\u6838\u4e2d\uff01", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.rl_my_shezhi:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(MMyTab_Activity.this, SettingActivity.class);
                    // pageIndex carries the text of the user_setting string resource, not a
                    // number.
                    intent.putExtra("pageIndex", getResources().getString(R.string.user_setting));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /** The request code matched in onRequestPermissionsResult. */
    private final int PERMS_REQUEST_CODE = 200;
    private String[] perms = new String[]{Manifest.permission.CALL_PHONE};

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {

        // Only PERMS_REQUEST_CODE (200) is handled; results carrying any other request code are
        // ignored here.
        switch (permsRequestCode) {
            case PERMS_REQUEST_CODE:

                // grantResults[0] is read as the CALL_PHONE result, matching the single entry in
                // perms.
                boolean callPhoneGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (callPhoneGranted) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "4001234567");
                        intent.setData(data);
                        startActivity(intent);
                    }
                } else {
                    // A refusal is only logged; the user sees no message and no call is placed.
                    Log.i("MainActivity", "\u6ca1\u6709\u6743\u9650\u64cd\u4f5c\u8fd9\u4e2a\u8bf7\u6c42");
                }
                break;
        }

    }

    /**
     * Loads user-center data when a network is available, posting the token header to
     * USER_CENTER_INFO. The reply is accepted only if it is non-empty, starts with "{", has code
     * "1" and a non-empty "data"; every other case shows a toast. The spinner and dialog are
     * closed on each path.
     */
    public void initData() {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.USER_CENTER_INFO)
                    .addHeader("token", X_API_KEY).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mPullRefreshScrollView.onRefreshComplete();
                    myDialog.dialogDismiss();
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    mPullRefreshScrollView.onRefreshComplete();
                    // The length check comes first, so substring(0, 1) always has a character to
                    // read.
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            // Any code other than "1" shows the server's "msg" text as the toast.
                            if (jsonObj.getString("code").equals("1")) {
                                String data = jsonObj.getString("data");
                                if (!data.equals("")) {
                                    // "data" is parsed with fastjson into a DataBean and handed to
                                    // the handler as message 6, which is the only code that
                                    // applies the bean to the views.
                                    UserInfo.DataBean dataBean = JSON.parseObject(data, UserInfo.DataBean.class);
                                    Message msg = handler.obtainMessage();
                                    msg.obj = dataBean;
                                    msg.what = 6;
                                    msg.sendToTarget();
                                } else {
                                    CustomToast.ImageToast(mContext, "\u8fd4\u56de\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            CustomToast.ImageToast(mContext, "\u8fd4\u56de\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT);
                        }

                    } else {
                        CustomToast.ImageToast(mContext, "\u8bf7\u6c42\u65e0\u7ed3\u679c", Toast.LENGTH_SHORT);
                    }
                    // Reached from every branch of onResponse, so the dialog closes whether or not
                    // the data was usable.
                    myDialog.dialogDismiss();
                }
            });
        } else {
            // With no network nothing is requested, but the dialog and the pull-to-refresh
            // indicator are still closed so the screen does not stay in a loading state.
            myDialog.dialogDismiss();
            mPullRefreshScrollView.onRefreshComplete();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates it; as a field
     * initializer it is built along with the activity, on the main thread, so handleMessage
     * updates views on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 6:
                    // The open-apply-two flag is cleared on every successful load as well as in
                    // onResume.
                    spUtil.setOpenApplyTwo(false);
                    userInfo = (UserInfo.DataBean) msg.obj;
                    if (userInfo != null) {
                        // Writes the latest mobile code into the stored User and saves it back, so
                        // the persisted User matches what the server returned.
                        User user = spUtil.getUser();
                        user.setMobileCode(userInfo.getMobileCode());
                        spUtil.setUser(user);
                        // An empty photo path shows default_photo. Otherwise Picasso loads the URL
                        // scaled to fit the view, tagged "MBusTab", and falls back to home_78 if
                        // the load fails.
                        if (userInfo.getPhotoPath().equals("")) {
                            iv_my_icon01.setImageResource(R.drawable.default_photo);
                        } else {
                            Picasso.with(mContext).load(userInfo.getPhotoPath()).fit().tag("MBusTab")
                                    .error(R.drawable.home_78).into(iv_my_icon01);
                        }
                        tv_my_nickname.setText(userInfo.getNickName());
                        tv_my_guangzhu.setText("\u5173\u6ce8\uff1a" + userInfo.getFollowNum());

                        // Each badge follows the same rule: a count of 0 hides the view with
                        // INVISIBLE, which keeps its layout space, and any other count is shown as
                        // text. For example, payAfter 3 shows "3".
                        if (userInfo.getPayAfter() != 0) {
                            txt_dfk_value.setVisibility(View.VISIBLE);
                            txt_dfk_value.setText(String.valueOf(userInfo.getPayAfter()));
                        } else {
                            txt_dfk_value.setVisibility(View.INVISIBLE);
                        }

                        if (userInfo.getTakeAfter() != 0) {
                            txt_dqr_value.setVisibility(View.VISIBLE);
                            txt_dqr_value.setText(String.valueOf(userInfo.getTakeAfter()));
                        } else {
                            txt_dqr_value.setVisibility(View.INVISIBLE);
                        }

                        if (userInfo.getAppraiseAfter() != 0) {
                            txt_dpj_value.setVisibility(View.VISIBLE);
                            txt_dpj_value.setText(String.valueOf(userInfo.getAppraiseAfter()));
                        } else {
                            txt_dpj_value.setVisibility(View.INVISIBLE);
                        }

                        if (userInfo.getRefunding() != 0) {
                            txt_tk_value.setVisibility(View.VISIBLE);
                            txt_tk_value.setText(String.valueOf(userInfo.getRefunding()));
                        } else {
                            txt_tk_value.setVisibility(View.INVISIBLE);
                        }
                        // Status icon mapping: 1 shows ic_sucess, 2 ic_check_shibai and 3
                        // ic_checking. Both 0 and every other value, such as -1, hide the icon
                        // with GONE.
                        isCheck = userInfo.getIsCheck();
                        img_status.setVisibility(View.VISIBLE);
                        if (isCheck == 1) {
                            img_status.setImageResource(R.drawable.ic_sucess);
                        } else if (isCheck == 2) {
                            img_status.setImageResource(R.drawable.ic_check_shibai);
                        } else if (isCheck == 0) {
                            img_status.setVisibility(View.GONE);
                        } else if (isCheck == 3) {
                            img_status.setImageResource(R.drawable.ic_checking);
                        } else {
                            img_status.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Fetches the H5 link set, sending the cached version and origin "1". New data replaces the
     * cache. Empty or "{}" data, or a failed request, falls back to the cached LinkWap.
     */
    private void getLinkWap() {
        // The cached version is sent so the server can compare it; a missing cache entry (null)
        // becomes "", which is what the very first request sends.
        String version = mCache.getAsString("link_wap_version");
        Logger.i("version=" + version);
        if (version == null) {
            version = "";
        }
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.GET_HTML5)
                    .addHeader("token", X_API_KEY)
                    .addParams("orgin", "1")
                    .addParams("version", version)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            // On a failed request the cached link set is used if there is one;
                            // otherwise linkWap keeps its current value.
                            LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                            if (mLinkWap != null) {
                                linkWap = mLinkWap;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        // Only a "data" that is neither "" nor "{}" counts as new
                                        // content; empty content means the cached copy is reused.
                                        if (!data.equals("") && !data.equals("{}")) {
                                            // Gson parses the whole response, not just "data",
                                            // into LinkWap. The object and its version are then
                                            // stored under "linkwap" and "link_wap_version", so
                                            // the next call sends this version.
                                            linkWap = new Gson().fromJson(response, LinkWap.class);
                                            if (linkWap != null) {
                                                Logger.i("linkWap1");
                                                mCache.put("linkwap", linkWap);
                                                mCache.put("link_wap_version", linkWap.getData().getVersion());
                                            } else {
                                                Logger.i("linkWap2");
                                                LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                                                if (mLinkWap != null) {
                                                    linkWap = mLinkWap;
                                                }
                                            }
                                        } else {
                                            Logger.i("linkWap3");
                                            LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                                            if (mLinkWap != null) {
                                                linkWap = mLinkWap;
                                            }
                                        }
                                    } else {
                                        // A code other than "1" shows the server message and
                                        // leaves linkWap unchanged, with no cache fallback.
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "\u8fd4\u56de\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "\u8bf7\u6c42\u65e0\u7ed3\u679c", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            // With no network only a toast is shown, and linkWap stays as it was, which is null if
            // nothing was loaded before.
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and resume here pair with the page end and pause calls in onPause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // The flag is cleared and the token re-read before initData, so each return to this screen
        // reloads the profile with the current token.
        spUtil.setOpenApplyTwo(false);
        X_API_KEY = spUtil.getOneyKey();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; leaving this screen with back is handed to mApplication.shutDown
        // with this activity instead of the default finish.
        mApplication.shutDown(MMyTab_Activity.this);
    }

}

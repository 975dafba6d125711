/*
 * Shows a craftsman's personal-centre screen: a profile header with counts and a score, plus rows
 * that open order, attention, history, product, settings and wallet pages or place a phone call.
 * initView wires the views and pull-to-refresh, shows a loading dialog and starts two POST
 * requests that send the stored token. initData fetches the profile; getLinkWap fetches a link set
 * and caches it, with its version, in mCache. The profile callback parses the JSON and passes the
 * bean to the handler as message 6, which stores it in userInfo and fills the views. initData runs
 * again on every pull and every onResume.
 */
package com.cyverio.artisan.ui.artisan;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.LinkWap;
import com.cyverio.artisan.model.usercenter.CraftsmanInfo;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MBrowseRecord_Activity;
import com.cyverio.artisan.ui.MShop_Setting_Activity;
import com.cyverio.artisan.ui.MShopcartActivity;
import com.cyverio.artisan.ui.MyAttention_Activity;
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

/**
 * 工匠界面 我的
 */

public class MArtisan_MyTab_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * onPageStart and onPageEnd both receive this one value, so their analytics page records pair
     * up.
     */
    private final String mPageName = "MMyTab_Activity";
    /**
     * These annotated fields are filled by the ViewBinder when loadLayout calls ButterKnife.bind;
     * the other view fields are looked up by hand in initView.
     */
    @BindView(R.id.tv_xl_value)
    TextView tvXlValue;
    @BindView(R.id.tv_pj_value)
    TextView tvPjValue;
    @BindView(R.id.tv_dz_value)
    TextView tvDzValue;
    @BindView(R.id.tv_fs_value)
    TextView tvFsValue;
    /**
     * Assigned by findViewById in initView, so it is null until initView has run.
     */
    TextView tv_my_guangzhu;
    TextView tv_my_nickname;
    @BindView(R.id.tv_zhishu)
    TextView tv_zhishu;
    RoundImageView iv_my_icon01;
    ImageView img_shopping_cart;
    /**
     * spUtil and X_API_KEY are set in initView; X_API_KEY goes out as the "token" header of both
     * requests.
     */
    protected SharePreferenceUtil spUtil;
    private String X_API_KEY;
    PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * Shown once in initView and dismissed by whichever branch of initData finishes, including the
     * no-network branch.
     */
    private MyDialog myDialog = null;//dialog
    /**
     * Written only by the handler on message 6, so it stays null until a profile response with
     * non-empty data arrives; the publish-product row does nothing while it is null.
     */
    CraftsmanInfo.DataBean userInfo = null;//消息返回的用户信息
    ContactIM contactIM = null;
    /**
     * Filled by getLinkWap, either from a fresh response or from the cached "linkwap" object.
     */
    LinkWap linkWap = null;

    @Override
    public void loadLayout() {
        View contactView = View.inflate(this, R.layout.activity_artisan_mytab, null);
        // Top padding equal to the status bar height keeps the content below the status bar.
        contactView.setPadding(0, getStatusBarHeight(this), 0, 0);
        setContentView(contactView);
        // bind must come after setContentView, because the binder looks up the views in the
        // activity's view tree.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // spUtil and X_API_KEY must be set before the initData and getLinkWap calls below, since
        // both requests send X_API_KEY.
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        // The dialog is created before the first initData call because every outcome of initData
        // dismisses it.
        myDialog = new MyDialog(MArtisan_MyTab_Activity.this, R.style.FullHeightDialog);

        tv_my_nickname = (TextView) findViewById(R.id.tv_my_nickname);
        tv_my_guangzhu = (TextView) findViewById(R.id.tv_my_guangzhu);

        findViewById(R.id.rl_my_mr01).setOnClickListener(this);
        findViewById(R.id.rl_my_mc).setOnClickListener(this);
        iv_my_icon01 = (RoundImageView) findViewById(R.id.iv_my_icon01);
        img_shopping_cart = (ImageView) findViewById(R.id.img_shopping_cart);
        findViewById(R.id.rl_my_guanzhu01).setOnClickListener(this);
        findViewById(R.id.rl_my_zhuji).setOnClickListener(this);
        findViewById(R.id.rl_my_yaoqing).setOnClickListener(this);
        findViewById(R.id.rl_my_tjjr).setOnClickListener(this);
        findViewById(R.id.rl_my_kefu).setOnClickListener(this);
        findViewById(R.id.rl_my_sehzhi).setOnClickListener(this);
        findViewById(R.id.rl_my_shsz).setOnClickListener(this);
        findViewById(R.id.rl_my_qianbao).setOnClickListener(this);

        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview02);
        // A pull calls initData. Each branch of initData calls onRefreshComplete, so the spinner
        // stops on success, error and no network alike.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();//初始化
            }
        });

        //设置刷新模式：仅下拉刷新
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        //显示加载对话框
        myDialog.dialogShow();

        initData();//初始化
        // getLinkWap runs only here, while initData also reruns on pull and on resume.
        getLinkWap();
        // IM login is tried only for a logged-in user whose DemoCache account is still empty, so a
        // session that already holds an account skips it.
        if (spUtil.isLogin() && TextUtils.isEmpty(DemoCache.getAccount())) {
            //登录云信
            contactIM = new ContactIM(mContext, X_API_KEY);
            contactIM.getIM();
        }
    }

    @Override
    public void initLinstener() {
        // Uses iv_my_icon01 and img_shopping_cart, so initView must have assigned them first or
        // these calls hit null.
        iv_my_icon01.setOnClickListener(this);
        img_shopping_cart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_icon01://我的管理
                // Each entry acts only when isNotFastDoubleClick() returns true. This keeps a quick
                // second tap from opening the same page twice.
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, MArtisan_Info_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_shopping_cart://购物车
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, MShopcartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_mr01://我的工程
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, UserOrderActivity.class);
                    // The order page is opened in two modes: PAGETYPE 1 from this row and PAGETYPE
                    // 2 from the row below.
                    intent.putExtra("PAGETYPE", 1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_mc://我的出售
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, UserOrderActivity.class);
                    intent.putExtra("PAGETYPE", 2);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_guanzhu01://我的关注
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, MyAttention_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_zhuji://工匠-浏览记录
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, MBrowseRecord_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_yaoqing://工匠发布产品
                if (isNotFastDoubleClick()) {
                    // Breaking on a null userInfo makes the tap do nothing until the profile has
                    // loaded at least once.
                    if (userInfo == null) {
                        break;
                    }
                    // A shop setup value of exactly 1 opens the publish page; any other value
                    // shows a toast and opens the shop setting page instead.
                    if (userInfo.getShopSetUp()==1){
                        Intent intent = new Intent(this, ReleaseProductActivity.class);
                        startActivity(intent);
                    }else{
                        CustomToast.ImageToast(mContext,"请先设置完匠客号才能发布，方便用户了解你",Toast.LENGTH_LONG);
                        startAnimActivity(MShop_Setting_Activity.class);
                    }
                }
                break;
            case R.id.rl_my_tjjr://工匠商品管理
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, ProductManageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_kefu://工匠客服中心
                // Unlike the other rows, this one has no double-click guard. When
                // isCallPhonePermission returns true, CALL_PHONE is checked again before dialling,
                // because ACTION_CALL needs that permission granted.
                if (PermissionUtils.isCallPhonePermission(this, 7)) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_my_sehzhi://用户设置界面
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, SettingActivity.class);
                    // The three settings rows open the same SettingActivity and differ only in the
                    // pageIndex extra, which is read from string resources.
                    intent.putExtra("pageIndex", getResources().getString(R.string.user_setting));
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_shsz://商户设置
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, SettingActivity.class);
                    intent.putExtra("pageIndex", getResources().getString(R.string.my_manage_store));
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_qianbao://工匠我的钱包
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, SettingActivity.class);
                    intent.putExtra("pageIndex", getResources().getString(R.string.my_manage_purse));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Only PERMS_REQUEST_CODE is handled; other request codes pass through the switch with no
        // action.
        switch (permsRequestCode) {
            case PERMS_REQUEST_CODE:
                // Only one permission is requested, so its result is read from grantResults[0]; on
                // grant, the same dial as in the click handler is repeated.
                boolean callPhoneGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (callPhoneGranted) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                } else {
                    Log.i("MainActivity", "没有权限操作这个请求");
                }
                break;
        }
    }

    private String[] perms = {Manifest.permission.CALL_PHONE};
    /**
     * The request code that onRequestPermissionsResult matches for the CALL_PHONE result.
     */
    private final int PERMS_REQUEST_CODE = 200;

    //获取工匠个人中心信息
    public void initData() {
        // Without a network, no request is sent. The dialog and spinner are closed at once and a
        // toast is shown, so neither stays stuck.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post()
                    .url(HttpConstant.CRAFTSMAN_CENTER_INFO)
                    .addHeader("token", X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Closing the spinner and dialog here as well lets the screen leave
                            // its loading state when the call fails.
                            mPullRefreshScrollView.onRefreshComplete();
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(R.string.exception_hint),
                                    Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mPullRefreshScrollView.onRefreshComplete();
                            // An empty body, a body not starting with "{", a code other than "1"
                            // or an empty data string each give a toast and leave userInfo
                            // unchanged.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                // The length check above keeps substring(0, 1) from throwing on an
                                // empty body.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject.parseObject(response);
                                    // The switch on a String compares by equals; "1" is success,
                                    // and any other code shows the server's msg field.
                                    switch (jsonObj.getString("code")) {
                                        case "1":
                                            String data = jsonObj.getString("data");
                                            if (!data.equals("")) {
                                                // The parsed bean is passed to the handler as
                                                // message 6 instead of being applied here. This
                                                // local shadows the userInfo field, which only the
                                                // handler assigns.
                                                CraftsmanInfo.DataBean userInfo = JSON.parseObject(data, CraftsmanInfo.DataBean.class);
                                                Message msg = handler.obtainMessage();
                                                msg.obj = userInfo;
                                                msg.what = 6;
                                                msg.sendToTarget();
                                            } else {
                                                CustomToast.ImageToast(mContext,
                                                        "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                            }
                                            break;
                                        default:
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                            break;
                                    }

                                } else {
                                    CustomToast.ImageToast(mContext,
                                            "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }

                            } else {
                                CustomToast.ImageToast(mContext,
                                        "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // The dismiss follows every parse branch, including the toast paths.
                            myDialog.dialogDismiss();
                        }
                    });

        } else {
            myDialog.dialogDismiss();
            mPullRefreshScrollView.onRefreshComplete();
            //提示没有网络
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    //刷新界面
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 6 is handled; other messages are ignored.
            switch (msg.what) {
                case 6://个人资料信息
                    // Assigning the field is what enables the publish-product row in onClick.
                    userInfo = (CraftsmanInfo.DataBean) msg.obj;
                    if (userInfo != null) {
                        // An empty logo path shows the built-in drawable. Otherwise Picasso loads
                        // the path, resized to fit the view and tagged "MBusTab" so the request
                        // can be paused or cancelled by tag, and it falls back to the same
                        // drawable on error.
                        if (userInfo.getLogoPath().equals("")) {
                            iv_my_icon01.setImageResource(R.drawable.home_78);
                        } else {
                            Picasso.with(mContext)
                                    .load(userInfo.getLogoPath())
                                    .fit()
                                    .tag("MBusTab")
                                    .error(R.drawable.home_78)
                                    .into(iv_my_icon01);
                        }
                        tv_my_nickname.setText(userInfo.getShopName());
                        // Label text is prefixed to the value: a follow count of 5 shows as
                        // "关注：5".
                        tv_my_guangzhu.setText("关注：" + userInfo.getFollowNum());
                        // String.valueOf turns each count into text, so a sales count of 12 shows
                        // as "12".
                        tvXlValue.setText(String.valueOf(userInfo.getSalesNum()));
                        tvPjValue.setText(String.valueOf(userInfo.getAppraiseNum()));
                        tvDzValue.setText(String.valueOf(userInfo.getPraiseNum()));
                        tvFsValue.setText(String.valueOf(userInfo.getFansNum()));
                        tv_zhishu.setText("匠心指数：" + userInfo.getCraftsmanGradeScore());
                    }
                    break;


            }

        }
    };

    private void getLinkWap() {
        // The cached version is sent as the version parameter; a null from the cache becomes "" so
        // the parameter is always a string.
        String link_wap_version = mCache.getAsString("link_wap_version");
        Logger.i("version=" + link_wap_version);
        if (null == link_wap_version) {
            link_wap_version = "";
        }
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post()
                    .url(HttpConstant.GET_HTML5)
                    .addHeader("token", X_API_KEY)
                    .addParams("orgin", "1")
                    .addParams("version", link_wap_version)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(R.string.exception_hint),
                                    Toast.LENGTH_SHORT);
                            // On failure, the cached "linkwap" object replaces linkWap if one
                            // exists; otherwise linkWap keeps its previous value.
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
                                    com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject.parseObject(response);
                                    switch (jsonObj.getString("code")) {
                                        case "1":
                                            String data = jsonObj.getString("data");
                                            // Both "" and "{}" count as no data, and the cached
                                            // object is used instead.
                                            if (!data.equals("") && !data.equals("{}")) {
                                                // Gson parses the whole response, not just data,
                                                // into LinkWap. On success, the object and its
                                                // version are both cached, so the next call sends
                                                // that version.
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
                                            break;
                                        default:
                                            // A code other than "1" shows the server message and
                                            // leaves both linkWap and the cache untouched.
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                            break;
                                    }

                                } else {
                                    CustomToast.ImageToast(mContext,
                                            "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }

                            } else {
                                CustomToast.ImageToast(mContext,
                                        "请求无结果", Toast.LENGTH_SHORT);
                            }
                        }
                    });

        } else {
            //提示没有网络
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext); //统计时长
        // The profile is refetched each time the screen comes back to the front, so values changed
        // while another page was open are refreshed. No loading dialog is shown for these reloads.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onPageStart and onResume calls, using the same page name and context.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so default back handling is skipped and mApplication.shutDown
        // receives this activity instead.
        mApplication.shutDown(this);
    }
}

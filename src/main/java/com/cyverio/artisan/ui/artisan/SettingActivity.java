/*
 * Single activity that builds one of several settings screens, chosen by the pageIndex string
 * extra, which also becomes the title. loadLayout must run before initView because it binds the
 * views and loads pageIndex and spUtil. initView then fills llSettingContent with row views, a
 * tabbed pager or a web view. Rows are item_my_page views wired through ViewHolder, and clicks
 * mostly open other activities. The handler field carries results from the cache-clearing task
 * back to the UI, and logout runs three steps: local IM teardown, a server call that resets stored
 * credentials, and removal of third-party authorisation.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.recent.MsgEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.TabContentAdapter;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.demo.chatroom.helper.ChatRoomHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.BandingPhoneEvent;
import com.cyverio.artisan.fragment.artisan.TabLayoutFragment;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.About_Activity;
import com.cyverio.artisan.ui.Feedback_Activity;
import com.cyverio.artisan.ui.MAccount_Setting_Activity;
import com.cyverio.artisan.ui.MExpenses_Setting_Activity;
import com.cyverio.artisan.ui.MShop_Setting_Activity;
import com.cyverio.artisan.ui.MainTabActivity;
import com.cyverio.artisan.ui.user.Modify_Pwd_Activity;
import com.cyverio.artisan.util.DataCleanManager;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.util.storage.CacheDataManager;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置中心
 */
public class SettingActivity extends Base_SwipeBackActivity {

    /**
     * Only the length of this array is used here; kehuView creates one tab fragment per entry, so
     * three entries give three tabs.
     */
    public static final String[] tabTitle = new String[]{"我的粉丝", "下单用户", "收藏用户"};
    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.ll_setting_content)
    LinearLayout llSettingContent;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tab_content)
    XTabLayout tabContent;
    @BindView(R.id.viewpager_content)
    ViewPager viewpagerContent;
    @BindView(R.id.tv_operation_state)
    TextView tvOperationState;
    protected SharePreferenceUtil spUtil;
    /**
     * Sent as the token header on the logout request; read once in loadLayout, so later key
     * changes are not seen by this instance.
     */
    private String X_API_KEY;
    /**
     * Serves both as the screen title and as the switch key in initView, so it must match one of
     * those case labels exactly to show any content.
     */
    private String pageIndex;
    private TabContentAdapter adapter;
    String cacheSize = "0";
    private PromptDialog promptDialog;
    /**
     * Reassigned on every userSettingView iteration, so after the loop it refers to the last row
     * built.
     */
    ViewHolder viewHolder = null;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_settings);
        // Binding must precede the next lines because tvTitleName is only assigned by ButterKnife
        // here.
        ButterKnife.bind(this);
        pageIndex = getIntent().getStringExtra("pageIndex");
        tvTitleName.setText(pageIndex);
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        // Starts a background size computation; its result is posted to handler with what set to
        // 1.
        getFileSize();
        promptDialog = new PromptDialog(this);
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void initView() {
        // Cleared first so that a repeated call, such as from the phone-binding event, replaces
        // the rows instead of appending duplicates.
        llSettingContent.removeAllViews();
        // Both the help-centre and check-update labels map to the same settingView list; any other
        // label leaves the content empty.
        switch (pageIndex) {
            case "设置":
                userSettingView();
                break;
            case "匠客号管理":
                manageStoreView();
                break;
            case "客户管理":
                kehuView();
                break;
            case "钱包管理":
                purseView();
                break;
            case "邀请粉丝":
                fansWebView("https://m.taobao.com");
                break;
            case "推荐匠人":
                fansWebView("https://pages.example/welcome/test/index.html");
                break;
            case "帮助中心":
                settingView();
                break;
            case "检查更新":
                settingView();
                break;
            default:
                break;
        }
    }

    @Override
    public void initTopBarForBoth(String titleName, int rightDrawableId, HeaderLayout.onRightImageButtonClickListener onRightImageButtonClickListener) {
        super.initTopBarForBoth(titleName, rightDrawableId, onRightImageButtonClickListener);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart can run again after onStop; registering an already registered
        // subscriber would be rejected by EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so events arriving while the activity is stopped are not delivered
        // here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BandingPhoneEvent bandingEvent) {
        // Only a refresh flag of 1 rebuilds the screen, which re-reads the bound phone for the
        // phone row and the password row.
        if (bandingEvent.getIsRefresh() == 1) {
            Logger.i("phone" + spUtil.getUser().getMobileCode());
            initView();
        }
    }

    private void userSettingView() {
        // Builds six rows in fixed order: address, phone binding, password, cache, feedback and
        // about; the index picks each row's text and click target.
        for (int i = 0; i < 6; i++) {
            View view = View.inflate(this, R.layout.item_my_page, null);
            viewHolder = new ViewHolder(view);
            viewHolder.llItemRightContent.setVisibility(View.VISIBLE);
            switch (i) {
                case 0:
                    viewHolder.tvItemTitle.setText("收货地址管理");
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigation happens only when isNotFastDoubleClick() returns true. The
                            // other rows use the same gate.
                            if (isNotFastDoubleClick()){
                                Intent intent=new Intent(SettingActivity.this,MAddress_Manage_Activity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 1://手机号绑定
                    viewHolder.tvItemTitle.setText("手机号绑定");
                    viewHolder.tvItemDesc.setVisibility(View.VISIBLE);
                    // TextUtils.isEmpty treats both null and an empty string as not bound.
                    if (TextUtils.isEmpty(spUtil.getUser().getMobileCode())) {
                        viewHolder.tvItemDesc.setText("未绑定");
                    } else {
                        String temp = spUtil.getUser().getMobileCode();
                        // Keeps the first three and last four characters and masks the rest, for
                        // example "12345678901" becomes "123****8901"; this assumes at least seven
                        // characters.
                        String phString = temp.substring(0, 3) + "****" + temp.substring(7, temp.length());
                        viewHolder.tvItemDesc.setText(phString);
                    }

                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An existing phone opens the binding detail screen; otherwise the
                            // click opens the phone binding screen.
                            if (!spUtil.getUser().getMobileCode().equals("")){
                                if (isNotFastDoubleClick()) {
                                    Intent intent = new Intent(SettingActivity.this, MBanding_Detail_Activity.class);
                                    startActivity(intent);
                                }
                            }else{
                                if (isNotFastDoubleClick()) {
                                    Intent intent = new Intent(SettingActivity.this, MBandingPhone_Activity.class);
                                    startActivity(intent);
                                }
                            }

                        }
                    });

                    break;
                case 2:
                    viewHolder.tvItemTitle.setText("修改密码");
                    // With no phone bound the whole password row, its title and its divider are
                    // hidden and disabled, so only users with a phone can reach password change.
                    if (spUtil.getUser().getMobileCode().equals("")){
                        viewHolder.tvItemTitle.setVisibility(View.GONE);
                        viewHolder.rlItemPosition.setEnabled(false);
                        viewHolder.rlItemPosition.setVisibility(View.GONE);
                        viewHolder.view_line.setVisibility(View.GONE);
                    }else{
                        viewHolder.tvItemTitle.setVisibility(View.VISIBLE);
                        viewHolder.rlItemPosition.setEnabled(true);
                        viewHolder.rlItemPosition.setVisibility(View.VISIBLE);
                        viewHolder.view_line.setVisibility(View.VISIBLE);
                    }
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                Intent intent = new Intent(SettingActivity.this, Modify_Pwd_Activity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 3:
                    viewHolder.tvItemTitle.setText("清理缓存");
                    viewHolder.tvItemDesc.setVisibility(View.VISIBLE);
                    try {
                        // The formatted size "0.0Byte" means nothing is cached, so the size label
                        // is hidden; any other value is shown as is.
                        if ("0.0Byte".equals(CacheDataManager.getTotalCacheSize(this))) {

                            viewHolder.tvItemDesc.setVisibility(View.GONE);
                        } else {
                            viewHolder.tvItemDesc.setVisibility(View.VISIBLE);
                            viewHolder.tvItemDesc.setText(CacheDataManager.getTotalCacheSize(this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MyIOSAlertDialog(SettingActivity.this).builder().setMsg("清理全部缓存?")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // run is called directly, so clearing happens on the
                                            // UI thread inside the dialog click, not on a new
                                            // thread.
                                            new clearCache().run();
                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        }
                    });

                    break;
                case 4:
                    viewHolder.tvItemTitle.setText("问题与反馈");
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startAnimActivity(Feedback_Activity.class);
                        }
                    });
                    break;
                case 5:
                    viewHolder.tvItemTitle.setText("关于我们");
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                Intent intent = new Intent(SettingActivity.this, About_Activity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
            // Set inside the loop, so the logout label gets the same listener six times; the last
            // assignment is the one that stays.
            tvOperationState.setVisibility(View.VISIBLE);
            tvOperationState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLogoutDialog();
                }
            });
            // Rows are appended in loop order, which fixes their on-screen order.
            llSettingContent.addView(view);
        }
    }

    /**
     * Clears every cache through CacheDataManager, then re-measures; any exception from either
     * step is swallowed, so a failure shows nothing.
     */
    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);
                // A size string starting with "0", such as "0.0Byte", counts as success and posts
                // message 0; a result like "12.5KB" posts nothing.
                if (CacheDataManager.getTotalCacheSize(SettingActivity.this).startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Holds the views of one item_my_page row; the constructor binds them so callers can set text
     * and listeners right after inflating.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;
        @BindView(R.id.ll_item_right_content)
        LinearLayout llItemRightContent;
        @BindView(R.id.iv_item_check)
        ImageView ivItemCheck;
        @BindView(R.id.rl_item_position)
        RelativeLayout rlItemPosition;
        @BindView(R.id.view_line)
        View view_line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void showLogoutDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确认退出吗？");
        // The positive button is labelled cancel and only dismisses, while the negative button
        // below is the one that logs out.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Local IM teardown runs first, then the server logout, then removal of
                // third-party authorisation, each started in turn without waiting for the previous
                // one.
                logout();
                loginOut();
                deleteOauth();
            }
        });

        builder.create().show();

    }

    /**
     * Static so it can run without an activity instance; it clears IM UI and chat-room state,
     * resets the sync observer, signs out of the IM auth service and broadcasts a MsgEvent with
     * value 1.
     */
    public static void logout() {
        // 清理缓存&注销监听&清除状态
        NimUIKit.clearCache();
        ChatRoomHelper.logout();
        DemoCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        NIMClient.getService(AuthService.class).logout();
        EventBus.getDefault().post(new MsgEvent(1));
    }

    //第三方登录取消授权回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Callbacks only log success per platform or show a toast on error or cancel; no state is
        // changed here.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.i("delete Authorize start");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.QQ)) {
                Logger.i("delete Authorize succeed QQ");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Logger.i("delete Authorize succeed WEIXIN");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "delete Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "delete Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 删除授权
     */
    private void deleteOauth() {
        // Each platform is checked and revoked on its own, so a user authorised on both loses
        // both.
        if (UMShareAPI.get(this).isAuthorize(mContext, SHARE_MEDIA.QQ)) {
            UMShareAPI.get(this).deleteOauth(mContext, SHARE_MEDIA.QQ, umAuthListener);
            // release follows only the QQ revocation; the WEIXIN branch below calls UMShareAPI.get
            // again afterwards.
            UMShareAPI.get(this).release();
        }

        if (UMShareAPI.get(this).isAuthorize(mContext, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(this).deleteOauth(mContext, SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }


    //设置中心的列表
    private void settingView() {
        // Four rows: a status row with a fixed description and no click handler, then three rows
        // whose clicks show the toasts "1", "2" and "3".
        for (int i = 0; i < 4; i++) {
            View view = View.inflate(this, R.layout.item_my_page, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.llItemRightContent.setVisibility(View.VISIBLE);
            switch (i) {
                case 0:
                    viewHolder.tvItemTitle.setText(R.string.setting_shanghao);
                    viewHolder.tvItemDesc.setVisibility(View.VISIBLE);
                    viewHolder.tvItemDesc.setText(R.string.state_tongguo);
                    break;
                case 1:
                    viewHolder.tvItemTitle.setText(R.string.setting_edit_pass);
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(SettingActivity.this, "1", Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
                case 2:
                    viewHolder.tvItemTitle.setText(R.string.setting_fankun);
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(SettingActivity.this, "2", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 3:
                    viewHolder.tvItemTitle.setText(R.string.setting_about);
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(SettingActivity.this, "3", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                default:
                    break;
            }
            llSettingContent.addView(view);

        }
    }

    //钱包管理内容列表
    private void purseView() {
        // Three rows that open account settings, withdrawals and transaction statistics, each
        // behind the isNotFastDoubleClick gate.
        for (int i = 0; i < 3; i++) {
            View view = View.inflate(this, R.layout.item_my_page, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.llItemRightContent.setVisibility(View.VISIBLE);
            switch (i) {
                case 0:
                    viewHolder.tvItemTitle.setText(R.string.account_setting);
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                startAnimActivity(MAccount_Setting_Activity.class);
                            }
                        }
                    });
                    break;
                case 1:
                    viewHolder.tvItemTitle.setText(R.string.tixian_setting);
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                startAnimActivity(MIncome_Withdrawals_Activity.class);
                            }
                        }
                    });
                    break;
                case 2:
                    viewHolder.tvItemTitle.setText(R.string.transaction_setting);
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                startAnimActivity(MTransaction_Statistics_Activity.class);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
            llSettingContent.addView(view);
        }
    }

    //商户信息管理列表
    private void manageStoreView() {
        // Two rows that open shop settings and expenses settings, gated in the same way.
        for (int i = 0; i < 2; i++) {
            View view = View.inflate(this, R.layout.item_my_page, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.llItemRightContent.setVisibility(View.VISIBLE);
            switch (i) {
                case 0:
                    viewHolder.tvItemTitle.setText(R.string.shanghao_info);
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                startAnimActivity(MShop_Setting_Activity.class);
                            }
                        }
                    });
                    break;
                case 1:
                    viewHolder.tvItemTitle.setText(R.string.expenses_setting);
                    viewHolder.rlItemPosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                startAnimActivity(MExpenses_Setting_Activity.class);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
            llSettingContent.addView(view);
        }
    }

    //客户管理列表
    private void kehuView() {

        // The row container is hidden and the tab strip and pager are shown, since this page uses
        // tabs instead of rows.
        llSettingContent.setVisibility(View.GONE);
        tabContent.setVisibility(View.VISIBLE);
        viewpagerContent.setVisibility(View.VISIBLE);

        viewpagerContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reports the zero-based index of the selected page as a toast.
                Toast.makeText(SettingActivity.this, position + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitle.length; i++) {
            // Fragments get 1-based indexes, so the three tabs receive 1, 2 and 3 while pager
            // positions are 0 to 2.
            fragments.add(TabLayoutFragment.newInstance(i + 1, SettingActivity.this));
        }
        adapter = new TabContentAdapter(getSupportFragmentManager(), fragments);
        viewpagerContent.setAdapter(adapter);
        // Called after the adapter is set so the tab strip can build its tabs from the pager's
        // pages.
        tabContent.setupWithViewPager(viewpagerContent);
    }

    //推荐匠人、粉丝WebView
    private void fansWebView(String url) {
        // Swaps the row list for the web view and shows the title-bar share label, whose click
        // shows the current page URL as a toast.
        llSettingContent.setVisibility(View.GONE);
        wvContent.setVisibility(View.VISIBLE);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setText(R.string.share);
        final WebSettings webSettings = wvContent.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");// 设置页面统一为UTF8编码
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached content is used when present, even if stale, and the network is used only when it
        // is missing.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wvContent.getSettings().setJavaScriptEnabled(true);// 支持javascript
        wvContent.loadUrl(url);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        tvTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SettingActivity.this, wvContent.getUrl(), Toast.LENGTH_SHORT).show();
            }
        });

        // This call replaces the client set above, so only the URL override below is active
        // afterwards.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = false;
                // Links whose scheme is neither http nor https, such as "tel:123", are handed to
                // the system as ACTION_VIEW intents; if no app handles them the exception is
                // ignored.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    ret = true;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        SettingActivity.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                // Returning true stops the web view from loading the link itself; http and https
                // links return false and load inside the web view.
                return ret;
            }
        });
    }

    @OnClick(R.id.iv_titlebar_left)
    public void onClick(View view) {
        // Only the back arrow is wired to this method, through the generated binder, and it closes
        // the activity with the base class's animation.
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                AnimFinsh();
                break;
        }
    }

    /**
     * Created on the UI thread, so messages posted from the cache-clearing task are handled on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 comes from clearCache; the list is cleared and rebuilt so the cache
                // row shows the new size.
                case 0:
                    promptDialog.showSuccess("清理完成");
                    llSettingContent.removeAllViews();
                    userSettingView();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Measures the folder at CustomApplcation.ARTISAN_PATH on a new thread so disk access stays
     * off the UI thread.
     */
    private void getFileSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String artisan = CustomApplcation.ARTISAN_PATH;
                File file = new File(artisan);
                try {
                    Long filesize = DataCleanManager.getFolderSize(file);
                    Logger.i("filesize===", DataCleanManager.getFolderSize(file) + "");
                    String formatsize = DataCleanManager.getFormatSize(filesize);
                    // An empty folder formats as "0.0Byte" and is reported as "0".
                    if (formatsize.equals("0.0Byte")) {
                        formatsize = "0";
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.getData().putString("formatsize", formatsize);
                    // The size travels in the message's data bundle under the "formatsize" key,
                    // with what set to 1.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void loginOut() {
        // Logs only whether a key is present, masking its value.
        Logger.i("X_API_KEY" + (TextUtils.isEmpty(X_API_KEY) ? "" : "****"));
        // Without a network the request is skipped and only a toast is shown, so local IM logout
        // and authorisation removal still run while server state is unchanged.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.LOGIN_OUT)
                    .addHeader("token", X_API_KEY).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext,
                            mContext.getResources().getString(R.string.exception_hint),
                            Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("loginout_response=", response.toString());
                    if (response.length() > 0) {
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            // Only code "1" counts as success; any other code shows the server's
                            // msg field.
                            if (jsonObj.getString("code").equals("1")) {
                                // Clears the stored phone and user and resets the stored API key
                                // to a fixed default, so later requests no longer carry this
                                // user's token.
                                spUtil.setPhone("");
                                spUtil.setOneyKey("androidapiv1key");
                                spUtil.setUser(null);
                                mCache.clear();
                                // Closes this activity before the branches below start their own
                                // navigation.
                                mContext.finish();
                                // User type "1" finishes every activity held in
                                // artisanTempActivity and starts MainTabActivity again; other
                                // types stay in the existing MainTabActivity and only move it to
                                // the first tab.
                                if (spUtil.getUserType().equals("1")) {
                                    // Null entries are skipped; each remaining activity finishes
                                    // with the slide-in-from-right transition.
                                    for (int i = 0; i < SharePreferenceUtil.artisanTempActivity.size(); i++) {
                                        if (SharePreferenceUtil.artisanTempActivity.get(i) != null) {
                                            SharePreferenceUtil.artisanTempActivity.get(i).finish();
                                            SharePreferenceUtil.artisanTempActivity.get(i).overridePendingTransition(R.anim.in_from_right,
                                                    R.anim.out_to_left);
                                        }
                                    }
                                    spUtil.outLogin(true);
                                    Intent intent = new Intent(SettingActivity.this, MainTabActivity.class);
                                    startActivity(intent);
                                } else {
                                    // Selects tab 0 and restyles every tab icon and label so only
                                    // the first shows the active colour.
                                    MainTabActivity.switchTab(0);
                                    MainTabActivity.imHome.setImageResource(R.drawable.icon_1_n);
                                    MainTabActivity.tvHome.setTextColor(getResources().getColor(R.color.main_buttom_on));
                                    MainTabActivity.imDongtai.setImageResource(R.drawable.icon_sj_2_n_no);
                                    MainTabActivity.tvDongtai.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                                    MainTabActivity.imXiaoxi.setImageResource(R.drawable.icon_fx_3_n_no);
                                    MainTabActivity.tvXiaoxi.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                                    MainTabActivity.imMy.setImageResource(R.drawable.icon_4_n_no);
                                    MainTabActivity.tvMy.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                                    MainTabActivity.mradiobutton01.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_1_n), null, null);
                                    MainTabActivity.mradiobutton01.setTextColor(mContext.getResources().getColor(R.color.main_buttom_on));
                                    MainTabActivity.mradiobutton02.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_sj_2_n_no), null, null);
                                    MainTabActivity.mradiobutton02.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                    MainTabActivity.mradiobutton03.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_fx_3_n_no), null, null);
                                    MainTabActivity.mradiobutton03.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                    MainTabActivity.mradiobutton04.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_4_n_no), null, null);
                                    MainTabActivity.mradiobutton04.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                }

                                // Runs after both branches, so the stored user type is always "0"
                                // once logout succeeds.
                                spUtil.setUserType("0");
                            } else {
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            // A response that does not start with "{" is not parsed as JSON and
                            // gets a generic error toast.
                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);

                        }
                    } else {
                        // An empty body is reported as having no result, with no state changed.
                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                    }

                }
            });
        } else {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available),
                    Toast.LENGTH_LONG);
        }
    }
}

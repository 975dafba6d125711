/*
 * Shows an about screen with help, disclaimer, user-agreement and version rows and the installed
 * version number. loadLayout binds the views, which must happen before initView and initLinstener
 * because both use them. initView reads the stored token and starts two POST requests. One fetches
 * a LinkWap of page URLs and caches it with its version, falling back to the cached copy on most
 * failures. The other stores update info through spUtil. The three link rows open Guide_Activity
 * only once the shared linkWap field is set. The version row runs a manual update check, and
 * onResume and onPause pair the analytics page calls.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.LinkWap;
import com.cyverio.artisan.model.SoftUpdate;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.updatesoft.UpdateManager;
import com.cyverio.artisan.util.GetAppVersion;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 关于我们
 */
public class About_Activity extends Base_SwipeBackActivity {
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private final String mPageName = "About_Activity";
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_mianze)
    RelativeLayout rlMianze;
    @BindView(R.id.rl_user_xieyi)
    RelativeLayout rlUserXieyi;
    @BindView(R.id.txt_version)
    TextView txt_version;
    /**
     * Written by the getLinkWap callbacks or loaded from the mCache entry "linkwap", and read by
     * the three link row listeners, which ignore clicks while it is null.
     */
    LinkWap linkWap = null;
    /**
     * Token read from spUtil in initView and sent as the "token" header on both requests, so it
     * has to be set before getLinkWap and getApkVersion build them.
     */
    private String X_API_KEY;

    protected SharePreferenceUtil spUtil;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_about);
        // Binding straight after setContentView fills the @BindView fields; initView and
        // initLinstener dereference those fields, so this step must come first.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The token is read before the requests below, because both read X_API_KEY when they are
        // built.
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        final HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("关于我们", R.drawable.ic_left,
                new OnLeftButtonClickListener() {
                    @Override
                    public void onClick() {
                        AnimFinsh();
                    }
                });
        // linkWap is assigned only inside the request callbacks or the cache fallbacks, so it can
        // still be null when the rows first become clickable.
        getLinkWap();
        getApkVersion();
        txt_version.setText("当前 v" + GetAppVersion.getVersion(mContext));
    }

    /**
     * Sends the version stored in mCache under "link_wap_version". On a usable response, it caches
     * both the LinkWap and its version. Every failure branch except an empty or non-JSON body
     * loads the last cached LinkWap instead.
     */
    private void getLinkWap() {
        String version = mCache.getAsString("link_wap_version");
        Logger.i("version=" + version);
        // On a first run with nothing cached, an empty string is posted rather than null.
        if (version == null) {
            version = "";
        }
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.GET_HTML5)
                    .addHeader("token", X_API_KEY)
                    .addParams("orgin", "1")
                    .addParams("version", version)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                    LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                    if (mLinkWap != null) {
                        linkWap = mLinkWap;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    if (response.length() > 0) {
                        Logger.i("response1=", response.toString());
                        // Only a body whose first character is '{' is parsed as JSON. Anything
                        // else shows an error toast and leaves linkWap unchanged, with no cache
                        // fallback.
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            if (jsonObj.getString("code").equals("1")) {
                                String data = jsonObj.getString("data");
                                // An empty or "{}" data value brings nothing new, so the cached
                                // LinkWap is used instead.
                                if (!data.equals("") && !data.equals("{}")) {
                                    // The whole response is parsed, not just the data member, so
                                    // LinkWap mirrors the full envelope and getData() reaches the
                                    // inner object.
                                    linkWap = new Gson().fromJson(response, LinkWap.class);
                                    if (linkWap != null) {
                                        Logger.i("linkWap1");
                                        mCache.put("linkwap", linkWap);
                                        // The stored version is what the next getLinkWap call
                                        // reads back at its start and posts as its version
                                        // parameter.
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
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                                if (mLinkWap != null) {
                                    linkWap = mLinkWap;
                                }
                            }
                        } else {
                            CustomToast.ImageToast(mContext,
                                    "返回数据出错，请重试", Toast.LENGTH_SHORT);
                        }
                    } else {
                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                    }
                }
            });
        } else {
            // Offline, the cache is the only source, so the link rows still work if an earlier run
            // stored a LinkWap.
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
            if (mLinkWap != null) {
                linkWap = mLinkWap;
            }
        }
    }

    /**
     * 获取最新数据
     */
    private void getApkVersion() {
        // Posts the installed version and os=1. A JSON body with code "1" and non-empty data is
        // parsed into SoftUpdate and saved through spUtil, with no change to this screen. Unlike
        // getLinkWap, there is no cached fallback, and an empty body is ignored without a toast.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.UTIL_APKVERSION)
                    .addHeader("token", X_API_KEY)
                    .addParams("version", GetAppVersion.getVersion(mContext))
                    .addParams("os", "1")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (response.length() > 0) {
                        Logger.i("response1=", response.toString());
                        // A body that does not start with '{' gets the same toast text that
                        // getLinkWap uses for an empty response.
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            if (jsonObj.getString("code").equals("1")) {
                                String data = jsonObj.getString("data");
                                if (!data.equals("") && !data.equals("{}")) {
                                    SoftUpdate softUpdate = JSON.parseObject(data, SoftUpdate.class);
                                    spUtil.setSoftUpdate(softUpdate, mContext);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
        } else {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }


    @Override
    public void initLinstener() {
        // All three link rows follow one pattern: each passes a different URL from
        // linkWap.getData() and a fixed title to Guide_Activity under the "url" and "title"
        // extras.
        rlHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is handled only when isNotFastDoubleClick() returns true.
                if (isNotFastDoubleClick()) {
                    // If the request is still pending, or it failed and nothing was cached,
                    // linkWap is null and the click is dropped.
                    if (linkWap != null) {
                        Intent intent = new Intent(About_Activity.this, Guide_Activity.class);
                        intent.putExtra("url", linkWap.getData().getHelp_center_url());
                        intent.putExtra("title", "帮助中心");
                        startActivity(intent);
                    }
                }
            }
        });
        rlMianze.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    if (linkWap != null) {
                        Intent intent = new Intent(About_Activity.this, Guide_Activity.class);
                        intent.putExtra("url", linkWap.getData().getRelief_info_url());
                        intent.putExtra("title", "免责声明");
                        startActivity(intent);
                    }
                }
            }
        });
        rlUserXieyi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    if (linkWap != null) {
                        Intent intent = new Intent(About_Activity.this, Guide_Activity.class);
                        intent.putExtra("url", linkWap.getData().getUser_use_protocol_url());
                        intent.putExtra("title", "用户使用协议");
                        startActivity(intent);
                    }
                }
            }
        });
        rlVersion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    // Connectivity is checked at click time rather than at start. The row view and
                    // the manual-check mode are handed to UpdateManager.
                    if (NetUtil.hasNetwork(mContext)) {
                        // Any exception from building or running the update check is caught and
                        // printed, so a failed check leaves the activity running.
                        try {
                            new UpdateManager(About_Activity.this, rlVersion).checkUpdate(UpdateManager.CHECK_MANUAL);
                        } catch (Exception e) {//异常全捕获。
                            e.printStackTrace();
                        }
                    } else {
                        CustomToast.ImageToast(mContext, "没有检测到网络，请检查你的网络设置", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start comes before the session resume here, and onPause ends the page before
        // pausing, so the two analytics calls stay in matching order.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

}

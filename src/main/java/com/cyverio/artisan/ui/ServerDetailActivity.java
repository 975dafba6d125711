/*
 * Shows the detail screen for one item, identified by the int extra "ID". initView uses the views
 * bound in loadLayout. It reads the ID, requests the item data, puts ServerDetailFragment in the
 * front panel and sets up the WebView in the behind panel. The response handler fills data,
 * disables buying for the user's own item, loads the details URL into the WebView and draws the
 * follow state. A ServerEvent with isRefresh 1 repeats the request while the activity is started.
 * Back, consult, follow and buy clicks all go through onViewClicked. Follow posts a toggle and
 * redraws the state from the reply, and buy is handed to the fragment.
 */
package com.cyverio.artisan.ui;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bleu.widget.slidedetails.SlideDetailsLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.callback.ISlideCallback;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.ServerEvent;
import com.cyverio.artisan.fragment.ServerDetailFragment;
import com.cyverio.artisan.model.home.ZuoPinHomePageBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerDetailActivity extends Base_SwipeBackActivity implements ISlideCallback {
    /**
     * These fields are filled by ServerDetailActivity$$ViewBinder when loadLayout calls
     * ButterKnife.bind, and they are null again after unbinding.
     */
    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.rl_base_root)
    RelativeLayout rlBaseRoot;
    @BindView(R.id.slidedetails_front)
    FrameLayout slidedetailsFront;
    @BindView(R.id.slidedetails_behind)
    WebView slidedetailsBehind;
    @BindView(R.id.slidedetails)
    SlideDetailsLayout mSlideDetailsLayout;
    @BindView(R.id.tv_zixun)
    TextView tvZixun;
    @BindView(R.id.iv_good_detai_collect_unselect)
    ImageView ivGoodDetaiCollectUnselect;
    @BindView(R.id.iv_good_detai_collect_select)
    ImageView ivGoodDetaiCollectSelect;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.ll_good_detail_collect)
    LinearLayout llGoodDetailCollect;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    /**
     * The progress dialog is shown before each request and dismissed in both onError and
     * onResponse.
     */
    private MyDialog myDialog;
    private String TAG = "ServerDetailActivity";
    /**
     * Holds -1 when the starting intent carries no "ID" extra. Otherwise it is sent as "id" or
     * "goodsId" in every request.
     */
    private int goodID;
    private ServerDetailFragment serverDetailFragment;
    /**
     * Null until a response with code "1" parses. The consult click checks it before using the IM
     * id.
     */
    private ZuoPinHomePageBean.DataBean data;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_server_detail);
        ButterKnife.bind(this);
        //把当前实例添加到集合中
        SharePreferenceUtil.payActivity.add(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an already registered subscriber registers again, and onStart can run
        // many times over the activity's life.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Because the activity unregisters here, refresh events posted while it is stopped are not
        // received. Registration resumes on the next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initLinstener() {

    }
    /**
     * Holds 1 when the server marks the item as the user's own. It is copied from the last
     * successful response.
     */
    int selfGoods = 0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServerEvent event) {
        // Only an isRefresh of exactly 1 triggers a new request; any other value is ignored.
        if (event.getIsRefresh() == 1) {
            //服务器详情，刷新
            getServerData();
        }
    }
    @Override
    public void initView() {
        tvTitleName.setVisibility(View.INVISIBLE);
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // With the -1 default there is no request, so the follow views and WebView keep their
        // layout state.
        goodID = getIntent().getIntExtra("ID", -1);
        if (goodID != -1) {
            getServerData();
        }
        FragmentManager fm = getSupportFragmentManager();
        serverDetailFragment = new ServerDetailFragment();
        // The fragment replaces whatever the front panel holds. commit is asynchronous, so the
        // fragment is attached shortly after this line, not immediately.
        fm.beginTransaction().replace(R.id.slidedetails_front, serverDetailFragment).commit();
        final WebSettings settings = slidedetailsBehind.getSettings();
        settings.setJavaScriptEnabled(true);   //设置支持JavaScript
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // Returning true without loading anything means tapped links inside the details page are
        // not followed.
        slidedetailsBehind.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            class Inner {

                void setLoadWithOverviewMode(boolean value) {
                    settings.setLoadWithOverviewMode(value);
                }
            }
            Inner inner = new Inner();
            inner.setLoadWithOverviewMode(true);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // When the user is logged in but DemoCache has no account, ContactIM is started with the
        // stored key.
        if (spUtil.isLogin()) {
            if (TextUtils.isEmpty(DemoCache.getAccount())) {
                ContactIM contactIM=new ContactIM(mContext,spUtil.getOneyKey());
                contactIM.getIM();
            }
        }
    }

    //服务器接口数据请求
    private void getServerData() {
        // The request carries the stored key as the "token" header. gpsX is the longitude and gpsY
        // the latitude.
        myDialog.dialogShow();
        OkHttpUtils
                .post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_SERVICE_BANNER)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("id", "" + goodID)
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpsY", spUtil.getLatitude())
                .addParams("districtId", spUtil.getDistrictId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(final String response, int i) {
                        Logger.i(TAG + "获取作品主页数据成功" + response);
                        myDialog.dialogDismiss();
                        try {
                            // A reply without "code" makes getString throw JSONException, which
                            // the outer catch only prints. The dialog is already dismissed by
                            // then.
                            JSONObject jsonObject = new JSONObject(response);
                            final String code = jsonObject.getString("code");
                            // The reply takes one of three paths: "1" fills the screen, "201"
                            // shows msg and closes the screen, and any other code leaves
                            // everything as it was.
                            if ("1".equals(code)) {
                                try {
                                    ZuoPinHomePageBean zuoPinHomePageBean = new Gson().fromJson(response, ZuoPinHomePageBean.class);
                                    data = zuoPinHomePageBean.getData();
                                    selfGoods = data.getSelfGoods();
                                    // Once selfGoods is 1, the buy button is greyed and disabled.
                                    // This handler never re-enables it, so a later refresh
                                    // returning 0 leaves it disabled.
                                    if (selfGoods == 1) {
                                        tvGoodDetailBuy.setBackgroundColor(getResources().getColor(R.color.text_guangzhu_color));
                                        tvGoodDetailBuy.setEnabled(false);
                                    }

                                    final String goodsDetails = data.getGoodsDetails();
                                    if (!TextUtils.isEmpty(goodsDetails)) {
                                        // Posting to the decor view queues the load on the main
                                        // thread, so it runs after this callback returns.
                                        getWindow().getDecorView().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                slidedetailsBehind.loadUrl(goodsDetails);
                                            }
                                        });
                                    } else {
                                        // With an empty details field, a fixed page is loaded
                                        // instead, so the behind panel is never left blank after a
                                        // successful reply.
                                        getWindow().getDecorView().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                slidedetailsBehind.loadUrl("https://h5.m.taobao.com/app/detail/desc.html?spm=a2147.7709145.tools.1.21c3c407F91nAa&_target=_blank&_format=true#!type=1&relatedRec=false&id=547630642483");
                                            }
                                        });
                                    }
                                    // A follow value of 1 shows the followed state (blue text,
                                    // selected icon). Any other value shows the unfollowed state.
                                    int follow = data.getFollow();
                                    if (follow == 1) {
                                        tvShoucang.setText("已关注");
                                        ivGoodDetaiCollectUnselect.setVisibility(View.GONE);
                                        ivGoodDetaiCollectSelect.setVisibility(View.VISIBLE);
                                        tvShoucang.setTextColor(ContextCompat.getColor(ServerDetailActivity.this, R.color.text_blue));
                                    } else {
                                        tvShoucang.setText("关注");
                                        ivGoodDetaiCollectUnselect.setVisibility(View.VISIBLE);
                                        ivGoodDetaiCollectSelect.setVisibility(View.GONE);
                                        tvShoucang.setTextColor(ContextCompat.getColor(ServerDetailActivity.this, R.color.text_title_color));
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取作品主页接口数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "作品主页,数据解析异常！", Toast.LENGTH_SHORT).show();
                                }

                            } else if (code.equals("201")) {
                                CustomToast.ImageToast(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                                mContext.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void openDetails(boolean smooth) {
        // smooth is passed straight to the layout, which decides whether the panel animates.
        mSlideDetailsLayout.smoothOpen(smooth);
    }

    @Override
    public void closeDetails(boolean smooth) {
        mSlideDetailsLayout.smoothClose(smooth);
    }

    /**
     * Single handler for the title-bar back icon, consult, follow and buy. Each action except back
     * proceeds only when isNotFastDoubleClick() returns true.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.tv_zixun, R.id.ll_good_detail_collect, R.id.tv_good_detail_buy})
    public void onViewClicked(View view) {
        // Login state is read once per click, and each branch below uses that value.
        boolean isLogin = spUtil.isLogin();
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                // The back icon is not guarded by isNotFastDoubleClick, unlike the other three
                // actions.
                AnimFinsh();
                break;
            case R.id.tv_zixun:
                if (isNotFastDoubleClick()) {
                    if (isLogin) {
                        // Before the first successful reply, data is null and a consult tap does
                        // nothing. With data but an empty IM id, the tap shows the
                        // contact-customer toast.
                        if(data!=null){
                            if(!TextUtils.isEmpty(data.getImId())){
                                SessionHelper.startP2PSession(mContext,data.getImId());
                            }else{
                                CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.contactCustomer),Toast.LENGTH_SHORT);
                            }

                        }
                    } else {
                        spUtil.startLoginUI(this);
                    }
                }
                break;
            case R.id.ll_good_detail_collect:
                if (isNotFastDoubleClick()) {
                    if (isLogin) {
                        sendIsShoucang();
                    } else {
                        spUtil.startLoginUI(this);
                    }
                }
                break;
            case R.id.tv_good_detail_buy:
                if (isNotFastDoubleClick()) {
                    // The login check for buying is left to the fragment, which receives isLogin
                    // and the buy button.
                    serverDetailFragment.onClickAddCart(isLogin,tvGoodDetailBuy);
                }
                break;
        }
    }


    //添加到购物车
    private void AddShopCart() {
        myDialog.dialogDismiss();
        // Posts goodID as "goodsId" with the token header to the add-to-cart URL.
        OkHttpUtils
                .post()
                .url(HttpConstant.ADD_SHOP_CART)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", "" + goodID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.json(TAG + "添加到购物车", response);
                        myDialog.dialogDismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String code = jsonObject.getString("code");
                            // Only a code of "1" shows the server's msg; other codes and failures
                            // show nothing.
                            if ("1".equals(code)) {
                                Toast.makeText(ServerDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Toggles the follow state with a "coclletType" of "1". The server's "data" text decides which
     * state is drawn afterwards.
     */
    private void sendIsShoucang() {
        myDialog.dialogShow();
        OkHttpUtils
                .post()
                .url(HttpConstant.COLLECT_OPT)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("id", "" + goodID)
                .addParams("coclletType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        myDialog.dialogDismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // If the reply text equals the followed label, the followed style
                                // is drawn. Any other text is shown as the label in the unfollowed
                                // style. Example: a reply of "关注" shows "关注" with the unselected
                                // icon.
                                if ("已关注".equals(jsonObject.getString("data"))) {
                                    tvShoucang.setText(jsonObject.getString("data"));
                                    ivGoodDetaiCollectUnselect.setVisibility(View.GONE);
                                    ivGoodDetaiCollectSelect.setVisibility(View.VISIBLE);

                                    tvShoucang.setTextColor(ContextCompat.getColor(ServerDetailActivity.this, R.color.text_blue));
                                } else {
                                    tvShoucang.setText(jsonObject.getString("data"));
                                    ivGoodDetaiCollectUnselect.setVisibility(View.VISIBLE);
                                    ivGoodDetaiCollectSelect.setVisibility(View.GONE);
                                    tvShoucang.setTextColor(ContextCompat.getColor(ServerDetailActivity.this, R.color.text_title_color));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}

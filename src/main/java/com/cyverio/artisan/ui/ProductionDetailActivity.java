/*
 * Shows the detail page for one item, whose id comes from the "ID" intent extra. initView puts
 * ProductionDetailFragment in the front pane of a SlideDetailsLayout and sets up the WebView
 * behind it. getZuopinData posts the id to the server, loads the returned detail URL into that
 * WebView, and sets the cart, buy and follow controls from the response. Clicks go through
 * onViewClicked, which dispatches by view id to chat, the follow toggle, the fragment's cart and
 * buy handlers, or closing. A ProductEvent with refresh flag 1 re-runs the fetch, and sharePage
 * with the UMShareListener callbacks covers sharing; bannerdata, goodID and the saved button
 * appearance are shared by these paths.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.cyverio.artisan.event.ProductEvent;
import com.cyverio.artisan.fragment.ProductionDetailFragment;
import com.cyverio.artisan.model.home.ZuoPinHomePageBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：作品或水平的详情</p>
 */
public class ProductionDetailActivity extends Base_SwipeBackActivity implements ISlideCallback, UMShareListener {
    /**
     * Prefix for every Logger message from this screen.
     */
    private String TAG = "ProductionDetailActivity";
    @BindView(R.id.slidedetails_front)
    FrameLayout slidedetailsFront;
    @BindView(R.id.slidedetails_behind)
    WebView slidedetailsBehind;
    @BindView(R.id.slidedetails)
    SlideDetailsLayout mSlideDetailsLayout;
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
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    private MyDialog myDialog;
    private ProductionDetailFragment productionDetailFragment;
    /**
     * Set from the "ID" extra, with -1 when it is absent. Each request sends it as text, so 42 is
     * posted as "42".
     */
    private int goodID;

    @Override
    public void loadLayout() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_production_detail);
        // Binding must happen before initView or any handler reads the @BindView fields.
        ButterKnife.bind(this);
        SharePreferenceUtil.payActivity.add(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every stop, and EventBus rejects registering the same
        // subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Refresh events posted while the activity is stopped are not received.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductEvent event) {
        // Only a flag of 1 triggers a refetch; any other value is ignored.
        if (event.getIsRefresh() == 1) {
            getZuopinData();
        }
    }

    @Override
    public void initView() {
        // INVISIBLE hides the title but keeps its space in the title bar.
        tvTitleName.setVisibility(View.INVISIBLE);
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // The cart and buy buttons' original text and backgrounds are saved here so
        // resetBuyButtons can restore them after a response disables them. ConstantState lets each
        // restore create a fresh Drawable, and a missing background stays null.
        shopCartText = tvGoodDetailShopCart.getText();
        shopCartBackground = tvGoodDetailShopCart.getBackground() == null ? null : tvGoodDetailShopCart.getBackground().getConstantState();
        buyBackground = tvGoodDetailBuy.getBackground() == null ? null : tvGoodDetailBuy.getBackground().getConstantState();
        goodID = getIntent().getIntExtra("ID", -1);
        // With no id, no initial fetch is made, but the fragment and WebView are still set up.
        if (goodID != -1) {
            getZuopinData();
        }
        FragmentManager fm = getSupportFragmentManager();
        productionDetailFragment = new ProductionDetailFragment();
        // The fragment fills the front FrameLayout; onViewClicked later calls onClickAddCart and
        // onClickGoBuy on this same instance.
        fm.beginTransaction().replace(R.id.slidedetails_front, productionDetailFragment).commit();
        //WebView可以直接使用webview中的WebSettings
        WebSettings settings = slidedetailsBehind.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Returning true keeps the WebView from loading a tapped link at all, so only loadUrl
        // calls change its page.
        slidedetailsBehind.setWebViewClient(new WebViewClient() {//拦截点击的链接，不做跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            new Object() {
                public void setLoadWithOverviewMode(boolean overview) {
                    settings.setLoadWithOverviewMode(overview);
                }
            }.setLoadWithOverviewMode(true);
        }
        // LOAD_DEFAULT lets the WebView use its cache according to the HTTP cache headers.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //如果APP没有登录到登录接口拿IM信息
        if (spUtil.isLogin() && TextUtils.isEmpty(DemoCache.getAccount())) {
            ContactIM contactIM = new ContactIM(mContext, spUtil.getOneyKey());
            contactIM.getIM();
        }
    }

    /**
     * Shows the dialog and posts the id with the token header; both callbacks dismiss the dialog.
     * Code "1" fills the page and "201" shows the server msg and closes the screen. Any other code
     * leaves the page as it was, and a body that is not JSON or has no "code" is only printed.
     */
    private void getZuopinData() {

        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_ZUOPIN_BANNER)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("id", goodID + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myDialog.dialogDismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(TAG + "获取作品主页数据成功", response);
                Logger.d(TAG + "获取作品主页数据成功", response);
                myDialog.dialogDismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        try {
                            // A JsonSyntaxException is caught here so a malformed payload gives a
                            // toast instead of ending the callback silently.
                            ZuoPinHomePageBean zuoPinHomePageBean = new Gson().fromJson(response, ZuoPinHomePageBean.class);
                            bannerdata = zuoPinHomePageBean.getData();
                            final String goodsDetails = bannerdata.getGoodsDetails();
                            if (!TextUtils.isEmpty(goodsDetails)) {
                                // The load is posted to the decor view's queue, so it runs after
                                // this callback returns.
                                getWindow().getDecorView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        slidedetailsBehind.loadUrl(goodsDetails);
                                    }
                                });
                            } else {
                                getWindow().getDecorView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        slidedetailsBehind.loadUrl("https://h5.m.taobao.com/app/detail/desc.html?spm=a2147.7709145.tools.1.21c3c407F91nAa&_target=_blank&_format=true#!type=1&relatedRec=false&id=547630642483");
                                    }
                                });
                            }
                            // Buttons are reset first because the two checks below only ever
                            // disable them. If one response has goodsNum 0 and a later refresh has
                            // goodsNum 3, the reset re-enables both buttons and restores the
                            // original text and background.
                            resetBuyButtons();
                            //点击加入购物车，如果商品的库存变成0，按钮文字变成已售罄，并且点击无效
                            if (!TextUtils.isEmpty(String.valueOf(bannerdata.getGoodsNum())) && bannerdata.getGoodsNum() == 0) {
                                tvGoodDetailShopCart.setText("已售罄");
                                tvGoodDetailShopCart.setBackgroundColor(getResources().getColor(R.color.text_shouqing));
                                tvGoodDetailShopCart.setEnabled(false);
                                tvGoodDetailBuy.setBackgroundColor(getResources().getColor(R.color.text_guangzhu_color));
                                tvGoodDetailBuy.setEnabled(false);
                            }

                            selfGoods = bannerdata.getSelfGoods();
                            // With selfGoods 1, both buttons are disabled the same way, but the
                            // cart text is left unchanged; a sold-out item of one's own gets both
                            // treatments.
                            if (selfGoods == 1) {
                                tvGoodDetailShopCart.setBackgroundColor(getResources().getColor(R.color.text_shouqing));
                                tvGoodDetailShopCart.setEnabled(false);
                                tvGoodDetailBuy.setBackgroundColor(getResources().getColor(R.color.text_guangzhu_color));
                                tvGoodDetailBuy.setEnabled(false);
                            }

                            int follow = bannerdata.getFollow();
                            // Follow 1 shows the followed state, and any other value shows the
                            // unfollowed state, using the same four views sendIsShoucang updates.
                            if (follow == 1) {
                                tvShoucang.setText("已关注");
                                tvShoucang.setTextColor(ContextCompat.getColor(ProductionDetailActivity.this, R.color.text_blue));
                                ivGoodDetaiCollectUnselect.setVisibility(View.GONE);
                                ivGoodDetaiCollectSelect.setVisibility(View.VISIBLE);
                            } else {
                                tvShoucang.setText("关注");
                                tvShoucang.setTextColor(ContextCompat.getColor(ProductionDetailActivity.this, R.color.text_title_color));
                                ivGoodDetaiCollectUnselect.setVisibility(View.VISIBLE);
                                ivGoodDetaiCollectSelect.setVisibility(View.GONE);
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
    public void initLinstener() {

    }

    @Override
    public void openDetails(boolean smooth) {
        mSlideDetailsLayout.smoothOpen(smooth);
    }

    @Override
    public void closeDetails(boolean smooth) {
        mSlideDetailsLayout.smoothClose(smooth);
    }

    /**
     * An action runs only when isNotFastDoubleClick returns true; the back arrow skips that check.
     * Cart and buy pass the login state on and let the fragment decide what happens when logged
     * out.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.tv_zixun, R.id.ll_good_detail_collect, R.id.tv_good_detail_shop_cart, R.id.tv_good_detail_buy})
    public void onViewClicked(View view) {
        // The login state is read once per click; chat and follow go to the login screen when
        // logged out.
        boolean login = spUtil.isLogin();
        switch (view.getId()) {
            case R.id.tv_zixun:
                if (isNotFastDoubleClick()) {
                    if (login) {
                        // Until a fetch has succeeded, bannerdata is null and a chat click does
                        // nothing.
                        if (bannerdata != null) {
                            // An empty IM id shows the contactCustomer string instead of opening a
                            // session.
                            if (!TextUtils.isEmpty(bannerdata.getImId())) {
                                SessionHelper.startP2PSession(mContext, bannerdata.getImId());// 第一个参数为上下文，第二个参数为对方的ID
                            } else  {
                                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.contactCustomer), Toast.LENGTH_SHORT);
                            }
                        }
                    } else {
                        spUtil.startLoginUI(this);
                    }
                }
                break;
            case R.id.ll_good_detail_collect:
                if (isNotFastDoubleClick()) {
                    if (login) {
                        sendIsShoucang();
                    } else {
                        spUtil.startLoginUI(this);
                    }
                }
                break;
            case R.id.tv_good_detail_shop_cart:
                if (isNotFastDoubleClick()) {
                    productionDetailFragment.onClickAddCart(login);
                }
                break;
            case R.id.tv_good_detail_buy:
                if (isNotFastDoubleClick()) {
                    productionDetailFragment.onClickGoBuy(login);
                }
                break;
            case R.id.iv_titlebar_left:
                AnimFinsh();
                break;
        }
    }

    //添加到购物车
    private void AddShopCart() {


        myDialog.dialogDismiss();
        // This request sends "goodsId" where the other requests send "id", and only code "1" gives
        // feedback, as a toast of the server msg.
        OkHttpUtils.post().url(HttpConstant.ADD_SHOP_CART)
                .addHeader("token", spUtil.getOneyKey()).addParams("goodsId", goodID + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myDialog.dialogDismiss();
            }

            @Override
            public void onResponse(String response, int id) {

                Logger.json(TAG + "添加到购物车", response);
                myDialog.dialogDismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Toast.makeText(ProductionDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Posts the id with coclletType "1" and takes the new state from the response. A data value of
     * "已关注" shows the followed state; any other text is displayed as given and shows the
     * unfollowed state.
     */
    private void sendIsShoucang() {


        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.COLLECT_OPT)
                .addHeader("token", spUtil.getOneyKey()).addParams("id", goodID + "").addParams("coclletType", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myDialog.dialogDismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                myDialog.dialogDismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        if ("已关注".equals(jsonObject.getString("data"))) {
                            tvShoucang.setText(jsonObject.getString("data"));
                            ivGoodDetaiCollectUnselect.setVisibility(View.GONE);
                            ivGoodDetaiCollectSelect.setVisibility(View.VISIBLE);
                            tvShoucang.setTextColor(ContextCompat.getColor(ProductionDetailActivity.this, R.color.text_blue));
                        } else {
                            tvShoucang.setText(jsonObject.getString("data"));
                            ivGoodDetaiCollectUnselect.setVisibility(View.VISIBLE);
                            ivGoodDetaiCollectSelect.setVisibility(View.GONE);
                            tvShoucang.setTextColor(ContextCompat.getColor(ProductionDetailActivity.this, R.color.text_title_color));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Stays null until the first response is parsed; the chat and share paths check it before use.
     */
    ZuoPinHomePageBean.DataBean bannerdata = null;
    private CharSequence shopCartText;
    private Drawable.ConstantState shopCartBackground;
    private Drawable.ConstantState buyBackground;

    /**
     * Restores the cart text and both backgrounds captured in initView and re-enables both
     * buttons, undoing the sold-out and selfGoods changes.
     */
    private void resetBuyButtons() {
        tvGoodDetailShopCart.setText(shopCartText);
        tvGoodDetailShopCart.setBackgroundDrawable(shopCartBackground == null ? null : shopCartBackground.newDrawable(getResources()));
        tvGoodDetailShopCart.setEnabled(true);
        tvGoodDetailBuy.setBackgroundDrawable(buyBackground == null ? null : buyBackground.newDrawable(getResources()));
        tvGoodDetailBuy.setEnabled(true);
    }
    /**
     * Holds the last selfGoods value received; only getZuopinData reads it.
     */
    int selfGoods = 0;

    /**
     * 作品主页 友盟分享
     */
    public void sharePage() {
        // Share data comes from the last fetch; the first cover image becomes the thumbnail, and a
        // null or empty list leaves the share without one.
        if (bannerdata != null) {
            UMWeb web = new UMWeb(bannerdata.getShareUrl());
            web.setTitle(bannerdata.getGoodsName());
            List<String> coverPath = bannerdata.getCoverPath();
            if (coverPath != null && !coverPath.isEmpty()) {
                UMImage image = new UMImage(this, coverPath.get(0));
                web.setThumb(image);  //缩略图
            }
            web.setDescription("我在手艺集市发现了一件不错的匠作，很适合你哦。");//描述
            // The share sheet offers four platforms, and this activity receives the outcome
            // through the UMShareListener methods below.
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(this)
                    .open();
        } else {
            Toast.makeText(this, "没有获取到分享URL", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        CustomToast.ImageToast(this, "分享成功", Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The throwable's message is appended as is, so a throwable without a message shows
        // "null".
        CustomToast.ImageToast(this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        CustomToast.ImageToast(this, "取消分享", Toast.LENGTH_LONG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share flow returns through onActivityResult, so the result is forwarded for the
        // share callbacks above to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

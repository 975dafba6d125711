/*
 * Shows the detail page for one service: a looping image banner, price and shop information,
 * service parameters, a web-loaded description and the first page of reviews. initView reads the
 * item id from the launching intent and, when one is present, getZuopinData posts it with location
 * data. That callback fills the views, builds the banner through setBanner and chains
 * getPingjiaData for the reviews. MyAdapterbanner, the gallery listeners and the startSlide
 * runnable share the mImageViews, indicators, mItemSelectIndex and mOnTouch state. onScrollChanged
 * fades the title bar against the banner height, and onViewClicked handles the bound clicks,
 * gating follow, cart and consult on login.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hankkin.library.GradationScrollView;
import com.hankkin.library.ScrollViewContainer;
import com.hankkin.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.QiaoJiangPingjiaAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.home.QiaoJiangPingjiaBean;
import com.cyverio.artisan.model.home.ZuoPinHomePageBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.PixelUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGallery;
import com.cyverio.artisan.view.MyRecyclerView;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务详情
 */
public class ServiceDetailActivity extends Base_SwipeBackActivity implements GradationScrollView.ScrollViewListener {

    private String TAG = "ServiceDetailActivity";
    /**
     * Seven fixed two-line labels, one per tab in the choiceTime popup, added in array order. The
     * toast shown on tab selection reports the index into this array.
     */
    public static final String[] tabTitle = {"今天\n 05月05日", "明天\n 05月06日", "周二\n 05月07日", "周三\n 05月08日", "周四\n 05月09日", "周五\n 05月10日", "周六\n 05月11日"};

    @BindView(R.id.tv_fangshi)
    TextView tvFangshi;
    @BindView(R.id.tv_haoshi)
    TextView tvHaoshi;
    @BindView(R.id.tv_tiqianyuyue)
    TextView tvTiqianyuyue;
    @BindView(R.id.ll_service_time)
    LinearLayout llServiceTime;
    @BindView(R.id.rl_buy_num)
    RelativeLayout rlBuyNum;
    @BindView(R.id.bt_reduce)
    Button btReduce;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.viewgallery_banner)
    MyGallery viewgalleryBanner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.iv_add_pic)
    TextView ivAddPic;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    @BindView(R.id.tv_dsh_value)
    TextView tvDshValue;
    @BindView(R.id.et_jz_title)
    TextView etJzTitle;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.rl_recommend_more)
    RelativeLayout rlRecommendMore;
    @BindView(R.id.iv_my_icon01)
    RoundImageView ivMyIcon01;
    @BindView(R.id.txt_art_name)
    TextView txtArtName;
    @BindView(R.id.txt_art_des)
    TextView txtArtDes;
    @BindView(R.id.tv_good_detail_tuodong)
    TextView tvGoodDetailTuodong;
    @BindView(R.id.scrollview)
    GradationScrollView scrollview;
    @BindView(R.id.tv_good_detail_daodi)
    TextView tvGoodDetailDaodi;

    @BindView(R.id.sv_container)
    ScrollViewContainer svContainer;
    @BindView(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @BindView(R.id.tv_good_detail_title_good)
    TextView tvGoodDetailTitleGood;
    @BindView(R.id.iv_good_detai_shop)
    ImageView ivGoodDetaiShop;
    @BindView(R.id.iv_good_detai_share)
    ImageView ivGoodDetaiShare;
    @BindView(R.id.ll_good_detail)
    RelativeLayout llGoodDetail;
    @BindView(R.id.iv_good_detai_collect_unselect)
    ImageView ivGoodDetaiCollectUnselect;
    @BindView(R.id.iv_good_detai_collect_select)
    ImageView ivGoodDetaiCollectSelect;
    @BindView(R.id.ll_good_detail_collect)
    LinearLayout llGoodDetailCollect;
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    @BindView(R.id.ll_xiangqing_top)
    RelativeLayout llXiangqingTop;
    @BindView(R.id.wv_good_detail_content)
    WebView wvGoodDetailContent;

    @BindView(R.id.tv_zuopin_pingjia_more)
    TextView tvZuopinPingjiaMore;
    @BindView(R.id.rv_pingjia_list)
    MyRecyclerView rvPingjiaList;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.tv_enable_time)
    TextView tv_enable_time;
    @BindView(R.id.tv_no_pingjia)
    TextView tv_no_pingjia;
    @BindView(R.id.tv_nenggong_server)
    TextView tv_nenggong_server;

    /**
     * Built on the first choiceTime call and reused afterwards, so its listeners are wired only
     * once.
     */
    private PopupWindow popupwindowPro;
    private QiaoJiangPingjiaAdapter qiaoJiangPingjiaAdapter;
    private QiaoJiangPingjiaBean qiaoJiangPingjiaBean;
    /**
     * The item id from the launching intent's "ID" extra, where -1 means none was passed. The
     * follow and add-to-cart requests also send this id.
     */
    private int goodID;
    /**
     * Holds the payload from the last successful detail response and stays null until then.
     * onViewClicked checks it before opening a chat or the full review list.
     */
    ZuoPinHomePageBean.DataBean data = null;
    /**
     * Display metrics read in initView to size the banner items from the screen width.
     */
    DisplayMetrics outMetrics;

    /**
     * Must run before initView and initLinstener, which both read the bound fields. It hides the
     * buy-quantity row and shows the service-time block.
     */
    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_zuo_ping_detail);
        ButterKnife.bind(this);
        rlBuyNum.setVisibility(View.GONE);
        llServiceTime.setVisibility(View.VISIBLE);
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        // Reads the full display height in pixels through the window manager. initView uses it to
        // size the banner.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Loading dialog shown by the detail, follow and add-to-cart requests and dismissed in both
     * their error and response callbacks. The review request does not use it.
     */
    private MyDialog myDialog;

    @Override
    public void initView() {
        // Lets the top bar draw under a translucent status bar. The negative top margin below
        // raises it by a quarter of the status-bar height, so a 96 px bar gives a -24 px margin.
        // The cast requires llXiangqingTop's parent to be a LinearLayout.
        StatusBarUtil.setTranslucentForImageView(ServiceDetailActivity.this, llXiangqingTop);
        android.widget.LinearLayout.LayoutParams params1 = (android.widget.LinearLayout.LayoutParams) llXiangqingTop.getLayoutParams();
        params1.setMargins(0, -StatusBarUtil.getStatusBarHeight(ServiceDetailActivity.this) / 4, 0, 0);
        llXiangqingTop.setLayoutParams(params1);

        ViewGroup.LayoutParams params = viewgalleryBanner.getLayoutParams();
        // The banner height is a third of the screen height, so a 1920 px screen gives 640 px. The
        // integer math multiplies before it divides.
        params.height = getScreenHeight(ServiceDetailActivity.this) * 2 / 6;
        viewgalleryBanner.setLayoutParams(params);

        svContainer = new ScrollViewContainer(getApplicationContext());
        outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        // Sets the item size used by setBanner: full screen width by about two thirds of it. A
        // 1080 px width gives 719 px after truncation. initLinstener later overwrites height with
        // the measured banner height, which onScrollChanged also uses.
        height = (int) (0.666 * outMetrics.widthPixels);
        rvPingjiaList.setLayoutManager(new LinearLayoutManager(this));
        myDialog = new MyDialog(ServiceDetailActivity.this, R.style.FullHeightDialog);

        // The default of -1 marks a missing extra, and only a real id triggers the detail request.
        goodID = getIntent().getIntExtra("ID", -1);
        Logger.d(TAG, "goodID:" + goodID);
        if (goodID != -1) {
            getZuopinData();
        }
        initWebView();
        // When the user is logged in but the cached IM account is empty, a ContactIM fetch runs.
        // It uses the same stored key that the requests send as their token header.
        if (spUtil.isLogin() && TextUtils.isEmpty(DemoCache.getAccount())) {
            ContactIM contactIM = new ContactIM(mContext, spUtil.getOneyKey());
            contactIM.getIM();
        }

    }

    /**
     * Configures the WebView that getZuopinData loads with the description URL. It turns on
     * JavaScript, file access and multiple windows, turns zoom off and allows network images.
     */
    private void initWebView() {
        WebSettings webSettings = wvGoodDetailContent.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);//可以加载图片
    }

    /**
     * Posts the item id with the stored longitude, latitude and district id, sending the stored
     * key as the token header. Only a response whose code is "1" updates the page. Any other code,
     * or a body that is not JSON, leaves the views as laid out and only closes the dialog.
     */
    private void getZuopinData() {
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_SERVICE_BANNER).addHeader("token", spUtil.getOneyKey())
                .addParams("id", "" + goodID)
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpsY", spUtil.getLatitude())
                .addParams("districtId", spUtil.getDistrictId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myDialog.dialogDismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i(TAG + "获取作品主页数据成功" + response);
                myDialog.dialogDismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // getString coerces the value to text, so a numeric code of 1 in the JSON also
                    // matches "1".
                    if ("1".equals(code)) {
                        try {//处理服务器数据
                            ZuoPinHomePageBean zuoPinHomePageBean = new Gson().fromJson(response, ZuoPinHomePageBean.class);
                            data = zuoPinHomePageBean.getData();
                            // setBanner catches its own exceptions, so a bad cover list does not
                            // stop the fields below from being filled.
                            setBanner(data);
                            // Reviews are requested with the id from the response rather than
                            // goodID, always starting at page 1.
                            getPingjiaData(1, String.valueOf(data.getId()));

                            tvDshValue.setText(data.getGoodsName());
                            etJzTitle.setText("￥" + data.getPrice());
                            tvSaleNum.setText("服务人数：" + data.getSalesNum());
                            // A serviceFlag of 0 shows the tv_nenggong_server notice, and any
                            // other value hides it.
                            if (data.getServiceFlag() == 0) {
                                tv_nenggong_server.setVisibility(View.VISIBLE);
                            } else {
                                tv_nenggong_server.setVisibility(View.GONE);
                            }
                            // An empty label is hidden with INVISIBLE rather than GONE, so it
                            // keeps its space and the surrounding layout does not shift.
                            if (!TextUtils.isEmpty(data.getGoodsLabel())) {
                                ivAddPic.setText(data.getGoodsLabel());
                                ivAddPic.setVisibility(View.VISIBLE);
                            } else {
                                ivAddPic.setVisibility(View.INVISIBLE);
                            }
                            // A follow value of 1 shows the followed state: the "已关注" text, the
                            // selected icon and blue text. Any other value shows the unfollowed
                            // state. sendIsShoucang later switches between the same two looks.
                            int follow = data.getFollow();
                            if (follow == 1) {
                                tvShoucang.setText("已关注");
                                ivGoodDetaiCollectUnselect.setVisibility(View.GONE);
                                ivGoodDetaiCollectSelect.setVisibility(View.VISIBLE);
                                tvShoucang.setTextColor(ContextCompat.getColor(ServiceDetailActivity.this, R.color.text_blue));
                            } else {
                                tvShoucang.setText("关注");
                                ivGoodDetaiCollectUnselect.setVisibility(View.VISIBLE);
                                ivGoodDetaiCollectSelect.setVisibility(View.GONE);
                                tvShoucang.setTextColor(ContextCompat.getColor(ServiceDetailActivity.this, R.color.text_title_color));
                            }
                            // An empty logo path shows the default icon directly. A failed Picasso
                            // load falls back to the same drawable.
                            if (TextUtils.isEmpty(data.getLogoPath())) {
                                ivMyIcon01.setImageResource(R.drawable.home_78);
                            } else {
                                Picasso.with(mContext)
                                        .load(data.getLogoPath())
                                        .fit()
                                        .tag("MBusTab")
                                        .error(R.drawable.home_78)
                                        .into(ivMyIcon01);
                            }
                            if (!TextUtils.isEmpty(data.getShopName())) {
                                txtArtName.setText(data.getShopName());
                            }
                            if (!TextUtils.isEmpty(data.getSelfDescription())) {
                                txtArtDes.setText(data.getSelfDescription());
                            }

                            // goodsDetails is loaded into the WebView as a URL. An empty value
                            // leaves the WebView blank.
                            if (!TextUtils.isEmpty(data.getGoodsDetails()))
                                wvGoodDetailContent.loadUrl(data.getGoodsDetails());

                            if (!TextUtils.isEmpty(data.getBookTime()))
                                tv_enable_time.setText(data.getBookTime());
                            Logger.i("ServiceParas" + data.getServiceParas());
                            // The service parameters may be null, in which case these three texts
                            // keep their layout values. When they are present and serviceTime is
                            // empty, the duration shows the fixed "不定" text. The advance booking
                            // time is printed as received.
                            if (data.getServiceParas() != null) {
                                tvFangshi.setText("方式：" + data.getServiceParas().getServiceWay());
                                if (!TextUtils.isEmpty(data.getServiceParas().getServiceTime())) {
                                    tvHaoshi.setText("耗时：" + data.getServiceParas().getServiceTime() + "小时");
                                }else{
                                    tvHaoshi.setText("耗时：不定");
                                }
                                tvTiqianyuyue.setText("提前预约：" + data.getServiceParas().getAdvanceOrderTime() + "小时");
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Logger.e(TAG + "获取作品主页接口数据：数据解析异常！" + e.toString());
                            Toast.makeText(mApplication, "作品主页,数据解析异常！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed to the stack trace, and no message reaches
                    // the user.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests one page of reviews for goodsId with page size 3 and sets a new adapter on every
     * success. An empty page shows the no-reviews text and hides both the list and the more link.
     * A code other than "1" shows that text and hides the list but leaves the more link as it was.
     * Network errors are ignored.
     */
    private void getPingjiaData(int pageNo, String goodsId) {
        OkHttpUtils.post().url(HttpConstant.JIANGZUO_PINGJIA).addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", goodsId)
                .addParams("pageNo", "" + pageNo)
                .addParams("pageSize", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(TAG + "获取评论列表数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {//处理服务器数据
                                    qiaoJiangPingjiaBean = new Gson().fromJson(response, QiaoJiangPingjiaBean.class);
                                    List<QiaoJiangPingjiaBean.DataBean> data = qiaoJiangPingjiaBean.getData();
                                    // This local data shadows the activity's data field. The
                                    // adapter receives only this page's review list.
                                    qiaoJiangPingjiaAdapter = new QiaoJiangPingjiaAdapter(ServiceDetailActivity.this, data);
                                    rvPingjiaList.setAdapter(qiaoJiangPingjiaAdapter);
                                    if (data.size() > 0) {
                                        tv_no_pingjia.setVisibility(View.GONE);
                                        rvPingjiaList.setVisibility(View.VISIBLE);
                                        tvZuopinPingjiaMore.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_no_pingjia.setVisibility(View.VISIBLE);
                                        tvZuopinPingjiaMore.setVisibility(View.GONE);
                                        rvPingjiaList.setVisibility(View.GONE);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取评论列表数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                tv_no_pingjia.setVisibility(View.VISIBLE);
                                rvPingjiaList.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 页面点击实现
     *
     * @param view
     */
    @OnClick({R.id.tv_zixun, R.id.ll_good_detail_collect, R.id.tv_good_detail_shop_cart, R.id.tv_good_detail_buy, R.id.iv_good_detai_back, R.id.tv_zuopin_pingjia_more})
    public void onViewClicked(View view) {
        // Login state is read once per click. The consult, follow and cart cases send a logged-out
        // user to the login screen instead of acting.
        boolean isLogin = spUtil.isLogin();
        switch (view.getId()) {
            case R.id.tv_zixun:
                if (isLogin) {//客服
                    // Before the detail has loaded, data is null and a consult tap does nothing.
                    // An item without an IM id shows the contactCustomer toast instead of opening
                    // a chat.
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getImId())) {
                            SessionHelper.startP2PSession(mContext, data.getImId());
                        } else {
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.contactCustomer), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    spUtil.startLoginUI(this);
                }
                break;
            //收藏
            case R.id.ll_good_detail_collect:
                if (isLogin) {
                    sendIsShoucang();
                } else {
                    spUtil.startLoginUI(this);
                }
                break;
            //加入购物车
            case R.id.tv_good_detail_shop_cart:
                if (isLogin) {
                    AddShopCart();
                } else {
                    spUtil.startLoginUI(this);
                }
                break;
            //马上购买
            case R.id.tv_good_detail_buy:
                // Buy only shows the gongneng_hint message, whether or not the user is logged in.
                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.gongneng_hint), Toast.LENGTH_SHORT);
                break;
            //退出
            case R.id.iv_good_detai_back:
                AnimFinsh();
                break;
            //评价更多
            case R.id.tv_zuopin_pingjia_more:
                // Proceeds only when isNotFastDoubleClick() returns true and the detail has loaded.
                if (isNotFastDoubleClick() && data != null && !TextUtils.isEmpty(String.valueOf(data.getId()))) {
                    // The id is passed as a long extra under "USERID", together with type
                    // "product".
                    Intent intent = new Intent(this, PingJiaMoreActivity.class);
                    intent.putExtra("USERID", Long.valueOf(data.getId()));
                    intent.putExtra("type","product");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 点击收藏
     */
    private void sendIsShoucang() {
        // Toggles follow for goodID with coclletType 1, and the server's data text decides the new
        // state. Exactly "已关注" gives the selected icon and blue text, and any other text gives the
        // unfollowed look. That text becomes the label either way.
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.COLLECT_OPT).addHeader("token", spUtil.getOneyKey())
                .addParams("id", "" + goodID).addParams("coclletType", "1")
                .build().execute(new StringCallback() {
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
                            tvShoucang.setTextColor(ContextCompat.getColor(ServiceDetailActivity.this, R.color.text_blue));
                        } else {
                            tvShoucang.setText(jsonObject.getString("data"));
                            ivGoodDetaiCollectUnselect.setVisibility(View.VISIBLE);
                            ivGoodDetaiCollectSelect.setVisibility(View.GONE);
                            tvShoucang.setTextColor(ContextCompat.getColor(ServiceDetailActivity.this, R.color.text_title_color));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 服务时间弹窗
     */
    private void choiceTime(TextView tvGoodDetailBuy) {
        // On first use, builds the popup with the quantity field, time tabs and close and confirm
        // buttons; later calls only show it again, centred in the window of the given view. The
        // quantity buttons, tabs and confirm button act only on the popup's own views and report
        // through toasts.
        if (popupwindowPro == null) {
            View view = View.inflate(mContext, R.layout.pop_choice_time, null);
            Button btnCut = (Button) view.findViewById(R.id.bt_reduce);
            Button btnAdd = (Button) view.findViewById(R.id.bt_add);
            RecyclerView recyclerViewTime = (RecyclerView) view.findViewById(R.id.rv_time);
            // Rebinds the etNum field to the popup's EditText. From here on, etNum refers to the
            // popup field rather than the one in the page layout.
            etNum = (EditText) view.findViewById(R.id.et_num);
            etNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    // Warns only when the trimmed text becomes exactly "0". Other values,
                    // including empty text, pass silently.
                    if (!TextUtils.isEmpty(etNum.getText().toString().trim()) && etNum.getText().toString().trim().equals("0")) {
                        Toast.makeText(mApplication, "请至少选择一件", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            //减
            btnCut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reduce never goes below 1: text 1 becomes 0 and is reset to "1", while 5
                    // becomes 4. The cursor is moved to the end after each change so further
                    // typing appends.
                    Integer number = new Integer(etNum.getText().toString().trim());
                    int newNum = number - 1;
                    if (newNum <= 0) {
                        etNum.setText("1");
                        etNum.setSelection(etNum.getText().length());
                    } else {
                        etNum.setText("" + newNum);
                        etNum.setSelection(etNum.getText().length());
                    }
                }
            });
            //加
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Add has no upper bound, and each tap writes the parsed value plus one.
                    Integer number = new Integer(etNum.getText().toString().trim());
                    int newNum = number + 1;
                    etNum.setText("" + newNum);
                    etNum.setSelection(etNum.getText().length());
                }
            });


            // Lays the time slots out in three columns. No adapter is set on this list within this
            // method.
            recyclerViewTime.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            //退出
            view.findViewById(R.id.iv_close_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupwindowPro.dismiss();
                }
            });
            //服务时间完成点击

            view.findViewById(R.id.btn_queding).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(ServiceDetailActivity.this, etNum.getText().toString().trim(), Toast.LENGTH_SHORT).show();
                    popupwindowPro.dismiss();
                }
            });
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_time);

            for (int i = 0; i < tabTitle.length; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitle[i]));
            }
            //可以滑动的方式
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Toast.makeText(mApplication, "" + tab.getPosition(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Created with the application context. The touch interceptor below closes the popup
            // when a touch lands outside it.
            popupwindowPro = PopupWindowUtil.getPopupWindow(this.getApplicationContext(), view);
            popupwindowPro.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            // Dismisses the popup and consumes ACTION_OUTSIDE so the outside touch goes no
            // further. Every other event returns false and is handled normally.
            popupwindowPro.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupwindowPro.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        // Runs on every call, including the first, before the popup is shown in the centre of the
        // anchor's window.
        popupwindowPro.update();
        popupwindowPro.setAnimationStyle(R.style.PopupAnimation);
        popupwindowPro.showAtLocation(tvGoodDetailBuy, Gravity.CENTER, 0, 0);
    }


    /**
     * 设置BANNER
     */
    private void setBanner(ZuoPinHomePageBean.DataBean data) {
        // Rebuilds the banner for new data. It creates one centre-cropped image view per cover
        // path, sized width by height, and one dot per image in the indicator row, with the first
        // dot selected. It replaces the mImageViews and indicators arrays, which the adapter and
        // selection listener read. Any exception inside is printed and swallowed, leaving whatever
        // part was already built.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // views is emptied and refilled with each inflated item, but the adapter serves
        // mImageViews, not this list.
        views.removeAll(views);
        try {
            LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout1.setMargins(5, 0, 5, 0);
            indicators = new ImageView[data.getCoverPath().size()];
            indicator.removeAllViews();
            mImageViews = new ImageView[data.getCoverPath().size()];
            for (int i = 0; i < data.getCoverPath().size(); i++) {
                View convertView = inflater.inflate(R.layout.item_banner, null);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.img_banner);
                // Gallery.LayoutParams are needed because the adapter returns the image view
                // itself as the gallery child. width comes from initView, and height is the
                // measured banner height once initLinstener has run.
                Gallery.LayoutParams lp = new Gallery.LayoutParams(width, height);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each image is resized to 250 dp square and centre-cropped. The NO_CACHE policy
                // skips reading it from Picasso's memory cache.
                Picasso.with(this)
                        .load(data.getCoverPath().get(i))
                        .resize(PixelUtil.dp2px(250.0F), PixelUtil.dp2px(250.0F))
                        .centerCrop()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .into(imageView);
                mImageViews[i] = imageView;
                views.add(convertView);
                indicators[i] = new ImageView(mContext);
                indicators[i].setLayoutParams(layout1);
                indicators[i].setBackgroundResource(R.drawable.dot_unselected);
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.drawable.dot_selected);
                }
                indicator.addView(indicators[i]);
            }
            // A single image hides the dot row, since there is nothing to page through.
            if (data.getCoverPath().size() == 1) {
                indicator.setVisibility(View.GONE);
            }
            viewgalleryBanner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // With three or more images the adapter reports an almost endless count, so
                    // positions are folded back by modulo. For example, with four images position
                    // 401 selects dot 1.
                    position = position >= indicators.length ? position % indicators.length : position;
                    setImageBackground(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            viewgalleryBanner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // A finger down clears mOnTouch, so the next slide tick skips advancing.
                        // Returning false lets the gallery still handle the touch.
                        mOnTouch = false;
                    }
                    return false;
                }
            });
            // startSlide sets starthander to 1, so only the first setBanner call starts the
            // repeating slide task, even if the data is reloaded.
            if (starthander == 0) {
                startSlide(viewgalleryBanner);
            }
            viewgalleryBanner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isNotFastDoubleClick()) {
                    }
                }
            });
            viewgalleryBanner.setAdapter(pagerAdapter);
            // With three or more images the start is length × 100, for example 400 for four
            // images. That is index 0 after the modulo and leaves room to swipe backwards. With
            // one or two images the start is 0.
            if (mImageViews.length >= 3) {
                viewgalleryBanner.setSelection(mImageViews.length * 100);
            } else {
                viewgalleryBanner.setSelection(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //自定义pagerAdapter
    public class MyAdapterbanner extends BaseAdapter {
        /**
         * The count drives the looping. More than two images report Integer.MAX_VALUE so the
         * gallery never reaches an end, one or two report their exact number, and no data yet
         * reports 0.
         */
        @Override
        public int getCount() {
            if (mImageViews != null) {
                int temp = mImageViews.length > 2 ? Integer.MAX_VALUE : mImageViews.length;
                return temp;
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Maps any position onto the image array and records the index in mItemSelectIndex,
            // which startSlide checks. For example, position 401 with four images returns image 1.
            // The same ImageView instance is returned for every position that folds onto it, and
            // convertView is not used.
            if (position >= mImageViews.length) {
                mItemSelectIndex = position % mImageViews.length;
            } else {
                mItemSelectIndex = position;
            }
            return mImageViews[mItemSelectIndex];
        }
    }


    //自动轮播
    public void startSlide(final MyGallery gallery) {
        // Marks the slider as started, then posts a task on slideHandler that re-posts itself
        // every 3000 ms until onDestroy removes all callbacks.
        starthander = 1;
        slideHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    // If mOnTouch is false, a touch happened since the last tick. This tick then
                    // skips the advance and resets the flag to true, so sliding resumes one tick
                    // later.
                    if (mOnTouch) {
                        // mItemSelectIndex stays -1 until the adapter has returned a view, so
                        // nothing moves before the banner is filled.
                        if (mItemSelectIndex >= 0) {
                            // Two images alternate between positions 0 and 1. More than two step
                            // to the next position in the endless range, and a single image never
                            // moves.
                            if (gallery.getCount() == 2
                                    && gallery.getSelectedItemPosition() == 1) {// 最後一張
                                gallery.setSelection(0);

                            } else if (gallery.getCount() == 2
                                    && gallery.getSelectedItemPosition() == 0) {

                                gallery.setSelection(1);
                            } else if (gallery.getCount() > 2) {
                                gallery.setSelection(gallery
                                        .getSelectedItemPosition() + 1);
                            }
                        }
                        slideHandler.postDelayed(this, 3000);
                    } else {
                        slideHandler.postDelayed(this, 3000);
                        mOnTouch = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }


    /**
     * Gives the selectItems dot the selected drawable and every other dot the unselected one.
     * selectItems must be a valid index, which onItemSelected ensures by folding the position.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[selectItems].setBackgroundResource(R.drawable.dot_selected);
            if (selectItems != i) {
                indicators[i].setBackgroundResource(R.drawable.dot_unselected);
            }
        }
    }

    /**
     * The adapter is created with the activity and reads mImageViews at call time, so setBanner
     * only needs to replace the array and reset the adapter.
     */
    private MyAdapterbanner pagerAdapter = new MyAdapterbanner();
    private ImageView[] mImageViews;
    /**
     * Stays -1 until the adapter's first getView call, and startSlide waits for a non-negative
     * value.
     */
    private int mItemSelectIndex = -1;
    private ImageView[] indicators = null;
    private List<View> views = new ArrayList<View>();
    private final Handler slideHandler = new Handler();
    private int width = 100;//ImageView宽度
    /**
     * Both start at 100 px. initView sets them from the screen width, and initLinstener then
     * replaces height with the measured banner height used for the title fade.
     */
    public int height = 100;//ImageView高度
    /**
     * Shared between the gallery's touch listener and the slide task, both of which run on the
     * main thread.
     */
    public boolean mOnTouch = true;
    private int starthander = 0;

    @Override
    protected void onDestroy() {
        // Removes every pending slide task before teardown, which stops the self-reposting
        // runnable.
        slideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initLinstener() {
        // Waits for a layout pass so the banner has its measured height, stores that height, and
        // only then attaches the scroll listener. onScrollChanged therefore fades against the
        // measured banner height rather than the width-based estimate.
        ViewTreeObserver vto = viewgalleryBanner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llGoodDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = viewgalleryBanner.getHeight();
                scrollview.setScrollViewListener(ServiceDetailActivity.this);
            }
        });
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Uses three ranges of the scroll offset y. At or above the top the bar is transparent and
        // the title colour is left as it was. Within the banner height both fade in, and past it
        // both are fully opaque.
        if (y <= 0) {   //设置标题的背景颜色
            llGoodDetail.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 0 && y <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // Alpha grows linearly with y. For example, a 640 px banner scrolled 320 px gives a
            // scale of 0.5 and an alpha of 127 after truncation. The title fades in as white and
            // the bar as dark grey (40, 40, 40).
            float scale = (float) y / height;
            float alpha = (255 * scale);
            tvGoodDetailTitleGood.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            llGoodDetail.setBackgroundColor(Color.argb((int) alpha, 40, 40, 40));
        } else {
            tvGoodDetailTitleGood.setTextColor(Color.WHITE);
            llGoodDetail.setBackgroundColor(Color.argb(255, 40, 40, 40));
        }
    }


    /**
     * 加入购物车
     */
    private void AddShopCart() {
        // Adds goodID with quantity 1 and a fixed service-time string. On code "1" the server's
        // msg is shown as a toast, while any other code or a network error only closes the dialog.
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.ADD_SHOP_CART).addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", "" + goodID)
                .addParams("buyNum", "1")
                .addParams("serviceTime", "17-06-12 09:00-11:00")
                .build().execute(new StringCallback() {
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
                        Toast.makeText(ServiceDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}

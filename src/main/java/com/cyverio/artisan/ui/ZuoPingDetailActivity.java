/*
 * Shows one work item's detail page. The item id comes from the launching Intent's "ID" extra and
 * is sent in a token-authenticated POST. A successful reply is stored in data and fills the banner
 * gallery, price, sales and stock, follow state, shop info and detail web page. That reply then
 * starts a second request for the first three reviews. Until the first reply arrives, data is
 * null, and the quantity, more-reviews and consult actions do nothing. Add to cart checks only the
 * typed amount and login, and the follow request uses only goodID. A Handler loop advances the
 * banner every three seconds and skips one step after a touch. The scroll position fades in the
 * title bar over the banner's measured height.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
 * Implements the scroll callback, so onScrollChanged receives the detail scroll view's position
 * once initLinstener registers this activity.
 */
public class ZuoPingDetailActivity extends Base_SwipeBackActivity implements GradationScrollView.ScrollViewListener {

    /**
     * Used as the prefix for every log message in this class.
     */
    private String TAG = "ZuoPingDetailActivity";
    @BindView(R.id.rl_buy_num)
    RelativeLayout rlBuyNum;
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
    @BindView(R.id.bt_reduce)
    Button btReduce;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_change_num)
    RelativeLayout llChangeNum;
    @BindView(R.id.rl_recommend_more)
    RelativeLayout rlRecommendMore;
    @BindView(R.id.iv_my_icon01)
    RoundImageView ivMyIcon01;
    @BindView(R.id.txt_art_name)
    TextView txtArtName;
    @BindView(R.id.txt_art_des)
    TextView txtArtDes;
    @BindView(R.id.wv_good_detail_content)
    WebView wvGoodDetailContent;
    @BindView(R.id.tv_zuopin_pingjia_more)
    TextView tvZuopinPingjiaMore;
    @BindView(R.id.rv_pingjia_list)
    MyRecyclerView rvPingjiaList;
    @BindView(R.id.tv_no_pingjia)
    TextView tv_no_pingjia;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;

    private MyDialog myDialog;
    private QiaoJiangPingjiaBean qiaoJiangPingjiaBean;
    private QiaoJiangPingjiaAdapter qiaoJiangPingjiaAdapter;

    /**
     * Holds the Intent's "ID" extra, or -1 when it is missing. The page request, add to cart and
     * follow requests all send this value. The review request instead sends data.getId() from the
     * reply.
     */
    private int goodID;
    /**
     * Stays -1 until the banner adapter has produced its first item view. startSlide will not move
     * the gallery while the value is negative.
     */
    private int mItemSelectIndex = -1;

    /**
     * Null until a successful page reply has been parsed. The quantity increase, more reviews,
     * consult and add to cart actions check for null before using it.
     */
    private ZuoPinHomePageBean.DataBean data;

    /**
     * Holds one dot per cover image. setBanner rebuilds it, and the item-selected listener indexes
     * it by the real image position.
     */
    private ImageView[] indicators = null;
    /**
     * Backs MyAdapterbanner. Each array entry is returned directly as the gallery item for its
     * position.
     */
    private ImageView[] mImageViews;
    /**
     * Holds the inflated banner item layouts. setBanner empties it before adding new ones.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * width and height size each gallery item in setBanner. height starts at two thirds of the
     * screen width in initView. After the first layout pass, initLinstener replaces it with the
     * banner's measured height, which is also the fade distance in onScrollChanged.
     */
    private int width = 100;
    public int height = 100;
    /**
     * Set to 1 by the first startSlide call, so a later setBanner does not start a second timer
     * chain. onDestroy also sets it to 1.
     */
    private int starthander = 0;
    /**
     * Set to false by a touch-down on the banner. The next timer tick skips its advance and sets
     * the flag back to true.
     */
    public boolean mOnTouch = true;
    /**
     * Created when the activity is constructed, so its tasks run on that thread's looper.
     * onDestroy clears every pending task.
     */
    private final Handler slideHandler = new Handler();
    /**
     * A single adapter instance is reused. It reads mImageViews at call time, so it reflects the
     * latest setBanner run.
     */
    private MyAdapterbanner pagerAdapter = new MyAdapterbanner();
    DisplayMetrics outMetrics;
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

    /**
     * Sets the layout and binds the annotated fields. Everything that uses those fields has to run
     * after this.
     */
    @Override
    public void loadLayout() {

        setContentView(R.layout.activity_zuo_ping_detail);
        ButterKnife.bind(this);
    }

    /**
     * Returns the default display's full height in pixels. initView uses it to size the banner.
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    @Override
    public void initView() {
        //导航栏沉浸
        StatusBarUtil.setTranslucentForImageView(this, llXiangqingTop);
        //重新赋值距离
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llXiangqingTop.getLayoutParams();
        // Moves the top bar up by a quarter of the status bar height. For example, a 96 px status
        // bar gives a top margin of -24 px.
        params1.setMargins(0, -StatusBarUtil.getStatusBarHeight(this) / 4, 0, 0);
        llXiangqingTop.setLayoutParams(params1);

        //重新设置高度
        android.view.ViewGroup.LayoutParams params = viewgalleryBanner.getLayoutParams();
        // Sets the banner to one third of the screen height. The multiply runs before the integer
        // divide, so 1920 * 2 / 6 gives 640.
        params.height = getScreenHeight(this) * 2 / 6;
        viewgalleryBanner.setLayoutParams(params);
        //初始化头部
        svContainer = new ScrollViewContainer(getApplicationContext());
        //获取屏幕参数
        outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Gallery items take the full screen width and roughly two thirds of it as height. For
        // example, 1080 px wide gives a height of (int) 719.28, which is 719.
        width = outMetrics.widthPixels;
        height = (int) (outMetrics.widthPixels * 0.666);
        rvPingjiaList.setLayoutManager(new LinearLayoutManager(this));
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // Without the "ID" extra no request is sent, so the page keeps its layout placeholders and
        // data stays null.
        goodID = getIntent().getIntExtra("ID", -1);
        if (goodID != -1) {
            getZuopinData();
        }

        initWebView();
        // Runs only for a logged-in user when DemoCache.getAccount() is empty. In that case
        // ContactIM.getIM is called with the stored token.
        if (spUtil.isLogin()) {
            if (TextUtils.isEmpty(DemoCache.getAccount())) {
                ContactIM contactIM = new ContactIM(mContext, spUtil.getOneyKey());
                contactIM.getIM();
            }
        }

    }

    /**
     * Turns on JavaScript, file access, DOM storage and multiple windows, and turns off zoom. The
     * detail address is loaded into this view later, once the page data arrives.
     */
    private void initWebView() {

        WebSettings webSettings = wvGoodDetailContent.getSettings();

        //支持js、允许访问文件
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // 设置不启动缩放支持
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);


    }

    /**
     * 联网取数据
     */
    private void getZuopinData() {

        // The progress dialog is dismissed in both onError and onResponse, so any completed
        // request removes it.
        myDialog.dialogShow();

        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_ZUOPIN_BANNER)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("id", goodID + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(TAG + "获取作品主页数据成功", response);
                        Logger.d(TAG + "获取作品主页数据成功", response);
                        myDialog.dialogDismiss();

                        // Only the reply code "1" fills the page. Any other code does nothing
                        // after the dialog closes. A reply with no "code" field throws a
                        // JSONException, which is caught below.
                        String code = null;
                        try {
                            code = new JSONObject(response).getString("code");
                            if ("1".equals(code)) {
                                try {
                                    ZuoPinHomePageBean gsonBean = new Gson().fromJson(response, ZuoPinHomePageBean.class);
                                    data = gsonBean.getData();
                                    // The banner is built first. The review request then uses the
                                    // id from the reply, not goodID, so it depends on data being
                                    // set on the line above.
                                    setBanner(data);

                                    getPingjiaData(1, String.valueOf(data.getId()));

                                    tvDshValue.setText(data.getGoodsName());
                                    etJzTitle.setText("￥" + data.getPrice());
                                    // Shows the sold count and the stock count. For example, 12
                                    // and 30 display as "已售 12 / 库存 30".
                                    tvSaleNum.setText("已售 " + data.getSalesNum() + " / 库存 " + data.getGoodsNum());

                                    // INVISIBLE rather than GONE keeps the label's space in the
                                    // layout when there is no label text.
                                    if (TextUtils.isEmpty(data.getGoodsLabel())) {
                                        ivAddPic.setVisibility(View.INVISIBLE);
                                    } else {
                                        ivAddPic.setText(data.getGoodsLabel());
                                        ivAddPic.setVisibility(View.VISIBLE);
                                    }

                                    int follow = data.getFollow();
                                    // Only the value 1 shows the followed text and icon. Any other
                                    // value shows the not-followed state.
                                    if (follow == 1) {
                                        tvShoucang.setText("已关注");
                                        tvShoucang.setTextColor(ContextCompat.getColor(ZuoPingDetailActivity.this, R.color.text_blue));
                                        ivGoodDetaiCollectUnselect.setVisibility(View.GONE);
                                        ivGoodDetaiCollectSelect.setVisibility(View.VISIBLE);
                                    } else {
                                        tvShoucang.setText("关注");
                                        tvShoucang.setTextColor(ContextCompat.getColor(ZuoPingDetailActivity.this, R.color.text_title_color));
                                        ivGoodDetaiCollectUnselect.setVisibility(View.VISIBLE);
                                        ivGoodDetaiCollectSelect.setVisibility(View.GONE);
                                    }


                                    // When there is no logo address, a drawable is shown instead.
                                    // A failed download falls back to the same drawable.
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

                                    // The goods detail field is loaded as an address into the
                                    // WebView. When it is empty, the view is left blank.
                                    if (!TextUtils.isEmpty(data.getGoodsDetails())) {
                                        wvGoodDetailContent.loadUrl(data.getGoodsDetails());
                                    }

                                    // The watcher only warns. When the trimmed text is exactly "0"
                                    // it shows a toast but does not change the value. Empty text
                                    // or "00" produce no warning.
                                    etNum.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            if (!TextUtils.isEmpty(etNum.getText().toString().trim())) {
                                                if (etNum.getText().toString().trim().equals("0")) {
                                                    Toast.makeText(mApplication, "请至少选择一件", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {

                                        }
                                    });


                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取作品主页接口数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "作品主页,数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * Asks for reviews of the given goods id in pages of three. The only caller passes page 1.
     */
    private void getPingjiaData(int pageNo, String goodsId) {

        Logger.d(TAG + "获取评论列表数据", "goodsId:" + goodsId);
        Logger.d(TAG + "spUtil.getOneyKey()" + spUtil.getOneyKey());
        OkHttpUtils.post().url(HttpConstant.JIANGZUO_PINGJIA)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", goodsId)
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i(TAG + "获取评论列表数据", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i(TAG + "获取评论列表数据", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");

                            if ("1".equals(code)) {
                                try {

                                    qiaoJiangPingjiaBean = new Gson().fromJson(response, QiaoJiangPingjiaBean.class);
                                    List<QiaoJiangPingjiaBean.DataBean> data = qiaoJiangPingjiaBean.getData();


                                    // A new adapter is built on every successful reply, replacing
                                    // any earlier list.
                                    qiaoJiangPingjiaAdapter = new QiaoJiangPingjiaAdapter(ZuoPingDetailActivity.this, data);
                                    rvPingjiaList.setAdapter(qiaoJiangPingjiaAdapter);

                                    // An empty list hides both the list and the more link and
                                    // shows the no-reviews text instead.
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
                                // A non-success code shows the no-reviews text and hides the list,
                                // but leaves the more link's visibility unchanged.
                                tv_no_pingjia.setVisibility(View.VISIBLE);
                                rvPingjiaList.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.i(TAG + "json解析异常", e.toString());
                        }


                    }
                });


    }

    /**
     * One handler serves all eight bound clickable views. It reads the login state once, then
     * switches on the tapped view's id.
     */
    @OnClick({R.id.tv_zuopin_pingjia_more, R.id.iv_good_detai_back, R.id.bt_reduce, R.id.bt_add, R.id.tv_good_detail_buy, R.id.ll_good_detail_collect, R.id.tv_zixun, R.id.tv_good_detail_shop_cart})
    public void onViewClicked(View view) {

        boolean isLogin = spUtil.isLogin();
        switch (view.getId()) {
            case R.id.iv_good_detai_back:
                // The back view calls the base class's AnimFinsh.
                AnimFinsh();
                break;
            case R.id.ll_good_detail_collect:
                if (isLogin) {
                    sendIsShoucang();
                } else {
                    spUtil.startLoginUI(ZuoPingDetailActivity.this);
                }
                break;
            case R.id.tv_good_detail_shop_cart:
                // Add to cart needs login and a non-zero amount. For example, "" or "0" show a
                // toast, while "2" calls AddShopCart.
                if (isLogin) {
                    if (!TextUtils.isEmpty(etNum.getText().toString().trim())) {
                        int buyNum = Integer.valueOf(etNum.getText().toString().trim());
                        if (buyNum != 0) {
                            AddShopCart();
                        } else {
                            Toast.makeText(mApplication, "请至少选择一件", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(mApplication, "请至少选择一件", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    spUtil.startLoginUI(ZuoPingDetailActivity.this);
                }
                break;
            case R.id.tv_good_detail_buy:
                // The buy view only shows the gongneng_hint string.
                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.gongneng_hint), Toast.LENGTH_SHORT);
                break;
            case R.id.bt_reduce:
                // Empty text counts as 0, and the result never drops below 1. "4" becomes "3",
                // while "1" and "" both become "1". The cursor is moved to the end after each
                // change.
                int num = TextUtils.isEmpty(etNum.getText().toString().trim()) ? 0 : new Integer(etNum.getText().toString().trim());
                int num2 = num - 1;
                if (num2 <= 0) {
                    etNum.setText("1");
                    etNum.setSelection(etNum.getText().length());
                } else {
                    etNum.setText("" + num2);
                    etNum.setSelection(etNum.getText().length());
                }
                break;
            case R.id.bt_add:
                // Until the page data has loaded there is no stock value to cap against, so the
                // tap is ignored.
                if (data == null) {
                    break;
                }
                int num1 = TextUtils.isEmpty(etNum.getText().toString().trim()) ? 0 : new Integer(etNum.getText().toString().trim());
                int i1 = num1 + 1;
                int goodsNum = data.getGoodsNum();
                // The quantity is capped at the stock count from the last page response. With 5 in
                // stock, 5 + 1 = 6 is clamped to 5. Nothing happens until the page data has
                // loaded.
                if (i1 >= goodsNum) {
                    i1 = goodsNum;
                }
                etNum.setText("" + i1);
                etNum.setSelection(etNum.getText().length());
                break;
            case R.id.tv_zuopin_pingjia_more:

                // Needs both the fast-double-click guard and loaded data. The review screen
                // receives the item id as a long under "USERID" and the type "product".
                if (isNotFastDoubleClick()) {
                    if (data != null && !TextUtils.isEmpty(String.valueOf(data.getId()))) {
                        Intent intent = new Intent(this, PingJiaMoreActivity.class);
                        intent.putExtra("USERID", Long.valueOf(data.getId()));
                        intent.putExtra("type", "product");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_zixun:
                // Needs login and loaded data. An empty IM id shows the contactCustomer string
                // instead of opening a chat.
                if (isLogin) {
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getImId())) {
                            SessionHelper.startP2PSession(mContext, data.getImId());
                        } else {
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.contactCustomer),
                                    Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    spUtil.startLoginUI(ZuoPingDetailActivity.this);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 将作品添加到购物车
     */
    private void AddShopCart() {

        // Returns without a request when the page data is missing, because the goods type comes
        // from it.
        if (data == null) {
            return;
        }
        myDialog.dialogShow();

        // buyNum is parsed again from the text field. onViewClicked has already checked that the
        // text is non-empty and not 0.
        OkHttpUtils.post().url(HttpConstant.ADD_SHOP_CART)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", goodID + "")
                .addParams("goodsType", data.getGoodsType() + "")
                .addParams("buyNum", new Integer(etNum.getText().toString().trim()) + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(TAG + "添加到购物车", response);
                        myDialog.dialogDismiss();

                        String code = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            code = jsonObject.getString("code");
                            // Only a success code gives feedback, showing the server's "msg" text.
                            // Other codes, and failed requests, end silently after the dialog
                            // closes.
                            if ("1".equals(code)) {
                                Toast.makeText(ZuoPingDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    /**
     * 是否收藏
     */
    private void sendIsShoucang() {
        // The request carries only the item id and the type "1", with no wanted state. The new
        // follow state therefore comes entirely from the reply.
        myDialog.dialogShow();

        OkHttpUtils.post().url(HttpConstant.COLLECT_OPT)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("id", "" + goodID)
                .addParams("coclletType", "1")
                .build()
                .execute(new StringCallback() {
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
                                // Only the exact reply text "已关注" shows the followed icon and the
                                // blue color. Any other string is shown as the label with the
                                // not-followed icon.
                                if ("已关注".equals(jsonObject.getString("data"))) {
                                    tvShoucang.setText(jsonObject.getString("data"));
                                    ivGoodDetaiCollectUnselect.setVisibility(View.GONE);
                                    ivGoodDetaiCollectSelect.setVisibility(View.VISIBLE);

                                    tvShoucang.setTextColor(ContextCompat.getColor(ZuoPingDetailActivity.this, R.color.text_blue));

                                } else {
                                    tvShoucang.setText(jsonObject.getString("data"));
                                    ivGoodDetaiCollectUnselect.setVisibility(View.VISIBLE);
                                    ivGoodDetaiCollectSelect.setVisibility(View.GONE);
                                    tvShoucang.setTextColor(ContextCompat.getColor(ZuoPingDetailActivity.this, R.color.text_title_color));

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Builds one image and one dot per cover address, attaches the gallery listeners, starts the
     * timer once, and then sets the adapter and the starting position.
     */
    private void setBanner(final ZuoPinHomePageBean.DataBean data) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Empties the inflated item list so that a repeated call does not keep the old items.
        views.removeAll(views);

        try {
            LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout1.setMargins(5, 0, 5, 0);
            // Both arrays are sized to the cover count. A null cover list throws here and ends in
            // the catch at the end of this method.
            indicators = new ImageView[data.getCoverPath().size()];
            indicator.removeAllViews();
            mImageViews = new ImageView[data.getCoverPath().size()];
            for (int i = 0; i < data.getCoverPath().size(); i++) {
                View convertView = inflater.inflate(R.layout.item_banner, null);
                ImageView v = (ImageView) convertView.findViewById(R.id.img_banner);
                Gallery.LayoutParams gParams = new Gallery.LayoutParams(width,
                        height);
                v.setLayoutParams(gParams);
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each cover is resized to 250 dp square and center-cropped, without memory
                // caching. A placeholder is shown while it loads and if it fails.
                Picasso.with(this)
                        .load(data.getCoverPath().get(i))
                        .resize(PixelUtil.dp2px(250), PixelUtil.dp2px(250))
                        .centerCrop()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .into(v);
                mImageViews[i] = v;
                views.add(convertView);
                indicators[i] = new ImageView(mContext);
                indicators[i].setLayoutParams(layout1);
                indicators[i].setBackgroundResource(R.drawable.dot_unselected);
                // Every dot starts unselected, then the first dot is switched to selected to match
                // the first image.
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.drawable.dot_selected);
                }
                indicator.addView(indicators[i]);
            }

            // A single image hides the dot row, since there is nothing to switch between.
            if (data.getCoverPath().size() == 1) {
                indicator.setVisibility(View.GONE);
            }

            viewgalleryBanner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Maps the adapter's virtual position to the real image index. For example,
                    // with 3 images, position 301 gives 301 % 3 = 1.
                    if (position >= indicators.length) {
                        position = position % indicators.length;
                    }
                    setImageBackground(position);
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // A touch-down only clears mOnTouch. Returning false lets the gallery still handle the
            // touch normally.
            viewgalleryBanner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mOnTouch = false;
                    }
                    return false;
                }
            });

            // starthander is 1 after the first call, so later setBanner runs do not start another
            // timer chain.
            if (starthander == 0) {
                startSlide(viewgalleryBanner);
            }

            viewgalleryBanner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (isNotFastDoubleClick()) {
                        return;
                    }
                }
            });
            viewgalleryBanner.setAdapter(pagerAdapter);
            // With 3 or more images the gallery starts at length * 100, which leaves room to
            // scroll backwards. For example, 4 images start at 400, and 400 % 4 = 0 is the first
            // image.
            if (mImageViews.length >= 3) {
                viewgalleryBanner.setSelection(mImageViews.length * 100);
            } else {
                viewgalleryBanner.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps gallery positions onto mImageViews. With 3 or more images the count is
     * Integer.MAX_VALUE, so the banner appears endless.
     */
    public class MyAdapterbanner extends BaseAdapter {
        @Override
        public int getCount() {
            // A null array gives 0 items. One or two images give their real count, so those short
            // banners do not loop.
            int len = 0;
            if (mImageViews != null) {
                if (mImageViews.length <= 2) {
                    len = mImageViews.length;
                } else {
                    len = Integer.MAX_VALUE;
                }
            }
            return len;
        }

        @Override
        public Object getItem(int item) {
            return item;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Maps the position with a modulo, for example 5 images and position 502 give index 2.
            // It records that index for startSlide and always returns the stored view, ignoring
            // convertView.
            if (position >= mImageViews.length) {
                mItemSelectIndex = position % mImageViews.length;
            } else {
                mItemSelectIndex = position;
            }
            return (mImageViews[mItemSelectIndex]);
        }
    }

    /**
     * Marks the timer as started and posts a task after 3000 ms. Each run posts itself again 3000
     * ms later, so it repeats until onDestroy removes it.
     */
    public void startSlide(final MyGallery gallery) {
        starthander = 1;
        slideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOnTouch == true) {
                        // No move is made until the adapter has produced an item. With two items
                        // the selection toggles between 0 and 1. With more than two it moves
                        // forward by one, and with one item nothing changes.
                        if (mItemSelectIndex >= 0) {
                            if (gallery.getCount() == 2
                                    && gallery.getSelectedItemPosition() == 1) {
                                gallery.setSelection(0);
                            } else if (gallery.getCount() == 2
                                    && gallery.getSelectedItemPosition() == 0) {
                                gallery.setSelection(1);
                            } else if (gallery.getCount() > 2) {
                                gallery.setSelection(gallery.getSelectedItemPosition() + 1);
                            }
                        }
                        slideHandler.postDelayed(this, 3000);
                    } else {
                        // After a touch this tick is skipped and the flag is reset, so automatic
                        // sliding resumes on the following tick.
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
     * Marks the dot at selectItems as selected and every other dot as unselected. selectItems must
     * lie between 0 and indicators.length - 1.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[selectItems]
                    .setBackgroundResource(R.drawable.dot_selected);
            if (selectItems != i) {
                indicators[i].setBackgroundResource(R.drawable.dot_unselected);
            }
        }
    }

    @Override
    public void initLinstener() {
        //                获取顶部图片高度后，设置滚动监听
        ViewTreeObserver vto = viewgalleryBanner.getViewTreeObserver();
        // Waits for a layout pass so the banner has a real height before the scroll listener
        // depends on it.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llGoodDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The measured banner height replaces the earlier estimate. Registering the scroll
                // listener only afterwards means the fade uses this measured value.
                height = viewgalleryBanner.getHeight();
                scrollview.setScrollViewListener(ZuoPingDetailActivity.this);
            }
        });
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top, the bar background goes fully transparent. The title text color is not
        // changed on this path.
        if (y <= 0) {   //设置标题的背景颜色
            llGoodDetail.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 0 && y <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // Alpha grows in proportion to how far the page has scrolled through the banner. With
            // height 640 and y 320, alpha is (int) 127.5, which is 127. Past the banner height
            // nothing is updated, so the last alpha set stays.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            tvGoodDetailTitleGood.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            llGoodDetail.setBackgroundColor(Color.argb((int) alpha, 40, 40, 40));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views again after the base class's onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        starthander = 1;
        // Removes every pending task on this Handler, which stops the banner timer after the
        // activity is destroyed.
        slideHandler.removeCallbacksAndMessages(null);
    }
}

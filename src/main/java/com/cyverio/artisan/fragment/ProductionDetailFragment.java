/*
 * Shows one product's detail page inside ProductionDetailActivity. It reads the product id from
 * the activity intent, posts it to the server, and fills the banner, price, stock, seller block
 * and review list from the reply, then requests the first three reviews. Views are bound in
 * onCreateView and unbound in onDestroyView, and both network callbacks check a bound view for
 * null, so a reply arriving after unbinding is dropped. The quantity field is driven by the plus
 * and minus buttons and read by the public onClickAddCart and onClickGoBuy methods. An EventBus
 * ProductEvent with refresh flag 1 reloads the product.
 */
package com.cyverio.artisan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hankkin.library.GradationScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.QiaoJiangPingjiaAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.event.ProductEvent;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.GoodsBean;
import com.cyverio.artisan.model.home.QiaoJiangPingjiaBean;
import com.cyverio.artisan.model.home.ZuoPinHomePageBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MConfirm_Order_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.MShopcartActivity;
import com.cyverio.artisan.ui.PingJiaMoreActivity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyRecyclerView;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品详情
 *
 * @ClassName: ProductionDetailFragment
 */

public class ProductionDetailFragment extends FragmentBase {

    /**
     * Used as the prefix of every log message from this fragment.
     */
    private String TAG = "ProductionDetailFragment";
    @BindView(R.id.nenggong_banner)
    ConvenientBanner nenggongBanner;
    @BindView(R.id.tv_nenggong_title)
    TextView tvNenggongTitle;
    @BindView(R.id.tv_nenggong_server)
    TextView tvNenggongServer;
    @BindView(R.id.scrollview)
    GradationScrollView scrollview;
    @BindView(R.id.tv_dsh_value)
    TextView tvDshValue;
    @BindView(R.id.et_jz_title)
    TextView etJzTitle;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.ll_xiangqing_top)
    RelativeLayout llXiangqingTop;
    @BindView(R.id.bt_reduce)
    Button btReduce;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_change_num)
    RelativeLayout llChangeNum;
    @BindView(R.id.rl_buy_num)
    RelativeLayout rlBuyNum;
    @BindView(R.id.tv_enable_time)
    TextView tvEnableTime;
    @BindView(R.id.tv_fangshi)
    TextView tvFangshi;
    @BindView(R.id.tv_haoshi)
    TextView tvHaoshi;
    @BindView(R.id.tv_tiqianyuyue)
    TextView tvTiqianyuyue;
    @BindView(R.id.ll_service_time)
    LinearLayout llServiceTime;
    @BindView(R.id.tv_zuopin_pingjia_more)
    TextView tvZuopinPingjiaMore;
    @BindView(R.id.rl_recommend_more)
    RelativeLayout rlRecommendMore;
    @BindView(R.id.rv_pingjia_list)
    MyRecyclerView rvPingjiaList;
    @BindView(R.id.tv_no_pingjia)
    TextView tvNoPingjia;
    @BindView(R.id.iv_my_icon01)
    RoundImageView ivMyIcon01;
    @BindView(R.id.rl_user_info)
    RelativeLayout rLUserInfo;
    @BindView(R.id.txt_art_name)
    TextView txtArtName;
    @BindView(R.id.txt_art_des)
    TextView txtArtDes;
    @BindView(R.id.tv_good_detail_tuodong)
    TextView tvGoodDetailTuodong;
    @BindView(R.id.tv_noReasonReturn)
    TextView tv_noReasonReturn;
    @BindView(R.id.tv_nenggong_back)
    ImageView ivTitlebarLeft;
    @BindView(R.id.img_car)
    ImageView ivTitlebarRight;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Holds the last successfully parsed product and stays null until the first load succeeds. The
     * add, more-reviews and seller clicks check it, and AddShopCart reads goodsType from it.
     */
    private ZuoPinHomePageBean.DataBean data;
    /**
     * Set from the intent extra "ID", defaulting to -1; with -1 no product request is made and
     * data stays null.
     */
    private int goodID;
    private MyDialog myDialog;
    private SharePreferenceUtil spUtil;
    /**
     * Replaced on each successful review reply, together with a freshly built adapter.
     */
    private QiaoJiangPingjiaBean qiaoJiangPingjiaBean;
    //作品评价适配器
    private QiaoJiangPingjiaAdapter qiaoJiangPingjiaAdapter;
    private PromptDialog promptDialog;
    /**
     * The host activity cast to Base_SwipeBackActivity; the share click casts it further to
     * ProductionDetailActivity.
     */
    private Base_SwipeBackActivity mActivity;
    /**
     * The Unbinder returned by ButterKnife, kept only so onDestroyView can clear the bindings.
     */
    private Unbinder bind;


    /**
     * Binding must happen before initView, because initView sets a listener on the bound back
     * arrow and may start a request whose callback writes to bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_production_detail, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The registration in onCreate together with the one in onStart means events are received from
     * creation until the first onStop, and again after each restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus refuses to register the same subscriber twice, so the check keeps the second
        // registration after onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the fragment is stopped are not delivered, so a refresh requested
        // then is lost.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductEvent event) {
        // Only a refresh flag of 1 reloads; any other value is ignored.
        if (event.getIsRefresh() == 1) {
            getZuopinData();
        }
    }

    /**
     * Creates the dialogs and reads the preferences utility that getZuopinData needs, so any
     * reload depends on this having run first.
     */
    private void initView() {
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        promptDialog = new PromptDialog(getActivity());
        spUtil = mApplication.getSpUtil();
        // The id comes from the host activity's intent, not from fragment arguments.
        goodID = getActivity().getIntent().getIntExtra("ID", -1);
        mActivity = ((Base_SwipeBackActivity) this.getActivity());

        Logger.i(TAG, "goodID" + goodID);
        if (goodID != -1) {
            getZuopinData();
        }
        // Tapping the back arrow closes the host through ProductionDetailActivity.AnimFinsh, so
        // this fragment must be hosted by that activity.
        ivTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductionDetailActivity parentActivity = (ProductionDetailActivity) getActivity();
                parentActivity.AnimFinsh();
            }
        });
    }

    /**
     * 获取作品主页轮播图数据
     */
    private void getZuopinData() {
        // The loading dialog is shown here and dismissed in both callbacks, whether the request
        // fails or succeeds.
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_ZUOPIN_BANNER)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("id", "" + goodID)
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
                        // The dialog is dismissed before this check, so a reply arriving after the
                        // views were unbound still clears it and then stops.
                        if (tvDshValue == null)
                            return;
                        String code = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing code throws JSONException and nothing is shown; a code
                            // other than "1" is ignored without any message.
                            code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    ZuoPinHomePageBean zuoPinHomePageBean = new Gson().fromJson(response, ZuoPinHomePageBean.class);
                                    data = zuoPinHomePageBean.getData();
                                    selfGoods = data.getSelfGoods();
                                    //设置轮播图片
                                    setBannerData(data);
                                    //评论列表
                                    getPingjiaData(1, String.valueOf(data.getId()));
                                    // An empty label hides the title row, and a non-empty one
                                    // shows it with the label text.
                                    if (TextUtils.isEmpty(data.getGoodsLabel()))
                                        tvNenggongTitle.setVisibility(View.GONE);
                                    else {
                                        tvNenggongTitle.setVisibility(View.VISIBLE);
                                        tvNenggongTitle.setText(data.getGoodsLabel());
                                    }
                                    tvDshValue.setText(data.getGoodsName());
                                    etJzTitle.setText("￥" + data.getPrice());
                                    // A value of 0 hides the no-reason-return badge; any other
                                    // value shows it.
                                    if (data.getNoReasonReturn() == 0)
                                        tv_noReasonReturn.setVisibility(View.GONE);
                                    else
                                        tv_noReasonReturn.setVisibility(View.VISIBLE);
                                    // With 12 sold and 30 in stock the line reads "已销 12 / 库存 30".
                                    tvSaleNum.setText("已销 " + data.getSalesNum() + " / 库存 " + data.getGoodsNum());
                                    // An empty logo path shows the default icon directly;
                                    // otherwise Picasso loads the URL and falls back to the same
                                    // icon on error.
                                    if (TextUtils.isEmpty(data.getLogoPath())) {
                                        ivMyIcon01.setImageResource(R.drawable.home_78);
                                    } else {
                                        Picasso.with(getActivity())
                                                .load(data.getLogoPath())
                                                .fit()
                                                .tag("MBusTab")
                                                .error(R.drawable.home_78)
                                                .into(ivMyIcon01);
                                    }
                                    // Empty shop name or description leaves the previous text in
                                    // place instead of clearing it.
                                    if (!TextUtils.isEmpty(data.getShopName())) {
                                        txtArtName.setText(data.getShopName());
                                    }
                                    if (!TextUtils.isEmpty(data.getSelfDescription())) {
                                        txtArtDes.setText(data.getSelfDescription());
                                    }
                                    final String jiepandata = data.getGoodsDetails();
                                    if (!TextUtils.isEmpty(jiepandata)) {
                                    }

                                    // The watcher only shows a toast when the trimmed text is
                                    // exactly "0"; it never changes the value itself.
                                    etNum.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                            if (!TextUtils.isEmpty(etNum.getText().toString().trim())) {
                                                if (etNum.getText().toString().trim().equals("0")) {
                                                    Toast.makeText(mApplication, "请至少选择一件", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {

                                        }
                                    });

                                } catch (JsonSyntaxException e) {
                                    // A Gson parse failure is logged and toasted, and the views
                                    // keep whatever they showed before.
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
     * 获取评论列表数据
     */
    private void getPingjiaData(int pageNo, String goodsId) {
        // Requests one page of reviews with a fixed page size of 3; this fragment only ever asks
        // for page 1.
        Logger.d(TAG + "获取评论列表数据", "goodsId:" + goodsId);
        OkHttpUtils.post()
                .url(HttpConstant.JIANGZUO_PINGJIA)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", goodsId)
                .addParams("pageNo", "" + pageNo)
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
                        // Drops the reply if the views were unbound while the request was in
                        // flight.
                        if (rvPingjiaList == null)
                            return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    qiaoJiangPingjiaBean = new Gson().fromJson(response, QiaoJiangPingjiaBean.class);
                                    List<QiaoJiangPingjiaBean.DataBean> nenggongPingjiaBeenlist = qiaoJiangPingjiaBean.getData();
                                    // A new adapter and layout manager are installed on every
                                    // successful reply instead of updating the old adapter.
                                    qiaoJiangPingjiaAdapter = new QiaoJiangPingjiaAdapter((ProductionDetailActivity) getActivity(), nenggongPingjiaBeenlist);
                                    rvPingjiaList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    rvPingjiaList.setAdapter(qiaoJiangPingjiaAdapter);
                                    // A non-empty page shows the list and the "more" link; an
                                    // empty page shows the placeholder and hides both.
                                    if (nenggongPingjiaBeenlist.size() > 0) {
                                        tvNoPingjia.setVisibility(View.GONE);
                                        rvPingjiaList.setVisibility(View.VISIBLE);
                                        tvZuopinPingjiaMore.setVisibility(View.VISIBLE);
                                    } else {
                                        tvNoPingjia.setVisibility(View.VISIBLE);
                                        tvZuopinPingjiaMore.setVisibility(View.GONE);
                                        rvPingjiaList.setVisibility(View.GONE);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取评论列表数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-"1" code shows the placeholder but leaves the "more"
                                // link's visibility unchanged.
                                tvNoPingjia.setVisibility(View.VISIBLE);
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
     * Set from each product reply.
     */
    int selfGoods = 0;

    /**
     * Handles the six clickable views, whose clicks reach this method through the view binder's
     * listeners.
     */
    @OnClick({R.id.img_car, R.id.iv_share, R.id.bt_reduce, R.id.bt_add, R.id.tv_zuopin_pingjia_more, R.id.rl_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_car:
                // isNotFastDoubleClick returns true only when more than 500 ms have passed since the
                // previous call, so the body runs only on a slow click.
                if (isNotFastDoubleClick()) {
                    if (spUtil.isLogin()) {
                        Intent intent = new Intent(getActivity(), MShopcartActivity.class);
                        startActivity(intent);
                    } else
                        spUtil.startLoginUI(getActivity());
                }

                break;
            case R.id.iv_share:
                // Sharing is delegated to the host activity, which must be a
                // ProductionDetailActivity.
                ProductionDetailActivity parentActivity = (ProductionDetailActivity) mActivity;
                parentActivity.sharePage();
                break;
            case R.id.bt_reduce:
                // An empty field counts as 0, and the result never drops below 1. For example, "3"
                // becomes "2", while "1" and "" both become "1".
                Integer integer = TextUtils.isEmpty(etNum.getText().toString().trim()) ? 0 : new Integer(etNum.getText().toString().trim());
                integer--;
                if (integer <= 0) {
                    etNum.setText("1");
                    // Moving the cursor to the end keeps typing after the rewritten digits.
                    etNum.setSelection(etNum.getText().length());


                } else {
                    etNum.setText("" + integer);
                    etNum.setSelection(etNum.getText().length());
                }
                break;
            case R.id.bt_add:
                // Increments the quantity, capped at the stock count from the last product
                // response. Example: with stock 5, "4" and "5" both become "5". With stock 0 the
                // value is held at 1. Nothing happens before the product has loaded.
                if (data == null)
                    break;
                int buyNum = TextUtils.isEmpty(etNum.getText().toString().trim()) ? 0 : new Integer(etNum.getText().toString().trim());
                buyNum++;
                int stock = data.getGoodsNum();

                if (buyNum >= stock) {
                    if (stock == 0)
                        buyNum = 1;
                    else
                        buyNum = stock;
                }
                etNum.setText("" + buyNum);
                etNum.setSelection(etNum.getText().length());
                break;
            case R.id.tv_zuopin_pingjia_more:
                // Opens the full review list, passing the product id as a long under "USERID" with
                // type "product".
                if (isNotFastDoubleClick()) {
                    if (data != null && !TextUtils.isEmpty(String.valueOf(data.getId()))) {
                        Intent moreIntent = new Intent(mActivity, PingJiaMoreActivity.class);
                        moreIntent.putExtra("USERID", Long.valueOf(data.getId()));
                        moreIntent.putExtra("type", "product");
                        startActivity(moreIntent);
                    }
                }
                break;
            case R.id.rl_user_info:
                if (isNotFastDoubleClick()) {

                    // Records the visit through openPageHistory before opening the seller's page,
                    // parsing the string user id as a long for both calls.
                    if (data != null && !TextUtils.isEmpty(data.getUserId())) {
                        Intent intent = new Intent(mActivity, MQJHomepage_Activity.class);
                        spUtil.openPageHistory(Long.valueOf(data.getUserId()), "1");
                        intent.putExtra("craftsmanId", Long.valueOf(data.getUserId()));
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }

                break;

        }
    }

    /*
    * 加入购物车按钮
    *
    * */
    public void onClickAddCart(boolean isLogin) {
        if (etNum != null) {
            int count = TextUtils.isEmpty(etNum.getText().toString().trim()) ? 0 : Integer.valueOf(etNum.getText().toString().trim());
            if (isLogin) {
                if (!TextUtils.isEmpty(etNum.getText().toString().trim()) && count != 0) {
                    AddShopCart();
                } else {
                    Toast.makeText(mApplication, "请至少选择一件", Toast.LENGTH_SHORT).show();
                }
            } else {
                spUtil.startLoginUI(getActivity());
            }
        } else {
            Toast.makeText(mApplication, "ddd", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * One timestamp shared by the cart, more-reviews and seller clicks and the banner tap, so a
     * tap on any one of them within 500 ms of another is ignored.
     */
    private long lastClickTime;


    /**
     * The timestamp updates even on a rejected call, so steady rapid tapping keeps being rejected.
     * With calls at 1000, 1300 and 1900 ms the results are true, false and true, because 1900
     * minus 1300 is 600.
     */
    public boolean isNotFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /*
     * 商品购买
     * */
    public void onClickGoBuy(boolean isLogin) {
        // Reads etNum without a null check, so the views must still be bound. Callers pass the
        // login state in. When the quantity is valid, it wraps goodID and the quantity in a
        // one-item list with an empty service time and opens order confirmation with fromPage
        // "product".
        int count = TextUtils.isEmpty(etNum.getText().toString().trim()) ? 0 : Integer.valueOf(etNum.getText().toString().trim());
        if (isLogin) {
            if (!TextUtils.isEmpty(etNum.getText().toString().trim()) && count != 0) {

                List<GoodsBean> goodsContentList = new ArrayList<>();
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setGoodsId(goodID);
                goodsBean.setBuyNum(new Integer(etNum.getText().toString().trim()));
                goodsBean.setServiceTime("");
                Logger.i("robin:goodsId:" + goodID + "  buyNum:" + etNum.getText().toString().trim());
                goodsContentList.add(goodsBean);
                Intent intent = new Intent(getActivity(), MConfirm_Order_Activity.class);
                intent.putExtra("fromPage", "product");
                intent.putExtra("GOODSCONTENT", (Serializable) goodsContentList);
                startActivity(intent);
            } else {
                Toast.makeText(mApplication, "请至少选择一件", Toast.LENGTH_SHORT).show();
            }
        } else {
            spUtil.startLoginUI(getActivity());
        }
    }

    /*
    * 加入购物车
    * */
    private void AddShopCart() {
        // Posts goodID, the goodsType from the loaded product and the quantity parsed from etNum.
        // Code "1" shows the server's msg as success and "0" shows it as an error; any other code
        // shows nothing.
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(HttpConstant.ADD_SHOP_CART)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", "" + goodID)
                .addParams("goodsType", "" + data.getGoodsType())
                .addParams("buyNum", "" + new Integer(etNum.getText().toString().trim()))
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
                        String code = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));

                            } else if ("0".equals(code)) {
                                promptDialog.showError(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * One holder per banner page: createView builds a centre-cropped ImageView, and UpdateUI loads
     * that page's URL into it, showing the default picture while loading and on error.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，
            // 任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String imageUrl) {
            Picasso.with(getActivity())
                    .load(imageUrl)
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .into(imageView);
        }
    }

    /**
     * Pages come from the product's cover paths, with one URL per page. A page tap, subject to the
     * shared 500 ms throttle, opens a read-only preview of the whole list starting at the tapped
     * position.
     */
    private void setBannerData(final ZuoPinHomePageBean.DataBean data) {

        nenggongBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, data.getCoverPath())

                //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (isNotFastDoubleClick()) {
                            //预览图片
                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mActivity);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths((ArrayList<String>) data.getCoverPath());
                            intent.setIsDelete(false);
                            startActivity(intent);
                        }

                    }
                });

        // Auto-turning every 2000 ms starts only with at least two images; a single image stays
        // still.
        if (data.getCoverPath().size() > 1) {
            //开始自动翻页
            nenggongBanner.startTurning(2000);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog in case a request was still running when the fragment was
        // destroyed.
        myDialog.dialogDismiss();
    }

    /**
     * Reports the share outcome with a long toast on success, error (including the error message)
     * and cancel, and does nothing on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which the null checks in the network callbacks and in
        // onClickAddCart rely on.
        bind.unbind();
    }
}

/*
 * Shows one bookable service. It reads the item id from the host activity's intent, loads the
 * item's details and its first page of reviews over HTTP, and fills the bound views, the banner
 * and the review list. Loading is chained: a first request only triggers a second one, whose
 * parsed result is kept in data and then starts the review request. The buy flow (onClickAddCart,
 * then choiceTime) needs data to be loaded first; it opens a popup whose date tabs come from a
 * service-time request, and the chosen date plus the adapter's chosen slot become the order handed
 * to the confirm-order screen. Callbacks test bound views for null because onDestroyView unbinds
 * them.
 */
package com.cyverio.artisan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hankkin.library.GradationScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.SelectServiceTimeAdapter;
import com.cyverio.artisan.adapter.QiaoJiangPingjiaAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.GoodsBean;
import com.cyverio.artisan.model.ServiceTimeCheckBean;
import com.cyverio.artisan.model.home.QiaoJiangPingjiaBean;
import com.cyverio.artisan.model.home.ZuoPinHomePageBean;
import com.cyverio.artisan.model.service.ServiceTimeBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MConfirm_Order_Activity;
import com.cyverio.artisan.ui.MShopcartActivity;
import com.cyverio.artisan.ui.PingJiaMoreActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyRecyclerView;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.cyverio.artisan.view.RoundImageView;
import com.cyverio.artisan.view.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述： 作品详情页面
 */
public class ServerDetailFragment extends FragmentBase implements SelectServiceTimeAdapter.ConvertViewClickInterface {
    /**
     * Shared by every instance because it is static; each service-time response in choiceTime
     * replaces it with that response's tab titles.
     */
    public static String[] tabTitle = new String[]{};

    private String TAG = "ServerDetailFragment";

    /**
     * These fields are filled by ServerDetailFragment$$ViewBinder when onCreateView binds the
     * layout, and onDestroyView sets them back to null.
     */
    @BindView(R.id.nenggong_banner)
    ConvenientBanner nenggongBanner;
    @BindView(R.id.tv_nenggong_title)
    TextView tvNenggongTitle;
    @BindView(R.id.tv_nenggong_server)
    TextView tvNenggongServer;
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
    /**
     * choiceTime reassigns this to the EditText inside the popup, so once the popup has opened it
     * no longer points at the layout's own field.
     */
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
    @BindView(R.id.txt_art_name)
    TextView txtArtName;
    @BindView(R.id.txt_art_des)
    TextView txtArtDes;
    @BindView(R.id.tv_good_detail_tuodong)
    TextView tvGoodDetailTuodong;
    @BindView(R.id.scrollview)
    GradationScrollView scrollview;
    @BindView(R.id.tv_nenggong_back)
    ImageView ivTitlebarLeft;
    @BindView(R.id.img_car)
    ImageView ivTitlebarRight;


    /**
     * Returned by ButterKnife.bind; onDestroyView unbinds it once, and a second unbind would
     * throw.
     */
    private Unbinder bind;
    private SharePreferenceUtil spUtil;
    private MyDialog myDialog;
    /**
     * Read from the intent extra "ID"; -1 means the extra was absent and no detail request is
     * made. It is also the goods id used in the order and cart requests.
     */
    private int goodID;
    /**
     * Created anew on every choiceTime call; its close button, outside-touch handler and confirm
     * button all dismiss the most recent one.
     */
    private PopupWindow popupwindowPro;
    private PromptDialog promptDialog;
    /**
     * Detail of the shown item, set only by a successful detail response. While it is null,
     * choiceTime and the reviews link do nothing.
     */
    private ZuoPinHomePageBean.DataBean data;
    private QiaoJiangPingjiaBean qiaoJiangPingjiaBean;
    private QiaoJiangPingjiaAdapter qiaoJiangPingjiaAdapter;
    private SelectServiceTimeAdapter selectServiceTimeAdapter;
    /**
     * Days returned by the service-time request, in the same order as the date tabs, so a tab
     * position indexes this list directly.
     */
    private List<ServiceTimeBean.DataBean> serviceData;
    /**
     * Back-end date of the selected tab, or empty when the tab has no free slots; the confirm
     * button refuses to order while it is empty.
     */
    private String selectDate = "";
    /**
     * Time of the last isNotFastDoubleClick call in milliseconds. It is updated on every call,
     * whether the call was accepted or not.
     */
    private long lastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mBaseView = inflater.inflate(R.layout.fragment_production_detail, container, false);
        // Binding must come before initView, which sets listeners and visibility on the bound
        // fields.
        bind = ButterKnife.bind(this, mBaseView);
        initView();
        return mBaseView;
    }

    private void initView() {
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        promptDialog = new PromptDialog(getActivity());
        spUtil = mApplication.getSpUtil();
        // Shows the service-time section and hides the buy-count row; the quantity buttons used
        // when ordering live in the popup built by choiceTime.
        llServiceTime.setVisibility(View.VISIBLE);
        rlBuyNum.setVisibility(View.GONE);
        // A missing extra yields -1, which skips the detail request and leaves the page with its
        // layout defaults.
        goodID = getActivity().getIntent().getIntExtra("ID", -1);
        Logger.e(TAG, "goodID" + goodID);
        if (goodID != -1) {
            getServerDetailData();
        }

        ivTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the host is a ServerDetailActivity; under any other host this cast
                // throws ClassCastException.
                ServerDetailActivity activity = (ServerDetailActivity) getActivity();
                activity.AnimFinsh();
            }
        });

        ivTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNotFastDoubleClick()) {
                    // Logged-in users go to the cart screen; everyone else is sent to the login
                    // screen through spUtil.
                    if (spUtil.isLogin()) {
                        Intent intent = new Intent(getActivity(), MShopcartActivity.class);
                        startActivity(intent);
                    } else {
                        spUtil.startLoginUI(getActivity());
                    }
                }
            }
        });

        tvZuopinPingjiaMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNotFastDoubleClick()) {
                    // Only acts once the detail response has set data; taps before that are
                    // ignored.
                    if (data != null && !TextUtils.isEmpty(String.valueOf(data.getId()))) {
                        Intent intent = new Intent(getActivity(), PingJiaMoreActivity.class);
                        // Passes the item id as a long under the "USERID" key, with "product" as
                        // the type, to the full review list.
                        intent.putExtra("USERID", Long.valueOf(data.getId()));
                        intent.putExtra("type", "product");
                        startActivity(intent);
                    }
                }
            }
        });


    }

    /**
     * 防抖
     */
    public boolean isNotFastDoubleClick() {
        // Accepts a call only if more than 500 ms have passed since the previous call. Because the
        // time is stored even on rejection, tapping every 300 ms is rejected every time: calls at
        // 1000, 1300 and 1600 ms give differences of 300 and 300. The guard is shared by the cart,
        // reviews and confirm buttons, so a tap on one throttles the others too.
        boolean flag;
        long currentClickTime = System.currentTimeMillis();//记录点击时间
        if ((currentClickTime - lastClickTime) > 500) {
            flag = true;
            lastClickTime = currentClickTime;
        } else {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    /**
     * Banner page holder: createView builds the page's ImageView and UpdateUI loads the page's
     * image URL into it, so UpdateUI relies on createView having run first for the same holder.
     */
    class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String dataBean) {
            // default_pic is shown while loading and also when the URL fails to load.
            Picasso.with(getActivity()).load(dataBean)
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .into(imageView);
        }
    }

    /**
     * Shows the loading dialog and starts a chain of two POST requests for goodID. The dialog is
     * dismissed on either request's error or on the second response, not after the first.
     */
    private void getServerDetailData() {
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
                    public void onResponse(final String response, int id) {
                        // The first response is only logged, not parsed; its only effect is to
                        // trigger the second request.
                        Logger.json(TAG + "获取服务主页数据成功", response);
                        Logger.d(TAG + "获取服务主页数据成功", response);
                        myDialog.dialogShow();
                        // The second request adds the stored longitude, latitude and district id
                        // from spUtil, and its response is the one parsed into the page.
                        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_SERVICE_BANNER)
                                .addHeader("token", spUtil.getOneyKey())
                                .addParams("id", goodID + "")
                                .addParams("gpsX", spUtil.getLongitude())
                                .addParams("gpsY", spUtil.getLatitude())
                                .addParams("districtId", spUtil.getDistrictId())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        myDialog.dialogDismiss();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Logger.i(TAG + "获取作品主页数据成功" + response);
                                        myDialog.dialogDismiss();
                                        // The response can arrive after the user has left: a
                                        // detached fragment has no activity, and unbind has set
                                        // tvDshValue to null.
                                        if (getActivity() == null || tvDshValue == null) {
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            String code = jsonObject.getString("code");
                                            // Only code "1" fills the page; any other code leaves
                                            // the views at their layout defaults without a
                                            // message.
                                            if ("1".equals(code)) {
                                                // 解析json数据
                                                try {
                                                    ZuoPinHomePageBean zuoPinHomePageBean = new Gson().fromJson(response, ZuoPinHomePageBean.class);
                                                    // Stored in the field rather than a local because
                                                    // the reviews link and choiceTime read it later.
                                                    data = zuoPinHomePageBean.getData();
                                                    setBannerData(data);
                                                    String goodsId = String.valueOf(data.getId());
                                                    // Requests page 1 of the reviews as soon as the
                                                    // item's id is known.
                                                    getPingjiaData(1, goodsId);//评价
                                                    tvDshValue.setText(data.getGoodsName());
                                                    etJzTitle.setText("￥" + data.getPrice());
                                                    tvSaleNum.setText("服务人数：" + data.getSalesNum());
                                                    //是否能工巧匠
                                                    if (data.getServiceFlag() == 0) {
                                                        tvNenggongServer.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tvNenggongServer.setVisibility(View.GONE);
                                                    }
                                                    if (!TextUtils.isEmpty(data.getGoodsLabel())) {
                                                        tvNenggongTitle.setText(data.getGoodsLabel());
                                                        tvNenggongTitle.setVisibility(View.VISIBLE);
                                                    } else {
                                                        // INVISIBLE rather than GONE keeps the label's space
                                                        // in the layout when there is no label text.
                                                        tvNenggongTitle.setVisibility(View.INVISIBLE);
                                                    }
                                                    // Falls back to home_78 both when no logo path is
                                                    // given and when loading the logo fails.
                                                    if (TextUtils.isEmpty(data.getLogoPath())) {
                                                        ivMyIcon01.setImageResource(R.drawable.home_78);
                                                    } else {
                                                        Picasso.with(getActivity())
                                                                .load(data.getLogoPath())
                                                                .fit().tag("MBusTab")
                                                                .error(R.drawable.home_78)
                                                                .into(ivMyIcon01);
                                                    }
                                                    // Shop name and description keep their layout text
                                                    // when the response leaves them empty.
                                                    if (!TextUtils.isEmpty(data.getShopName()))
                                                        txtArtName.setText(data.getShopName());
                                                    if (!TextUtils.isEmpty(data.getSelfDescription()))
                                                        txtArtDes.setText(data.getSelfDescription());
                                                    // A bookable time is shown in the highlight colour;
                                                    // otherwise a fixed unavailable message is shown in
                                                    // the muted colour.
                                                    if (!TextUtils.isEmpty(data.getBookTime())) {
                                                        tvEnableTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_buttom_on));
                                                        tvEnableTime.setText(data.getBookTime());
                                                    } else {
                                                        tvEnableTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_more_color));
                                                        tvEnableTime.setText("当天不可约");
                                                    }
                                                    Logger.i("ServiceParas" + data.getServiceParas());
                                                    // Without service parameters, the way, duration and
                                                    // advance-booking texts keep their layout defaults;
                                                    // an empty duration is shown as an indefinite value
                                                    // instead of a number of hours.
                                                    if (data.getServiceParas() != null) {
                                                        tvFangshi.setText("方式：" + data.getServiceParas().getServiceWay());
                                                        if (!TextUtils.isEmpty(data.getServiceParas().getServiceTime())) {
                                                            tvHaoshi.setText("耗时：" + data.getServiceParas().getServiceTime() + "小时");
                                                        } else {
                                                            tvHaoshi.setText("耗时：不定");
                                                        }
                                                        tvTiqianyuyue.setText("提前预约：" + data.getServiceParas().getAdvanceOrderTime() + "小时");
                                                    }

                                                } catch (JsonSyntaxException e) {
                                                    e.printStackTrace();
                                                    Logger.e(TAG + "获取作品主页接口数据：数据解析异常！" + e.toString());
                                                    // A body that does not match the bean's shape is
                                                    // reported with a toast, while a body that is not
                                                    // JSON at all only reaches the outer JSONException
                                                    // handler and is printed.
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
                     * 获取评论数据
                     * @param pageNo  页码
                     * @param goodsId  作品id
                     */
                    private void getPingjiaData(int pageNo, String goodsId) {
                        /**
                         * token           登录标识
                         * goodsId         服务id
                         * pageNo          页码
                         * pageSize        每页数量
                         */
                        Logger.d(TAG + "获取评论列表数据", "goodsId:" + goodsId);
                        Logger.d(TAG + "spUtil.getOneyKey()");
                        // Fetches at most three reviews (pageSize 3) for the given page; errors
                        // are ignored, leaving the review area as laid out.
                        OkHttpUtils.post().url(HttpConstant.JIANGZUO_PINGJIA)
                                .addHeader("token", spUtil.getOneyKey())
                                .addParams("goodsId", goodsId)
                                .addParams("pageNo", pageNo + "")
                                .addParams("pageSize", "3")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Logger.json(TAG + "获取评论列表数据", response);
                                        // Returns if the views were unbound before the response
                                        // arrived.
                                        if (rvPingjiaList == null) {
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            String code = jsonObject.getString("code");
                                            if ("1".equals(code)) {
                                                try {
                                                    // 解析json数据
                                                    qiaoJiangPingjiaBean = new Gson().fromJson(response, QiaoJiangPingjiaBean.class);
                                                    List<QiaoJiangPingjiaBean.DataBean> data = qiaoJiangPingjiaBean.getData();
                                                    // A non-empty page gets a fresh adapter on a
                                                    // vertical list and makes the link to all reviews
                                                    // visible; an empty page shows the no-review text
                                                    // instead.
                                                    if (data.size() > 0) {
                                                        tvNoPingjia.setVisibility(View.GONE);
                                                        rvPingjiaList.setVisibility(View.VISIBLE);
                                                        tvZuopinPingjiaMore.setVisibility(View.VISIBLE);
                                                        // The adapter takes the host as a
                                                        // ServerDetailActivity, so this cast throws under
                                                        // any other host.
                                                        qiaoJiangPingjiaAdapter = new QiaoJiangPingjiaAdapter((ServerDetailActivity) getActivity(), data);
                                                        rvPingjiaList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                        rvPingjiaList.setAdapter(qiaoJiangPingjiaAdapter);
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
                                                // A non-success code shows the no-review text but
                                                // leaves the link to all reviews as it was.
                                                tvNoPingjia.setVisibility(View.VISIBLE);
                                                rvPingjiaList.setVisibility(View.GONE);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }

                    private void setBannerData(ZuoPinHomePageBean.DataBean data) {
                        // Creates one banner page per entry of the cover path list, each drawn by
                        // a new LocalImageHolderView.
                        nenggongBanner.setPages(
                                new CBViewHolderCreator<LocalImageHolderView>() {
                                    @Override
                                    public LocalImageHolderView createHolder() {
                                        return new LocalImageHolderView();
                                    }
                                }, data.getCoverPath())
                                .setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
                                .startTurning(2000)
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                    }
                                });
                    }

                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if a request is still pending when the fragment is destroyed.
        myDialog.dialogDismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, which the pending network callbacks check before
        // touching views.
        bind.unbind();
    }

    /**
     * Entry point for the buy action from outside the fragment. Callers pass the login state and
     * the view the popup is centred on; without login, the login screen opens instead.
     */
    public void onClickAddCart(boolean isLogin, TextView tvGoodDetailBuy) {
        if (isLogin) {
            choiceTime(tvGoodDetailBuy);
        } else {
            spUtil.startLoginUI(getActivity());
        }
    }

    /**
     * 选择时间
     */
    private void choiceTime(TextView tvGoodDetailBuy) {
        // Nothing opens until the detail response has set data.
        if (data == null) {
            return;
        }
        View view = View.inflate(getActivity(), R.layout.pop_choice_time, null);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.img_icon02);
        // The popup image is the first cover path; with no list at all, the default picture is
        // used.
        if (data.getCoverPath() != null) {
            Picasso.with(getActivity())
                    .load(data.getCoverPath().get(0)).fit().tag("MBusTab")
                    .placeholder(R.drawable.home_78)
                    .error(R.drawable.home_78)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.home_78);
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_price);
        textView.setText(data.getPrice());
        Button btnCut = (Button) view.findViewById(R.id.bt_reduce);
        Button btnAdd = (Button) view.findViewById(R.id.bt_add);
        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_time);
        final RecyclerView recyclerViewTime = (RecyclerView) view.findViewById(R.id.rv_time); //服务时间段
        TextView tv_no_freeTime = (TextView) view.findViewById(R.id.tv_no_freeTime); //该日无空闲时间
        // From here on etNum is the popup's quantity field, which both buttons below read and
        // write.
        etNum = (EditText) view.findViewById(R.id.et_num);
        btnCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numText = etNum.getText().toString().trim();
                // An empty field counts as 0, and the result is clamped to at least 1: "1" goes to
                // 0 and is reset to "1", and an empty field goes to -1 and becomes "1".
                Integer num = TextUtils.isEmpty(numText) ? 0 : new Integer(numText);
                num--;
                if (num <= 0) {
                    etNum.setText("1");
                    etNum.setSelection(etNum.getText().length());
                } else {
                    etNum.setText(num + "");
                    etNum.setSelection(etNum.getText().length());
                }
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numText = etNum.getText().toString().trim();
                Integer num = TextUtils.isEmpty(numText) ? 0 : new Integer(numText);
                num++;
                // The upper bound is 3: "2" becomes "3", "3" becomes 4 and is set back to "3", and
                // an empty field becomes "1".
                if (num >= 3) {
                    etNum.setText("3");
                    etNum.setSelection(etNum.getText().length());
                } else {
                    etNum.setText(num + "");
                    etNum.setSelection(etNum.getText().length());
                }

            }
        });
        // Both collectors are created for each popup opening, so tab titles from an earlier
        // opening are not carried over.
        final StringBuffer serviceBuff = new StringBuffer();
        final List<ServiceTimeCheckBean> serviceTimeCheckBeen = new ArrayList<>();
        // Requests free service times for the next 7 days for this item and its provider; on
        // failure the error is only logged and no tabs are added.
        OkHttpUtils.post()
                .url(HttpConstant.GET_SERVICE_TIME)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", data.getUserId())
                .addParams("goodsId", data.getId() + "")
                .addParams("dayNum", "7")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG + "获取服务时间失败", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(TAG + "获取服务时间数据：", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // 解析json数据
                                ServiceTimeBean serviceTimeBean = new Gson().fromJson(response, ServiceTimeBean.class);
                                // serviceData must be set before any tab is added: adding the
                                // first tab to an empty TabLayout selects it, and onTabSelected
                                // indexes serviceData.
                                serviceData = serviceTimeBean.getData();
                                for (int i = 0; i < serviceData.size(); i++) {
                                    ServiceTimeCheckBean serviceTimeCheckBean = new ServiceTimeCheckBean();
                                    serviceTimeCheckBean.setData(serviceData.get(i).getDate());
                                    serviceTimeCheckBean.setWeekDay(serviceData.get(i).getWeekDay());
                                    serviceTimeCheckBean.setBackDate(serviceData.get(i).getBackDate());
                                    serviceTimeCheckBeen.add(serviceTimeCheckBean);
                                }

                                for (int i = 0; i < serviceTimeCheckBeen.size(); i++) {
                                    String weekDay = serviceTimeCheckBeen.get(i).getWeekDay();
                                    String date = serviceTimeCheckBeen.get(i).getData();
                                    // Each title is the weekday and the date on two lines, with a
                                    // comma after every entry; two days W1/D1 and W2/D2 give
                                    // "W1\nD1,W2\nD2,".
                                    serviceBuff.append(weekDay + "\n" + date + ",");

                                }
                                Logger.d(TAG, "serviceBuff:" + serviceBuff.toString());
                                // split drops the trailing empty string after the last comma, so
                                // the example yields two titles, one per day, in the same order as
                                // serviceData.
                                tabTitle = serviceBuff.toString().split(",");
                                for (int i = 0; i < tabTitle.length; i++) {
                                    tabLayout.addTab(tabLayout.newTab().setText(tabTitle[i]));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        view.findViewById(R.id.iv_close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button dismisses the current popup.
                popupwindowPro.dismiss();
            }
        });

        // Scrollable mode lets the row of date tabs extend past the popup width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tab position matches the index in serviceData. A day with free slots stores its
        // back-end date and shows the slots in a three-column grid, using a new adapter that
        // reports taps to getServierTime. A day without slots clears selectDate and shows the
        // no-free-time text.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (serviceData.get(tab.getPosition()).getFreeTimeList().size() > 0) {
                    selectDate = serviceData.get(tab.getPosition()).getBackDate();
                    Logger.i("selectDate2=" + selectDate);
                    recyclerViewTime.setVisibility(View.VISIBLE);
                    tv_no_freeTime.setVisibility(View.GONE);
                    recyclerViewTime.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    selectServiceTimeAdapter = new SelectServiceTimeAdapter(getActivity(), serviceData.get(tab.getPosition()).getFreeTimeList());
                    selectServiceTimeAdapter.setConvertViewClickInterface(ServerDetailFragment.this);
                    recyclerViewTime.setAdapter(selectServiceTimeAdapter);
                } else {
                    recyclerViewTime.setVisibility(View.GONE);
                    tv_no_freeTime.setVisibility(View.VISIBLE);
                    selectDate = "";
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        view.findViewById(R.id.btn_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared 500 ms guard also throttles this button.
                if (isNotFastDoubleClick()) {
                    //确定立即购买
                    if (!selectDate.equals("")) {
                        popupwindowPro.dismiss();

                        //用于存放list跳转到订单详情
                        List<GoodsBean> goodsContentList = new ArrayList<>();

                        //创建一个bean类对象
                        GoodsBean goodsBean = new GoodsBean();
                        // The order holds one GoodsBean for goodID with a buy count of 1; its
                        // service time is the selected date, a space, and the slot the time
                        // adapter reports.
                        goodsBean.setGoodsId(goodID);
                        goodsBean.setBuyNum(1);
                        goodsBean.setServiceTime(selectDate + " " + selectServiceTimeAdapter.buyServiceTime());
                        Logger.i("wendy:goodsId:" + goodID + "  buyNum:" + etNum.getText().toString().trim() + " serviceTime:" + goodsBean.getServiceTime());
                        goodsContentList.add(goodsBean);//添加数据
                        Intent intent = new Intent(getActivity(), MConfirm_Order_Activity.class);
                        intent.putExtra("fromPage", "server");
                        // The list is passed as Serializable under "GOODSCONTENT", with "server"
                        // as the source page, to the confirm-order screen.
                        intent.putExtra("GOODSCONTENT", (Serializable) goodsContentList);
                        startActivity(intent);
                    } else {
                        CustomToast.ImageToast(getActivity(), "请选择服务时间", Toast.LENGTH_SHORT);
                    }

                }


            }
        });


        // 创建一个PopuWidow对象
        popupwindowPro = PopupWindowUtil.getPopupWindow(getActivity(), view);
        // The dismiss listener is empty, so closing runs no cleanup.
        popupwindowPro.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Touches outside the popup dismiss it and are consumed; all other touches reach the popup
        // normally.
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
        // Applies the settings above; then the animation style is set and the popup is shown at
        // the centre of the window holding tvGoodDetailBuy.
        popupwindowPro.update();
        popupwindowPro.setAnimationStyle(R.style.PopupAnimation);

        // 显示PopupWindow
        popupwindowPro.showAtLocation(tvGoodDetailBuy, Gravity.CENTER, 0, 0);

    }

    /**
     * Adds goodID to the cart with a buy count of 1 and a fixed service-time string, then shows
     * the server's message when the code is "1"; other codes and errors show nothing.
     */
    private void AddShopCart() {
        myDialog.dialogDismiss();
        OkHttpUtils.post().url(HttpConstant.ADD_SHOP_CART)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", goodID + "")
                .addParams("buyNum", "1")
                .addParams("serviceTime", "17-06-12 09:00-11:00")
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
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getServierTime(int position, String time) {
        selectServiceTimeAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows one order's details. The order ID from the starting intent is posted to the detail
 * endpoint, and the parsed reply fills the status, shop, consignee, fee, timestamp and goods
 * views. The reply also decides which action buttons appear and what they open: payment,
 * logistics, refund progress, review, chat or the shop's homepage. Confirming receipt posts to a
 * second endpoint and then reloads. pagetype and switchtype are read once in initView and only
 * passed on, to the payment and review pages and inside the RememberIndex event posted after
 * receipt confirmation and on finish.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.OrderDetailAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.usermypage.OrderDetailBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.ui.artisan.MComment_Activity;
import com.cyverio.artisan.ui.artisan.MLogistics_Progress_Activity;
import com.cyverio.artisan.ui.artisan.TuiKuanJinduActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyListView;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited members spUtil, mContext, isNotFastDoubleClick and AnimFinsh. loadLayout,
 * initView and initLinstener override base methods.
 */
public class MOrder_Detail_Activity extends Base_SwipeBackActivity {
    private static final String TAG = "MOrder_Detail_Activity";
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_time01)
    TextView tvTime01;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.tv_yd_time)
    TextView tvYdTime;
    @BindView(R.id.tv_yd_number)
    TextView tvYdNumber;
    @BindView(R.id.tv_yd_type)
    TextView tvYdType;
    @BindView(R.id.img_line014)
    ImageView imgLine014;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.rl_sp1)
    RelativeLayout rlSp1;
    @BindView(R.id.iv_my_icon02)
    CircleImageView ivMyIcon02;
    @BindView(R.id.rl_name_info)
    RelativeLayout rlNameInfo;
    @BindView(R.id.tv_source_name)
    TextView tvSourceName;
    @BindView(R.id.lv_goodslist)
    MyListView lvgoods;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.rl_yunfei)
    RelativeLayout rlYunfei;
    @BindView(R.id.tv_shangmenfei_count)
    TextView tvShangmenfeiCount;
    @BindView(R.id.tv_shangmenfei)
    TextView tvShangmenfei;
    @BindView(R.id.rl_shangmenfei)
    RelativeLayout rlShangmenfei;
    @BindView(R.id.tv_shifu)
    TextView tvShifu;
    @BindView(R.id.ll_data12)
    LinearLayout llData12;
    @BindView(R.id.tv_yd_bianhao1)
    TextView tvYdBianhao1;
    @BindView(R.id.tv_liuyan)
    TextView tvLiuyan;
    @BindView(R.id.tv_create_time1)
    TextView tvCreateTime1;
    @BindView(R.id.tv_fukuan_time)
    TextView tvFukuanTime;
    @BindView(R.id.tv_fahuo_time)
    TextView tvFahuoTime;
    @BindView(R.id.tv_wancheng_time)
    TextView tvWanchengTime;
    @BindView(R.id.tv_guanbi_time)
    TextView tvGuanbiTime;
    @BindView(R.id.ll_data13)
    LinearLayout llData13;
    @BindView(R.id.order_view_line1)
    View orderViewLine1;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_order_state_2)
    TextView tvOrderState2;
    @BindView(R.id.tv_order_state_3)
    TextView tvOrderState3;
    @BindView(R.id.ll_order_state)
    LinearLayout llOrderState;
    /**
     * Read from the intent extra ORDERID. Every reload, whether after receipt confirmation or on
     * an event, uses this field, and a null or empty value disables loading.
     */
    private String orderid;
    /**
     * pagetype and switchtype default to -1 when their extras are absent. They are never changed
     * here, only forwarded.
     */
    private int pagetype;
    private int switchtype;
    @BindView(R.id.textView3)
    TextView textView3;
    /**
     * Replaced with a new adapter on every successful load.
     */
    OrderDetailAdapter orderAdapter;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    /**
     * Created in initView. The success and warning prompts shown by shouHuo go through it.
     */
    private PromptDialog promptDialog;
    @BindView(R.id.rl_youhui)
    RelativeLayout rlYouhui;

    /**
     * The same string is given to both the page start and page end analytics calls so that they
     * pair up.
     */
    private final String mPageName = "MOrder_Detail_Activity";

    public MOrder_Detail_Activity() {
    }

    @Override
    public void loadLayout() {
        // The content view must be set before ButterKnife.bind, because every binding is a
        // required lookup in this layout.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Adds this instance to the static payActivity collection held by SharePreferenceUtil.
        SharePreferenceUtil.payActivity.add(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // These builder settings apply to every prompt this dialog shows later, including the
        // receipt-confirmation results.
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        // The header has no bound field, so it is looked up directly. Its left image button closes
        // the page through AnimFinsh.
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar1);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("订单详情", R.drawable.ic_left,
                new OnLeftButtonClickListener() {
                    @Override
                    public void onClick() {
                        AnimFinsh();
                    }
                });
        /**
         * 获取前一个页面传过来的参数
         */
        orderid = getIntent().getStringExtra("ORDERID");
        // A value of -1 marks a missing extra. It is not checked anywhere, only passed along.
        pagetype = getIntent().getIntExtra("PAGETYPE", -1);
        switchtype = getIntent().getIntExtra("SWITCHTYPE", -1);
        Logger.i(TAG, "pagetype:" + pagetype + "switchtype:" + switchtype);
        // Without an order ID no request is made, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(orderid)) {
            getOrderDetailData(orderid);
        }
        // Repeats the lookup the binding already made for lv_goodslist, so lvgoods keeps pointing
        // at the same list view.
        lvgoods = (MyListView) findViewById(R.id.lv_goodslist);

    }

    /**
     * Posts orderId with the token header and fills every view when the reply's code is "1".
     * Network errors show a toast. Any other code is ignored, so the page keeps whatever an earlier
     * load showed. This runs again after receipt is confirmed and on events 3 and 5. Each run replaces
     * the click listeners it sets.
     */
    private void getOrderDetailData(String orderid) {
        // Each call sends a new request, and nothing cancels an earlier one. When calls overlap,
        // the reply that arrives last decides what the views show.
        OkHttpUtils
                .post()
                .url(HttpConstant.USER_ORDER_DETAIL)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId",orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The views keep whatever they showed before the failed request.
                        Logger.e(TAG, e.toString());
                        Toast.makeText(MOrder_Detail_Activity.this, "订单详情加载失败",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(TAG, response);
                        try {
                            // getString throws JSONException when the body is not a JSON object or
                            // has no code key. That exception is caught by the outer catch and
                            // only printed.
                            String code = new JSONObject(response).getString("code");

                            if ("1".equals(code)) {
                                try {
                                    // Gson parses the whole body again into the bean. A shape
                                    // mismatch throws JsonSyntaxException before any view is
                                    // touched, so the page keeps its previous content.
                                    OrderDetailBean orderDetailBean = new Gson().fromJson(response,
                                            OrderDetailBean.class);
                                    final OrderDetailBean.DataBean data = orderDetailBean.getData();
                                    // The list is positional: index 0 is the numeric status code,
                                    // index 1 fills tvOrderStatus and index 2 fills tvTime01. It
                                    // therefore needs at least three entries.
                                    List<String> orderStatus = data.getOrderStatus();
                                    tvOrderStatus.setText(orderStatus.get(1));
                                    tvTime01.setText(orderStatus.get(2));
                                    String orderstaues = orderStatus.get(0);
                                    // Codes 20, 10 and 21 make tvTime01 open the refund progress
                                    // page for this load's order. Other codes add no listener, so
                                    // a listener set by an earlier load stays attached.
                                    if ("20".equals(orderstaues) || "10".equals(orderstaues) || "21".equals(orderstaues)) {
                                        tvTime01.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Like every click handler here, this acts only when
                                                // isNotFastDoubleClick() returns true.
                                                if (isNotFastDoubleClick()) {
                                                    Intent intent = new Intent(MOrder_Detail_Activity.this, TuiKuanJinduActivity.class);
                                                    intent.putExtra("orderId", data.getOrderId());
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }
                                    // An empty or null logo path shows the bundled home_78
                                    // drawable. Otherwise Picasso loads the path, using that same
                                    // drawable as placeholder and on error.
                                    if (TextUtils.isEmpty(data.getCarShopInfo().getLogoPath())) {
                                        ivMyIcon02.setImageResource(R.drawable.home_78);
                                    } else {
                                        Picasso.with(MOrder_Detail_Activity.this)
                                                .load(data.getCarShopInfo().getLogoPath())
                                                .placeholder(R.drawable.home_78).error(R.drawable.home_78)
                                                .into(ivMyIcon02);
                                    }
                                    tvSourceName.setText(data.getCarShopInfo().getShopName());
                                    // 获取收货人信息
                                    tvYdTime.setText(data.getConsignee());
                                    // The consignee's name, phone and address fill the three tvYd
                                    // views in that order.
                                    tvYdNumber.setText(data.getMobile());
                                    tvYdType.setText(data.getAddress());
                                    tvLiuyan.setText(data.getBuyerMsg());
                                    // hadSevic 0 hides the on-site fee row and 2 hides the freight
                                    // row; any other value hides neither. No later load makes a
                                    // hidden row visible again.
                                    int hadSevic = data.getHadSevice();
                                    if (hadSevic == 0) {
                                        rlShangmenfei.setVisibility(View.GONE);
                                    } else if (hadSevic == 2) {
                                        rlYunfei.setVisibility(View.GONE);
                                    }
                                    // Amounts are shown as received after a ￥ sign, with no
                                    // formatting or rounding.
                                    tvCreateTime.setText("￥" + data.getGoodsAmount());
                                    tvYunfei.setText("￥" + data.getCarShopInfo().getFreight());
                                    // A count of exactly 1 hides the multiplier: 3 shows x3, while
                                    // 1 shows nothing. The text is set either way.
                                    tvShangmenfeiCount.setVisibility(data.getVisitingFeeNum() == 1 ?
                                            View.GONE : View.VISIBLE);
                                    tvShangmenfeiCount.setText("x" + data.getVisitingFeeNum());
                                    tvShangmenfei.setText("￥" + data.getCarShopInfo().getVisitingFee());
                                    tvYouhui.setText("￥" + data.getPreferential());
                                    tvShifu.setText("￥" + data.getMoneyPaid());
                                    // Each labelled line is hidden when its value is empty and
                                    // shown otherwise. A reload can therefore show a line again
                                    // once the server fills that time in.
                                    tvYdBianhao1.setVisibility(TextUtils.isEmpty(data.getOrderSn())
                                            ? View.GONE : View.VISIBLE);
                                    tvYdBianhao1.setText("订单编号：\t" + data.getOrderSn());
                                    tvCreateTime1.setVisibility(TextUtils.isEmpty(data.getAddTime()) ?
                                            View.GONE : View.VISIBLE);
                                    tvCreateTime1.setText("下单时间：\t" + data.getAddTime());
                                    tvFukuanTime.setVisibility(TextUtils.isEmpty(data.getPayTime()) ?
                                            View.GONE : View.VISIBLE);
                                    tvFukuanTime.setText("付款时间：\t" + data.getPayTime());
                                    tvFahuoTime.setVisibility(TextUtils.isEmpty(data.getShipTime()) ?
                                            View.GONE : View.VISIBLE);
                                    tvFahuoTime.setText("发货时间：\t" + data.getShipTime());
                                    tvWanchengTime.setVisibility(TextUtils.isEmpty(data.getFinishTime()) ?
                                            View.GONE : View.VISIBLE);
                                    tvWanchengTime.setText("完成时间：\t" + data.getFinishTime());
                                    tvGuanbiTime.setVisibility(TextUtils.isEmpty(data.getCloseTime()) ?
                                            View.GONE : View.VISIBLE);
                                    tvGuanbiTime.setText("关闭时间：\t" + data.getCloseTime());
                                    // The handler reads the data captured from this load. An empty
                                    // imid shows the contactCustomer string instead of opening a
                                    // chat.
                                    tvContact.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            String s = data.getImid();
                                            if (!TextUtils.isEmpty(s)) {
                                                SessionHelper.startP2PSession(MOrder_Detail_Activity.this, s);
                                            } else {
                                                Toast.makeText(MOrder_Detail_Activity.this,
                                                        mContext.getResources().getString(R.string.contactCustomer),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                    rlNameInfo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (isNotFastDoubleClick()) {
                                                // Without a craftsman ID the click does nothing.
                                                // Otherwise the user's page history is recorded
                                                // before the homepage opens.
                                                if (TextUtils.isEmpty(data.getCarShopInfo().getCraftsmanId())) return;
                                                Intent intent = new Intent(MOrder_Detail_Activity.this,
                                                        MQJHomepage_Activity.class);
                                                // Long.valueOf needs both IDs to be decimal strings,
                                                // or the click throws NumberFormatException.
                                                spUtil.openPageHistory(Long.valueOf(data.getUserId()), "1");
                                                intent.putExtra("craftsmanId",
                                                        Long.valueOf(data.getCarShopInfo().getCraftsmanId()));
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    // Each load builds a fresh adapter over the shop's goods list
                                    // and replaces the previous one.
                                    orderAdapter = new OrderDetailAdapter(MOrder_Detail_Activity.this,
                                            data.getCarShopInfo().getCargsInfoList());
                                    lvgoods.setAdapter(orderAdapter);
                                    // Index 0 must be a decimal integer string, because
                                    // Integer.valueOf here is outside what either catch handles.
                                    Integer orderstatus1 = Integer.valueOf(orderStatus.get(0));
                                    // Status 0 offers payment, 4 offers logistics and receipt
                                    // confirmation, and 5 offers a review. Any other status hides
                                    // both buttons.
                                    switch (orderstatus1) {
                                        // Status 0 shows only the payment button. Its click goes
                                        // through openZhifuPage, which applies the double-click
                                        // check itself.
                                        case 0:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.VISIBLE);
                                            tvOrderState3.setText("去支付");
                                            tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                                            tvOrderState3.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                            tvOrderState3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    openZhifuPage(data.getOrderId());
                                                }
                                            });
                                            break;
                                        // Statuses 1, 3, 10 and 11 hide both buttons, the same as
                                        // the default case. Listeners set by an earlier load stay
                                        // attached to the hidden buttons.
                                        case 1:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.INVISIBLE);
                                            break;
                                        case 3:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.INVISIBLE);
                                            break;
                                        case 4:
                                            // With hadSevic 0 the logistics button shows beside
                                            // receipt confirmation, and with 1 or 2 it is hidden.
                                            // Any other value leaves its previous visibility.
                                            if (hadSevic == 0) {
                                                tvOrderState2.setVisibility(View.VISIBLE);
                                            } else if (hadSevic == 1 || hadSevic == 2) {
                                                tvOrderState2.setVisibility(View.INVISIBLE);
                                            }
                                            // Text, background and colour are set even when the
                                            // button stays hidden.
                                            tvOrderState2.setText("物流信息");
                                            tvOrderState2.setBackgroundResource(R.drawable.btn_shape);
                                            tvOrderState2.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
                                            tvOrderState3.setVisibility(View.VISIBLE);
                                            tvOrderState3.setText("确认收货");
                                            tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                                            tvOrderState3.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                            tvOrderState2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    openWuLiuPage(data.getOrderId());
                                                }
                                            });
                                            // Confirmation goes through a dialog. Only its
                                            // positive button calls shouHuo; the negative listener
                                            // does nothing.
                                            tvOrderState3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(final View view) {
                                                    new MyIOSAlertDialog(MOrder_Detail_Activity.this)
                                                            .builder()
                                                            .setMsg("请收到匠作后，再确认收货，以免造成不必要的损失！")
                                                            .setPositiveButton("确认收货", new View.
                                                                    OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    shouHuo(data.getOrderId());
                                                                }
                                                            })
                                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                }
                                                            })
                                                            .show();
                                                }
                                            });
                                            break;
                                        case 5:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.VISIBLE);
                                            tvOrderState3.setText("去评价");
                                            tvOrderState3.
                                                    setBackgroundResource(R.drawable.text_49c5db_shape);
                                            tvOrderState3.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                            // The review page receives the order ID as a string
                                            // under ORDERID, together with the incoming page and
                                            // switch types.
                                            tvOrderState3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (isNotFastDoubleClick()) {
                                                        Intent intent = new Intent(MOrder_Detail_Activity.this,
                                                                MComment_Activity.class);
                                                        intent.putExtra("ORDERID", data.getOrderId() + "");
                                                        intent.putExtra("PAGETYPE", pagetype);
                                                        intent.putExtra("SWITCHTYPE", switchtype);
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                            break;
                                        case 10:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.INVISIBLE);
                                            break;
                                        case 11:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.INVISIBLE);
                                            break;
                                        default:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.INVISIBLE);
                                            break;
                                    }
                                    // 退款状态
                                    int refund_state = Integer.valueOf(data.getIsRefund());
                                    switch (refund_state) {
                                        case 1:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            if (hadSevic == 0) {
                                                // With hadSevic 0 the logistics button appears only
                                                // once an invoice number exists. With 1 or 2 it
                                                // stays hidden.
                                                if (TextUtils.isEmpty(data.getInvoiceNo())) {
                                                    tvOrderState3.setVisibility(View.INVISIBLE);
                                                } else {
                                                    tvOrderState3.setVisibility(View.VISIBLE);
                                                }
                                            } else if (hadSevic == 1 || hadSevic == 2) {
                                                tvOrderState3.setVisibility(View.INVISIBLE);
                                            }
                                            tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                                            tvOrderState3.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                            tvOrderState3.setText("物流信息");
                                            tvOrderState3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    openWuLiuPage(data.getOrderId());
                                                }
                                            });

                                            break;
                                        // Refund state 2 hides both buttons.
                                        case 2:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.INVISIBLE);
                                            break;
                                        // Refund state 3 always shows the logistics button,
                                        // whatever hadSevic or the invoice number is.
                                        case 3:
                                            tvOrderState2.setVisibility(View.INVISIBLE);
                                            tvOrderState3.setVisibility(View.VISIBLE);
                                            tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                                            tvOrderState3.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                            tvOrderState3.setText("物流信息");
                                            tvOrderState3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    openWuLiuPage(data.getOrderId());
                                                }
                                            });

                                            break;
                                    }

                                } catch (JsonSyntaxException e) {
                                    // After a parse failure the whole update is skipped, so the
                                    // page keeps the previous load's content.
                                    e.printStackTrace();
                                    Logger.e(TAG, "订单详情数据解析失败" + e.toString());
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing code ends here, with a printed trace
                            // and no message to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Passes pagetype and switchtype through unchanged. It acts only when isNotFastDoubleClick()
     * returns true.
     */
    private void openZhifuPage(String orderId) {
        if (this.isNotFastDoubleClick()) {
            Intent intent = new Intent(MOrder_Detail_Activity.this, MPayOrder_Activity.class);
            // The payment page receives the order ID under the lower-case key orderId, unlike the
            // ORDERID key used by the logistics and review pages.
            intent.putExtra("orderId", orderId);
            intent.putExtra("PAGETYPE", pagetype);
            intent.putExtra("SWITCHTYPE", switchtype);
            startActivity(intent);
        }
    }

    /**
     * @param orderId 查看物流
     */
    private void openWuLiuPage(String orderId) {
        if (this.isNotFastDoubleClick()) {
            Intent intent = new Intent(MOrder_Detail_Activity.this,
                    MLogistics_Progress_Activity.class);
            // Logistics uses the upper-case ORDERID key and receives no page or switch type.
            intent.putExtra("ORDERID", orderId);
            startActivity(intent);
        }
    }

    /**
     * 确认收货
     */
    private void shouHuo(String orderId) {
        // Sends the order ID with the same token header as the detail request. It runs only after
        // the user accepts the confirmation dialog.
        OkHttpUtils
                .post()
                .url(HttpConstant.ORDER_SHOUHUO)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged: no prompt appears and the page is not
                        // reloaded.
                        Logger.e(TAG,
                                e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(TAG, "response:"
                                + response);
                        try {
                            // A missing code or msg key throws JSONException, which is only
                            // printed, and no prompt is shown.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                // Reloads with the orderid field, not the orderId argument. This
                                // activity is registered while visible, so the event posted next
                                // also reaches onEventMainThread and triggers a second reload.
                                getOrderDetailData(orderid);
                                refreshOrderData();
                            } else {
                                // Any code other than 1 shows the server's message as a warning
                                // and leaves the page unchanged.
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the check skips registration
        // when it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // While the activity is stopped it receives no events and does not reload.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 接收订单改变状态的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        // Events 3 and 5 reload only when
        // orderid is present. This activity's own refreshOrderData also posts event 3.
        if (event.getEvent() == 3) {
            if (!TextUtils.isEmpty(orderid)) {
                getOrderDetailData(orderid);
            }
        }
        // Event 5 reloads the same way. Other event numbers are ignored.
        if (event.getEvent() == 5) {
            if (!TextUtils.isEmpty(orderid)) {
                getOrderDetailData(orderid);
            }
        }
    }

    @Override
    public void finish() {
        // The event is posted after super.finish but before onStop has run, so this instance is
        // still subscribed to the event it posts.
        super.finish();
        refreshOrderData();
    }

    /**
     * 刷新订单数据
     */
    private void refreshOrderData() {
        // Event 3 is one of the values onEventMainThread reloads on. The page and switch types it
        // carries are the ones this page was opened with.
        RememberIndex remind = new RememberIndex(3);
        remind.setPagetype(pagetype);
        remind.setSwitchType(switchtype);
        EventBus.getDefault().post(remind);
    }


    /**
     * Nothing is attached at setup. Apart from the header's button, every click listener here is
     * set by getOrderDetailData on each load.
     */
    @Override
    public void initLinstener() {

    }

    /**
     * Starts page timing under mPageName after the base resume. onPause ends it under the same
     * name.
     */
    @Override
    public void onResume() {
        super.onResume();
        //统计使用
        MobclickAgent.onPageStart(mPageName);
        //友盟统计
        MobclickAgent.onResume(mContext);
    }

    /**
     * Ends the page timing started in onResume, keeping the start and end calls paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        //统计使用
        MobclickAgent.onPageEnd(mPageName);
        //友盟统计
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields again after the base onCreate. Every lookup is required, so
        // this succeeds only if the content view is already set by then.
        ButterKnife.bind(this);
    }
}

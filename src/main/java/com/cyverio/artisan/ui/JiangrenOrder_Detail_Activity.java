/*
 * Shows one order's details and drives the actions allowed in its current state. initView reads
 * the order id and two list-position extras from the Intent, then calls getOrderDetailData. The
 * response callback of that request fills every bound view, parses the payload into the field
 * data, and attaches all click listeners. From the status code and the refund flag it decides what
 * the two bottom buttons, tvOrderState2Jk and tvOrderState3Jk, show and open. The resulting
 * dialogs post to the refund, confirm, reprice, ship and remark endpoints, and most successful
 * actions reload the detail and post a RememberIndex event carrying the list positions. While
 * started, the activity also reloads itself on RememberIndex event 5.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.SelectServiceTimeAdapter;
import com.cyverio.artisan.adapter.artisan.JiangrenOrderDetailAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.ServiceTimeCheckBean;
import com.cyverio.artisan.model.address.KuaidiListBean;
import com.cyverio.artisan.model.service.ServiceTimeBean;
import com.cyverio.artisan.model.usermypage.JiangrenOrderDetailBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.MLogistics_Progress_Activity;
import com.cyverio.artisan.ui.artisan.TuiKuanJinduActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyListView;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.cyverio.artisan.view.RoundedImageView;
import com.cyverio.artisan.widget.ContainsEmojiEditText;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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
 * Implements ConvertViewClickInterface so SelectServiceTimeAdapter can call getServierTime when a
 * time slot in the service-time popup is tapped.
 */
public class JiangrenOrder_Detail_Activity extends Base_SwipeBackActivity
        implements SelectServiceTimeAdapter.ConvertViewClickInterface {

    /**
     * Used as the Logger tag, and as a prefix on several log messages below.
     */
    private static final String TAG = "JiangrenOrder_Detail_Activity";
    /**
     * Static, so every instance shares it. choiceTime replaces it with the day labels built from
     * each service-time response, and the most recent response wins.
     */
    public static String[] tabTitle = new String[]{};
    /**
     * The generated binder assigns each annotated field from the same id. Adding or removing a
     * field here needs the matching change in both the binder's constructor and its unbind.
     */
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
    @BindView(R.id.tv_yd_bianhao1)
    TextView tvYdBianhao1;
    @BindView(R.id.tv_maijia)
    TextView tvMaijia;
    @BindView(R.id.tv_create_time1)
    TextView tvCreateTime1;
    @BindView(R.id.tv_fukuan_time)
    TextView tvFukuanTime;
    @BindView(R.id.tv_queren_time)
    TextView tvQuerenTime;
    @BindView(R.id.tv_fahuo_time)
    TextView tvFahuoTime;
    @BindView(R.id.tv_wancheng_time)
    TextView tvWanchengTime;
    @BindView(R.id.tv_guanbi_time)
    TextView tvGuanbiTime;
    @BindView(R.id.tv_liuyan)
    TextView tvLiuyan;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.iv_beizhu)
    ImageView ivBeizhu;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.rl_sp1)
    RelativeLayout rlSp1;
    @BindView(R.id.textView3)
    TextView textView3;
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
    @BindView(R.id.lv_goodslist)
    MyListView lvgoods;
    @BindView(R.id.ll_data13)
    LinearLayout llData13;
    @BindView(R.id.order_view_line1)
    View orderViewLine1;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    /**
     * The two bottom action buttons. The status switch in getOrderDetailData rewrites their
     * visibility, text, background, text colour and listener, and the refund switch after it may
     * overwrite them again.
     */
    @BindView(R.id.tv_order_state_2)
    TextView tvOrderState2Jk;
    @BindView(R.id.tv_order_state_3)
    TextView tvOrderState3Jk;
    @BindView(R.id.ll_order_state)
    LinearLayout llOrderState;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.rl_youhui)
    RelativeLayout rlYouhui;
    /**
     * Read once from the ORDERID extra. Every reload after a successful action uses this field,
     * not the id that was passed to the action.
     */
    private String orderid;
    /**
     * Rebuilt and reattached to lvgoods on every successful detail load.
     */
    JiangrenOrderDetailAdapter orderAdapter;
    /**
     * The most recently parsed order payload, replaced on each successful load. Click listeners,
     * choiceTime and editServiceTime all read it. It stays null until the first load succeeds, and
     * choiceTime checks for that.
     */
    private JiangrenOrderDetailBean.DataBean data;
    /**
     * The single prompt that all request callbacks use to show the server's msg as success,
     * warning or error.
     */
    private PromptDialog promptDialog;
    /**
     * Passed to MobclickAgent in both onResume and onPause. The start and end calls must use the
     * same string.
     */
    private final String mPageName = "JiangrenOrder_Detail_Activity";
    /**
     * Created only when a day tab with at least one free slot is selected. The popup's confirm
     * button and getServierTime both call into it.
     */
    private SelectServiceTimeAdapter selectServiceTimeAdapter;
    /**
     * Holds the backDate of the selected day, or empty when that day has no free slots. The
     * confirm button treats empty as "nothing chosen".
     */
    private String selectDate = "";
    /**
     * Day list from the service-time response. It is indexed by tab position, so the tabs must be
     * added in the same order as this list.
     */
    private List<ServiceTimeBean.DataBean> serviceData;
    private PopupWindow popupwindowPro;
    /**
     * Both default to -1 when the extra is missing. They are only copied, unchanged, into each
     * RememberIndex that refreshOrderData posts.
     */
    private int pagetype;
    private int switchtype;

    @Override
    public void loadLayout() {
        // The layout must be set before ButterKnife.bind, because the binder looks up each id in
        // the content view.
        setContentView(R.layout.activity_jiangren_order_detail);
        ButterKnife.bind(this);

        // Adds this activity to the shared payActivity collection held by SharePreferenceUtil.
        SharePreferenceUtil.payActivity.add(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView() {
        promptDialog = new PromptDialog(this);
        // Configures the shared prompt once; every request callback below reuses it.
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);

        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar1);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("订单详情",
                R.drawable.ic_left, new Base_SwipeBackActivity.OnLeftButtonClickListener() {
                    @Override
                    public void onClick() {
                        AnimFinsh();
                    }
                });
        // If the ORDERID extra is missing, getStringExtra returns null and the isEmpty check below
        // skips the load.
        orderid = getIntent().getStringExtra("ORDERID");
        pagetype = getIntent().getIntExtra("PAGETYPE", -1);
        switchtype = getIntent().getIntExtra("SWITCHTYPE", -1);
        Logger.d(TAG,"pagetype:"+pagetype+"switchtype:"+switchtype);
        // With an empty or missing id nothing is requested. The views keep their layout defaults,
        // no button listener is ever attached, and the event-5 reload is skipped as well.
        if (!android.text.TextUtils.isEmpty(orderid)) {
            getOrderDetailData(orderid);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice. The check lets onStart run again
        // after a restart without registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart. Events posted while the activity is stopped are
        // not delivered, so an event 5 sent while another screen covers this one triggers no
        // reload.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only event 5 triggers a reload, and only when an
     * order id was supplied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        if (event.getEvent()==5) {
            if (!android.text.TextUtils.isEmpty(orderid)) {
                getOrderDetailData(orderid);
            }
        }
    }

    /**
     * Posts the order id with the stored token. The views are written directly in onResponse,
     * which relies on the library delivering that callback on the main thread. Success actions
     * below call this again to redraw the whole screen.
     */
    public void getOrderDetailData(String orderId) {
        OkHttpUtils.post().url(HttpConstant.JIANGREN_ORDER_DETAIL)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged. The screen keeps its previous content
                        // and nothing retries.
                        Logger.e(TAG+"获取订单详情数据", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(TAG+"获取订单详情数据", response);
                        try {
                            // Only code "1" counts as success; any other code leaves the screen
                            // unchanged with no message. A body that is not JSON, or has no code
                            // key, throws a JSONException, which is caught at the end.
                            String code = new JSONObject(response).getString("code");
                            if ("1".equals(code)) {
                                JiangrenOrderDetailBean jiangrenOrderDetailBean = new Gson().fromJson(response, JiangrenOrderDetailBean.class);
                                // data is replaced before any view is written, so listeners
                                // attached in this pass and in earlier passes all read the new
                                // payload.
                                data = jiangrenOrderDetailBean.getData();
                                //订单状态(11待支付 10待验收 20退款中 21退款完成 0待报价 1待确认 3待发货 4待收货 5已完成)
                                List<String> orderStatusList = data.getOrderStatus();
                                // getOrderStatus is read by position: index 0 is the numeric
                                // status code used by both switches below, index 1 is the label
                                // for tvOrderStatus, and index 2 is the text for tvTime01.
                                tvOrderStatus.setText(orderStatusList.get(1));
                                tvTime01.setText(orderStatusList.get(2));

                                // 10待验收 20退款中 21退款完成
                                String tuikuanOrderStatus = orderStatusList.get(0);
                                // For status codes 10, 20 and 21 the time line becomes clickable
                                // and opens the refund-progress screen for this order. Other codes
                                // attach nothing here.
                                if ("20".equals(tuikuanOrderStatus)||"10".equals(tuikuanOrderStatus)||"21".equals(tuikuanOrderStatus)){
                                    tvTime01.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isNotFastDoubleClick()) {
                                                Intent intent = new Intent(JiangrenOrder_Detail_Activity.this, TuiKuanJinduActivity.class);
                                                intent.putExtra("orderId", data.getOrderId());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                                // The consignee, phone, address and buyer message fields are
                                // copied as plain text with no formatting.
                                tvYdTime.setText(data.getConsignee());
                                tvYdNumber.setText(data.getMobile());
                                tvYdType.setText(data.getAddress());//收货地址
                                tvLiuyan.setText(data.getBuyerMsg());//留言
                                // Despite its id, this label shows the goods amount with a yuan
                                // prefix.
                                tvCreateTime.setText("￥" + data.getGoodsAmount());
                                //（0说明全部商品都没设置上门服务 、1该订单只有已设置上门服务的商品、2为该订单同时包含两种）
                                int hadSevice = data.getHadSevice();
                                // hadSevice chooses which fee rows show. With 0 the visiting-fee
                                // row is hidden; with 2 the freight row is hidden; with 1 both
                                // rows keep their current visibility.
                                if (hadSevice == 0) {
                                    rlShangmenfei.setVisibility(View.GONE);
                                } else if (hadSevice == 2) {
                                    rlYunfei.setVisibility(View.GONE);
                                }
                                tvYunfei.setText("￥" + data.getFreight());
                                // The count is hidden when exactly one visit is charged. For
                                // example, a count of 1 shows only the fee, while 3 shows "x3"
                                // beside it.
                                tvShangmenfeiCount.setVisibility(data.getVisitingFeeNum() == 1 ? View.GONE : View.VISIBLE);
                                tvShangmenfeiCount.setText("x" + data.getVisitingFeeNum());
                                tvShangmenfei.setText("￥" + data.getVisitingFee());
                                tvYouhui.setText("￥"+data.getPreferential());
                                tvShifu.setText("￥" + data.getMoneyPaid());
                                tvBeizhu.setText(data.getPostscript());
                                // Each of the following rows is hidden when its value is null or
                                // empty, so only the stages the order has reached appear. The row
                                // text is set either way.
                                tvYdBianhao1.setVisibility(android.text.TextUtils.isEmpty(data.getOrderSn()) ? View.GONE : View.VISIBLE);
                                tvYdBianhao1.setText("订单编号：\t"+data.getOrderSn());
                                // The spaces and tab pad the buyer label so its colon lines up
                                // with the four-character time labels below it.
                                tvMaijia.setText("买家        ："+"\t"+data.getNickName());
                                tvCreateTime1.setVisibility(android.text.TextUtils.isEmpty(data.getAddTime()) ? View.GONE : View.VISIBLE);
                                tvCreateTime1.setText("下单时间："+"\t"+data.getAddTime());
                                tvFukuanTime.setVisibility(android.text.TextUtils.isEmpty(data.getPayTime()) ? View.GONE : View.VISIBLE);
                                tvFukuanTime.setText("付款时间："+"\t"+data.getPayTime());
                                tvFahuoTime.setVisibility(android.text.TextUtils.isEmpty(data.getShipTime()) ? View.GONE : View.VISIBLE);
                                tvFahuoTime.setText("发货时间："+"\t"+data.getShipTime());
                                tvQuerenTime.setVisibility(android.text.TextUtils.isEmpty(data.getConfirmTime()) ? View.GONE : View.VISIBLE);
                                tvQuerenTime.setText("确认时间："+"\t"+data.getConfirmTime());
                                tvWanchengTime.setVisibility(android.text.TextUtils.isEmpty(data.getFinishTime()) ? View.GONE : View.VISIBLE);
                                tvWanchengTime.setText("完成时间："+"\t"+data.getFinishTime());
                                tvGuanbiTime.setVisibility(android.text.TextUtils.isEmpty(data.getCloseTime()) ? View.GONE : View.VISIBLE);
                                tvGuanbiTime.setText("关闭时间："+"\t"+data.getCloseTime());
                                // The remark dialog is prefilled from the tvBeizhu label, not from
                                // data. A remark saved by editBeizhu therefore appears here
                                // without a reload.
                                ivBeizhu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 获取订单备注的内容
                                        View inflate1 = View.inflate(JiangrenOrder_Detail_Activity.this, R.layout.dialog_ddbz_content, null);
                                        ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate1.findViewById(R.id.et_edit_content);
                                        TextView tvEditCount = (TextView) inflate1.findViewById(R.id.tv_edit_count);
                                        if (!TextUtils.isEmpty(tvBeizhu.getText().toString())) {
                                            etEditContent.setText(tvBeizhu.getText().toString());
                                        }
                                        // The counter is set twice. The length written a few lines
                                        // below is the value that stays.
                                        tvEditCount.setText(tvBeizhu.getText().toString().trim());
                                        String s = etEditContent.getText().toString();
                                        // Places the cursor after the prefilled text so typing
                                        // appends to it.
                                        etEditContent.setSelection(s.length());
                                        // Attached after the prefill, so the prefill itself is not
                                        // clamped. A longer prefilled remark is cut to 60
                                        // characters on the first edit, when the watcher runs.
                                        etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                                        tvEditCount.setText(etEditContent.getText().length() + "");
                                        new MyIOSAlertDialog(JiangrenOrder_Detail_Activity.this).builder()
                                                .setTitle("订单备注")
                                                .setCustomView(inflate1, JiangrenOrder_Detail_Activity.this)
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // An empty or whitespace-only remark is not sent;
                                                        // only a toast is shown. A non-empty remark goes to
                                                        // editBeizhu trimmed.
                                                        String remark = etEditContent.getText().toString().trim();
                                                        if (TextUtils.isEmpty(remark)) {
                                                            Toast.makeText(JiangrenOrder_Detail_Activity.this, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                                        }else{
                                                            editBeizhu(data.getOrderId(), remark);
                                                        }
                                                    }
                                                }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                                    }
                                });
                                // Opens a peer-to-peer chat with the order's imid through
                                // SessionHelper. If no imid is present, it shows the
                                // contactCustomer string instead.
                                tvContact.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String imid = data.getImid();
                                        if (!TextUtils.isEmpty(imid)) {
                                            SessionHelper.startP2PSession(JiangrenOrder_Detail_Activity.this, imid);
                                        } else {
                                            Toast.makeText(JiangrenOrder_Detail_Activity.this, mContext.getResources().getString(R.string.contactCustomer), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                // 设置订单的状态隐藏或显示
                                int orderStatus = Integer.valueOf(orderStatusList.get(0));
                                int isRefund = Integer.valueOf(data.getIsRefund());
                                // The goods list adapter also receives the status code, the refund
                                // flag and hadSevice, so it can vary each row by order state.
                                orderAdapter = new JiangrenOrderDetailAdapter(JiangrenOrder_Detail_Activity.this, data.getCarShopInfo(), orderStatus, isRefund,hadSevice);
                                lvgoods.setAdapter(orderAdapter);
                                // Sets up the two buttons by status code. Codes with no case, such
                                // as 5 or 20, leave both buttons as the layout or the previous
                                // load left them.
                                switch (orderStatus) {
                                    // 4待收货
                                    case 4:
                                        // When hadSevice is 0, the left button offers logistics
                                        // only once an invoice number exists, and stays hidden
                                        // (keeping its space) otherwise. When hadSevice is 1 or 2
                                        // it is always hidden. In every case the right button
                                        // becomes the refund request.
                                        if (hadSevice==0) {
                                            if (TextUtils.isEmpty(data.getInvoiceNo())) {
                                                tvOrderState2Jk.setVisibility(View.INVISIBLE);
                                            } else {
                                                tvOrderState2Jk.setVisibility(View.VISIBLE);
                                                tvOrderState2Jk.setText("物流信息");
                                                tvOrderState2Jk.setBackgroundResource(R.drawable.btn_shape);
                                                tvOrderState2Jk.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
                                                // Opens the logistics-progress screen for this order
                                                // under the uppercase ORDERID key. It is gated by
                                                // isNotFastDoubleClick, so nothing opens when that
                                                // returns false.
                                                tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (isNotFastDoubleClick()) {
                                                            Intent intent = new Intent(JiangrenOrder_Detail_Activity.this, MLogistics_Progress_Activity.class);
                                                            intent.putExtra("ORDERID", data.getOrderId());
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                            }
                                        } else if (hadSevice==1||hadSevice==2){
                                            tvOrderState2Jk.setVisibility(View.INVISIBLE);
                                        }
                                        tvOrderState3Jk.setVisibility(View.VISIBLE);
                                        tvOrderState3Jk.setText("申请退款");
                                        tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                                        tvOrderState3Jk.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                        tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SQTKView(data);
                                            }
                                        });
                                        break;
                                    // 1待确认
                                    case 1:
                                        // Left button requests a refund and right button confirms
                                        // the order. Both open dialogs, and the confirm dialog
                                        // lets the user pick one of two outcomes.
                                        tvOrderState2Jk.setVisibility(View.VISIBLE);
                                        tvOrderState2Jk.setText("申请退款");
                                        tvOrderState2Jk.setBackgroundResource(R.drawable.btn_shape);
                                        tvOrderState2Jk.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
                                        tvOrderState3Jk.setVisibility(View.VISIBLE);
                                        tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                                        tvOrderState3Jk.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                        tvOrderState3Jk.setText("确认订单");
                                        tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                SQTKView(data);
                                            }
                                        });
                                        tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                                            // This lives on the listener, not the dialog. It is
                                            // reset on each opening, matching the fresh checkboxes
                                            // inflated in their layout state. It starts at 1.
                                            private int isTongguo = 1;

                                            @Override
                                            public void onClick(View v) {
                                                isTongguo = 1;
                                                View inflate = View.inflate(JiangrenOrder_Detail_Activity.this, R.layout.dialog_qrdd_content, null);
                                                CheckBox cb_01 = (CheckBox) inflate.findViewById(R.id.check_box0);
                                                CheckBox cb_02 = (CheckBox) inflate.findViewById(R.id.check_box1);
                                                // The two boxes behave as a radio pair: each
                                                // listener forces the other box to the opposite
                                                // state. A CompoundButton fires only on a real
                                                // change, so the nested calls stop after one round.
                                                // For example, checking the second box sets
                                                // isTongguo to 2, and unchecking the first box also
                                                // checks the second and sets 2.
                                                cb_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                        if (b) {
                                                            cb_01.setChecked(true);
                                                            cb_02.setChecked(false);
                                                            isTongguo = 1;
                                                        } else {
                                                            cb_01.setChecked(false);
                                                            cb_02.setChecked(true);
                                                            isTongguo = 2;
                                                        }
                                                    }
                                                });
                                                cb_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                        if (b) {
                                                            cb_01.setChecked(false);
                                                            cb_02.setChecked(true);
                                                            isTongguo = 2;
                                                        } else {
                                                            cb_02.setChecked(false);
                                                            cb_01.setChecked(true);
                                                            isTongguo = 1;
                                                        }

                                                    }
                                                });
                                                new MyIOSAlertDialog(JiangrenOrder_Detail_Activity.this).builder()
                                                        .setTitle("确认订单")
                                                        .setCustomView(inflate, JiangrenOrder_Detail_Activity.this)
                                                        .setPositiveButton("确定", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // auditFlag：1通过 2不通过，默认1通过
                                                                isTongguoF(data.getOrderId(), isTongguo);
                                                            }
                                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                }).show();
                                            }
                                        });
                                        break;
                                    // 10待验收 11待支付
                                    case 10:
                                    case 11:
                                        // For status codes 10 and 11 this screen offers no action,
                                        // so both buttons are hidden while keeping their space.
                                        tvOrderState2Jk.setVisibility(View.INVISIBLE);
                                        tvOrderState3Jk.setVisibility(View.INVISIBLE);
                                        break;
                                    // 0是待报价状态
                                    case 0:
                                        // Only the right button is shown; it opens a reprice
                                        // dialog that shows the current amount paid as the total.
                                        tvOrderState2Jk.setVisibility(View.INVISIBLE);
                                        tvOrderState3Jk.setVisibility(View.VISIBLE);
                                        tvOrderState3Jk.setText("改价");
                                        tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                                        tvOrderState3Jk.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                        tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                View inflate2 = View.inflate(JiangrenOrder_Detail_Activity.this, R.layout.dialog_gaijia_content, null);
                                                TextView tvDdzj = (TextView) inflate2.findViewById(R.id.tv_ddzj);
                                                EditText etGaijia = (EditText) inflate2.findViewById(R.id.et_gaijia);
                                                // Limits the new price to two decimal places as the
                                                // user types.
                                                etGaijia.addTextChangedListener(new TextWatcher() {

                                                                                    @Override
                                                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                                    }

                                                                                    @Override
                                                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                                    }

                                                                                    @Override
                                                                                    public void afterTextChanged(Editable editable) {
                                                                                        // When more than two digits follow the first dot,
                                                                                        // the character at posDot+3 is deleted. Editing the
                                                                                        // Editable here runs the watcher again, which
                                                                                        // repeats the check. For example, typing 12.345
                                                                                        // gives posDot 2 and length 6; 6-2-1 is 3, which is
                                                                                        // above 2, so index 5 is removed, leaving 12.34. No
                                                                                        // dot (-1) or a leading dot (0) returns early.
                                                                                        String temp = editable.toString();
                                                                                        int posDot = temp.indexOf(".");
                                                                                        if (posDot <= 0) return;
                                                                                        if (temp.length() - posDot - 1 > 2) {
                                                                                            editable.delete(posDot + 3, posDot + 4);
                                                                                        }
                                                                                    }
                                                                                }
                                                );
                                                tvDdzj.setText(data.getMoneyPaid()+"元");
                                                new MyIOSAlertDialog(JiangrenOrder_Detail_Activity.this).builder()
                                                        .setTitle("改价")
                                                        .setCustomView(inflate2, JiangrenOrder_Detail_Activity.this)
                                                        .setPositiveButton("确定", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // A non-empty value is sent as typed, already
                                                                // limited to two decimals by the watcher. An empty
                                                                // value only shows a toast.
                                                                String gaijia = etGaijia.getText().toString().trim();
                                                                if (!TextUtils.isEmpty(gaijia)) {
                                                                    shenQingGaijia(data.getOrderId(), gaijia);
                                                                }else{
                                                                    Toast.makeText(JiangrenOrder_Detail_Activity.this,"您还未输入修改的价格！",Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                }).show();
                                            }
                                        });

                                        break;
                                    // 3是待发货状态
                                    case 3:
                                        // Left button requests a refund and right button ships the
                                        // order. The ship dialog depends on hadSevice.
                                        tvOrderState2Jk.setVisibility(View.VISIBLE);
                                        tvOrderState2Jk.setText("申请退款");
                                        tvOrderState2Jk.setBackgroundResource(R.drawable.btn_shape);
                                        tvOrderState2Jk.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
                                        tvOrderState3Jk.setVisibility(View.VISIBLE);
                                        tvOrderState3Jk.setText("发货");
                                        tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                                        tvOrderState3Jk.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                        tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SQTKView(data);
                                            }
                                        });
                                        tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                                            // Stays empty until the carrier request returns code
                                            // "1". The picker and the confirm handler both read
                                            // it; while it is empty nothing can be chosen.
                                            private List<KuaidiListBean.DataBean> kuaididata = new ArrayList<>();

                                            @Override
                                            public void onClick(View v) {
                                                // When hadSevice is 0, shipping needs a carrier from
                                                // the fetched list plus a tracking number. When
                                                // hadSevice is 1 or 2, a one-step confirmation sends
                                                // empty carrier and tracking values.
                                                if (hadSevice==0) {
                                                    View inflate = View.inflate(JiangrenOrder_Detail_Activity.this, R.layout.dialog_fahuo_content, null);
                                                    TextView tv_kuaidi = (TextView) inflate.findViewById(R.id.nice_spinner);
                                                    EditText etOrderNumber = (EditText) inflate.findViewById(R.id.et_kddh);
                                                    // Filled in place by the async carrier request, so
                                                    // the picker shows whatever has arrived by the time
                                                    // it opens. Entries are added in kuaididata order,
                                                    // so a picker position maps to the same kuaididata
                                                    // index.
                                                    List<String> dataset = new ArrayList<>();
                                                    // The carrier request is sent each time this dialog
                                                    // opens. An error or a non-1 code leaves both lists
                                                    // empty, and confirming then shows the no-carrier
                                                    // toast.
                                                    OkHttpUtils.post().url(HttpConstant.GET_KUAIDINAME_LIST)
                                                            .addHeader("token", spUtil.getOneyKey())
                                                            .build()
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e, int id) {
                                                                    Logger.e(TAG, e.toString());
                                                                }

                                                                @Override
                                                                public void onResponse(String response, int id) {
                                                                    Logger.i(TAG+"获取快递列表：", response);
                                                                    try {
                                                                        String code = new JSONObject(response).getString("code");
                                                                        if ("1".equals(code)) {
                                                                            KuaidiListBean kuaidiListBean = new Gson().fromJson(response, KuaidiListBean.class);
                                                                            // kuaididata is replaced by the response list, while
                                                                            // dataset is appended to. The two stay index-aligned
                                                                            // only because dataset starts empty for each dialog.
                                                                            kuaididata = kuaidiListBean.getData();
                                                                            for (int i = 0; i < kuaididata.size(); i++) {
                                                                                String carryName = kuaididata.get(i).getCarryName();
                                                                                dataset.add(carryName);
                                                                            }

                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });

                                                    tv_kuaidi.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            new MyIOSAlertDialog(mContext)
                                                                    .builder()
                                                                    .setLayoutWidth(0.5f)
                                                                    .setListContent(dataset, new MyIOSAlertDialog.OnItemClickListener() {
                                                                        @Override
                                                                        public void onItemClick(Object o, int position) {
                                                                            // position indexes dataset and kuaididata alike. The
                                                                            // choice is stored as the choosed flag, which is
                                                                            // first cleared on every carrier, so at most one
                                                                            // carrier is flagged.
                                                                            tv_kuaidi.setText(dataset.get(position));
                                                                            // 只保留当前选中的快递公司
                                                                            for (int i = 0; i < kuaididata.size(); i++) {
                                                                                kuaididata.get(i).setChoosed(false);
                                                                            }
                                                                            kuaididata.get(position).setChoosed(true);
                                                                        }
                                                                    }).show();
                                                        }
                                                    });
                                                    new MyIOSAlertDialog(JiangrenOrder_Detail_Activity.this).builder()
                                                            .setTitle("发货")
                                                            .setCustomView(inflate, JiangrenOrder_Detail_Activity.this)
                                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                                // count tallies carriers without the flag. It is
                                                                // reset on each tap so repeated taps do not
                                                                // accumulate.
                                                                int count=0;
                                                                private boolean choosed;

                                                                @Override
                                                                public void onClick(View v) {
                                                                    count = 0;
                                                                    // For the flagged carrier, the shipment is sent with
                                                                    // its name, or a toast is shown if the tracking
                                                                    // number is empty. If count equals the list size, no
                                                                    // carrier was picked. For example, with 5 carriers
                                                                    // and none picked, count reaches 5 and the warning
                                                                    // shows; with the third picked, count is 4 and one
                                                                    // request is sent.
                                                                    for (int i = 0; i < kuaididata.size(); i++) {
                                                                        choosed = kuaididata.get(i).isChoosed();
                                                                        if (choosed) {
                                                                            Logger.d("Hades2","i:"+ i);
                                                                            String orderNumber = etOrderNumber.getText().toString().trim();
                                                                            if (!TextUtils.isEmpty(orderNumber)) {
                                                                                sendFahuoOrder(data.getOrderId(), kuaididata.get(i).getCarryName(), orderNumber);
                                                                            }else{
                                                                                Toast.makeText(JiangrenOrder_Detail_Activity.this,"您还未输入快递单号的内容！",Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }else{
                                                                            count++;
                                                                        }
                                                                    }
                                                                    if (count==kuaididata.size()){
                                                                        Toast.makeText(JiangrenOrder_Detail_Activity.this,"您还未选择快递公司！",Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    }).show();
                                                }else if (hadSevice==1||hadSevice==2){
                                                    View inflate2 = View.inflate(JiangrenOrder_Detail_Activity.this, R.layout.dialog_yijianfahuo_content, null);
                                                    new MyIOSAlertDialog(JiangrenOrder_Detail_Activity.this).builder()
                                                            .setTitle("发货")
                                                            .setCustomView(inflate2, JiangrenOrder_Detail_Activity.this)
                                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Orders with service items ship with empty carrier
                                                                    // and tracking values.
                                                                    sendFahuoOrder(data.getOrderId(), "","");
                                                                }
                                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    }).show();
                                                }


                                            }
                                        });
                                        break;
                                }

                                // 根据订单的状态，是否有已申请退款和退款完成
                                switch (isRefund) {
                                    case 1:
                                        tvOrderState2Jk.setVisibility(View.INVISIBLE);
                                        if (hadSevice==0) {
                                            if (TextUtils.isEmpty(data.getInvoiceNo())) {
                                                tvOrderState3Jk.setVisibility(View.INVISIBLE);
                                            } else {
                                                tvOrderState3Jk.setVisibility(View.VISIBLE);
                                            }
                                        } else if (hadSevice==1||hadSevice==2){
                                            tvOrderState3Jk.setVisibility(View.INVISIBLE);
                                        }
                                        tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                                        tvOrderState3Jk.setText("物流信息");
                                        tvOrderState3Jk.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                        // setOnClickListener replaces the listener from the status
                                        // switch, so the earlier refund, confirm, reprice or ship
                                        // action no longer fires from this button.
                                        tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (isNotFastDoubleClick()) {
                                                    Intent intent = new Intent(JiangrenOrder_Detail_Activity.this, MLogistics_Progress_Activity.class);
                                                    intent.putExtra("ORDERID", data.getOrderId());
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        break;
                                    case 2:
                                        tvOrderState2Jk.setVisibility(View.INVISIBLE);
                                        tvOrderState3Jk.setVisibility(View.INVISIBLE);
                                        break;
                                    case 3:

                                        tvOrderState2Jk.setVisibility(View.INVISIBLE);
                                        if (hadSevice==0) {
                                            if (TextUtils.isEmpty(data.getInvoiceNo())) {
                                                tvOrderState3Jk.setVisibility(View.INVISIBLE);
                                            } else {
                                                tvOrderState3Jk.setVisibility(View.VISIBLE);
                                            }
                                        } else if (hadSevice==1||hadSevice==2){
                                            tvOrderState3Jk.setVisibility(View.INVISIBLE);
                                        }

                                        tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                                        tvOrderState3Jk.setText("物流信息");
                                        tvOrderState3Jk.setTextColor(mContext.getResources().getColor(R.color.text_white));
                                        tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (isNotFastDoubleClick()) {
                                                    Intent intent = new Intent(JiangrenOrder_Detail_Activity.this, MLogistics_Progress_Activity.class);
                                                    intent.putExtra("ORDERID", data.getOrderId());
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        break;
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Logger.e(TAG,"订单详情数据解析失败" + e.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both the total and the refund amount show goodsAmount. The request sent on confirm carries
     * only the order id.
     */
    private void SQTKView(JiangrenOrderDetailBean.DataBean data) {
        View inflate2 = View.inflate(JiangrenOrder_Detail_Activity.this, R.layout.dialog_sqtk_content, null);
        TextView tvDdzj = (TextView) inflate2.findViewById(R.id.tv_ddzj);
        TextView tvTkje = (TextView) inflate2.findViewById(R.id.tv_tkje);
        tvDdzj.setText(data.getGoodsAmount() + "元");
        tvTkje.setText(data.getGoodsAmount() + "元");
        new MyIOSAlertDialog(JiangrenOrder_Detail_Activity.this).builder()
                .setTitle("申请退款")
                .setCustomView(inflate2, JiangrenOrder_Detail_Activity.this)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        orderSQTK(data.getOrderId());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Sends the confirm decision as auditFlag, the string form of isTongguo ("1" or "2"). On code
     * "1" it shows the server msg, reloads the order by the stored orderid and posts the list
     * refresh. Any other code shows the msg as a warning, and a network failure is only logged.
     */
    private void isTongguoF(String orderId, int isTongguo) {
        OkHttpUtils.post().url(HttpConstant.ORDER_QUEREN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .addParams("auditFlag", "" + isTongguo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                getOrderDetailData(orderid);
                                refreshOrderData();
                            }else{
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        refreshOrderData();
    }

    /**
     * Sends the typed price string unchanged as orderPrice. Success, warning and failure handling
     * are the same as in isTongguoF.
     */
    private void shenQingGaijia(String orderId, String gaijia) {
        OkHttpUtils.post().url(HttpConstant.ORDER_GAIJIA)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .addParams("orderPrice",gaijia)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                getOrderDetailData(orderid);
                                refreshOrderData();
                            }else{
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * carryName goes out as carryWay and the tracking number as invoiceNo. Both are empty strings
     * for orders with service items.
     */
    private void sendFahuoOrder(String orderId, String carryName, String orderNumber) {
        OkHttpUtils.post().url(HttpConstant.ORDER_FAHUO)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .addParams("carryWay",carryName)
                .addParams("invoiceNo",orderNumber)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                getOrderDetailData(orderid);
                                refreshOrderData();
                            }else{
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests a refund by order id only. A successful reply reloads the screen, and since a
     * refund flag of 1, 2 or 3 in the new payload overrides the status buttons, the available
     * actions can change.
     */
    private void orderSQTK(String orderId) {
        OkHttpUtils.post().url(HttpConstant.ORDER_SHENQINGTUIKUAN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                getOrderDetailData(orderid);
                                refreshOrderData();
                            }else{
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clamps an EditText to maxLen characters and mirrors the current length into a counter label.
     */
    class MaxLengthWatcher implements TextWatcher {
        private int maxLen = 0;
        private EditText editText = null;
        private TextView tvEditCount = null;

        public MaxLengthWatcher(int maxLen, EditText editText, TextView tvEditCount) {
            this.maxLen = maxLen;
            this.editText = editText;
            this.tvEditCount = tvEditCount;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        /**
         * Reads the EditText's own text rather than the given sequence. Over the limit, it keeps
         * the first maxLen characters and calls setText, which runs this watcher again at exactly
         * the limit; that second pass only updates the counter. For example, pasting 70 characters
         * with maxLen 60 leaves the first 60, with the cursor and counter both at 60.
         */
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            try {
                Editable editable = editText.getText();
                int len = editable.length();
                // Updated before the limit check so edits within the limit also refresh the count.
                tvEditCount.setText(len + "");
                if (len > maxLen) {
                    len = maxLen;
                    tvEditCount.setText(len + "");
                    //截取新字符串
                    String newStr = editable.toString().substring(0, len);
                    editText.setText(newStr);
                    //光标移到末尾
                    Selection.setSelection(editText.getText(), len);

                }
            } catch (Exception e) {
                // Any exception during clamping is printed and logged, and the text is left as it
                // was.
                e.printStackTrace();
                Logger.e(TAG, e.toString());
            }
        }
    }

    /**
     * Saves the order remark by id. Unlike the other actions, success neither reloads the order
     * nor posts the list refresh.
     */
    private void editBeizhu(String orderId, String remark) {
        OkHttpUtils.post().url(HttpConstant.ORDER_BEIZHU)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .addParams("remark", remark)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                // Only the label is updated, not data. The note dialog prefills
                                // from the label.
                                tvBeizhu.setText(remark);
                            }else{
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the payment screen with the id under the lowercase orderId key. It is gated by
     * isNotFastDoubleClick, so nothing opens when that returns false.
     */
    private void openZhifuPage(String orderId) {
        if (isNotFastDoubleClick()) {
            Intent intent = new Intent(JiangrenOrder_Detail_Activity.this, MPayOrder_Activity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session tracking. These calls are balanced by the matching calls in onPause.
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    /**
     * Opens logistics with the uppercase ORDERID key, the same key the logistics listeners in
     * getOrderDetailData use.
     */
    private void openWuLiuPage(String orderId) {
        if (isNotFastDoubleClick()) {
            Intent intent = new Intent(JiangrenOrder_Detail_Activity.this, MLogistics_Progress_Activity.class);
            intent.putExtra("ORDERID", orderId);
            startActivity(intent);
        }
    }

    /**
     * Posts the order id to the receive endpoint. Success only shows the server msg, with no
     * reload or refresh event.
     */
    private void shouHuo(String orderId) {
        OkHttpUtils.post().url(HttpConstant.ORDER_SHOUHUO)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                            } else {
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a popup for picking a service date and time slot for one goods item. The popup and
     * its controls are built only when data is set. The final three calls run in either case and
     * act on whatever popupwindowPro currently holds.
     */
    public void choiceTime(JiangrenOrderDetailBean.DataBean.CarShopInfoBean carShopInfoBean) {
        if (data != null) {
            View view = View.inflate(mContext, R.layout.pop_choice_time, null);
            RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.img_icon02);
            if (!TextUtils.isEmpty(carShopInfoBean.getGoodsPictureOne())) {
                Picasso.with(mContext).load(carShopInfoBean.getGoodsPictureOne()).placeholder(R.drawable.home_78).error(R.drawable.home_78).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.home_78);
            }
            TextView textView = (TextView) view.findViewById(R.id.tv_price);
            // Shows the order's goods amount, not the price of the chosen item.
            textView.setText(data.getGoodsAmount() + "");

            final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_time);
            final RecyclerView recyclerViewTime = (RecyclerView) view.findViewById(R.id.rv_time);//服务时间列表
            final TextView tv_no_freeTime = (TextView) view.findViewById(R.id.tv_no_freeTime);
            StringBuffer serviceBuff = new StringBuffer();
            // Filled only once the service-time response arrives, so it is empty while the popup
            // first shows.
            final List<ServiceTimeCheckBean> serviceTimeCheckBeen = new ArrayList<>();//服务时间列表
            // Asks for seven days of free slots for the order's craftsman and this goods id.
            OkHttpUtils.post()
                    .url(HttpConstant.GET_SERVICE_TIME)
                    .addHeader("token", spUtil.getOneyKey())
                    .addParams("userId", data.getCraftsmanId())
                    .addParams("goodsId", carShopInfoBean.getGoodsId() + "")
                    .addParams("dayNum", "7")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.e(TAG+"获取服务时间失败", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.d(TAG+"获取服务时间数据：", response);
                            try {
                                String code = new JSONObject(response).getString("code");
                                if ("1".equals(code)) {
                                    ServiceTimeBean serviceTimeBean = new Gson().fromJson(response, ServiceTimeBean.class);
                                    serviceData = serviceTimeBean.getData();
                                    // Copies each day's date, weekday and backDate into a check
                                    // bean, keeping the response order.
                                    for (int i = 0; i < serviceData.size(); i++) {
                                        ServiceTimeCheckBean serviceTimeCheckBean = new ServiceTimeCheckBean();
                                        serviceTimeCheckBean.setData(serviceData.get(i).getDate());
                                        serviceTimeCheckBean.setWeekDay(serviceData.get(i).getWeekDay());
                                        serviceTimeCheckBean.setBackDate(serviceData.get(i).getBackDate());
                                        serviceTimeCheckBeen.add(serviceTimeCheckBean);
                                    }
                                    // Each label is the weekday, a newline and the date, with a
                                    // comma after each day; splitting on commas then yields one
                                    // label per day. For example, days A/1 and B/2 give
                                    // "A\n1,B\n2,", which splits into two labels because
                                    // String.split drops the trailing empty piece. The labels line
                                    // up with serviceData only while neither field contains a
                                    // comma.
                                    for (int i = 0; i < serviceTimeCheckBeen.size(); i++) {
                                        String weekDay = serviceTimeCheckBeen.get(i).getWeekDay();
                                        String date = serviceTimeCheckBeen.get(i).getData();
                                        serviceBuff.append(weekDay + "\n" + date + ",");
                                    }
                                    Logger.d(TAG, "serviceBuff:" + serviceBuff.toString());
                                    String[] split = serviceBuff.toString().split(",");
                                    tabTitle = split;
                                    for (int i = 0; i < tabTitle.length; i++) {
                                        // Adding the first tab to an empty TabLayout selects it.
                                        // Because the listener below is registered before this
                                        // response can arrive, day one's slots load without a tap.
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
                    popupwindowPro.dismiss();
                }
            });
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position indexes serviceData directly. A day with slots records its
                    // backDate and shows a fresh adapter in a 3-column grid. A day without slots
                    // shows the empty notice and clears selectDate, so confirming is refused.
                    if (serviceData.get(tab.getPosition()).getFreeTimeList().size() > 0) {
                        selectDate = serviceData.get(tab.getPosition()).getBackDate();
                        Logger.i("selectDate2=" + selectDate);
                        recyclerViewTime.setVisibility(View.VISIBLE);
                        tv_no_freeTime.setVisibility(View.GONE);
                        recyclerViewTime.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                        selectServiceTimeAdapter = new SelectServiceTimeAdapter(JiangrenOrder_Detail_Activity.this, serviceData.get(tab.getPosition()).getFreeTimeList());
                        selectServiceTimeAdapter.setConvertViewClickInterface(JiangrenOrder_Detail_Activity.this);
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
                public void onClick(View v) {
                    // A non-empty selectDate means a day with slots was selected, so the adapter
                    // exists. The final value is the backDate, a space, and the slot string from
                    // buyServiceTime.
                    if (!selectDate.equals("")) {
                        popupwindowPro.dismiss();
                        String serviceTime = selectDate + " " + selectServiceTimeAdapter.buyServiceTime();
                        Logger.i("wendy: serviceTime:" + serviceTime);
                        editServiceTime(serviceTime);
                    }else{
                        CustomToast.ImageToast(JiangrenOrder_Detail_Activity.this, "请选择服务时间",Toast.LENGTH_SHORT);
                    }
                }
            });
            // The popup comes from PopupWindowUtil; the listeners below are set on that instance.
            popupwindowPro = PopupWindowUtil.getPopupWindow(this, view);
            popupwindowPro.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            popupwindowPro.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch outside the popup dismisses it and consumes the event; every other
                    // touch passes through.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupwindowPro.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        popupwindowPro.update();
        popupwindowPro.setAnimationStyle(R.style.PopupAnimation);
        // Shows the popup centred in the window that holds llOrderState, with no offset.
        popupwindowPro.showAtLocation(llOrderState, Gravity.CENTER, 0, 0);
    }
    /**
     * Posts RememberIndex event 3 with the page type and switch type from the Intent. This
     * activity's own subscriber only acts on 5, so this post does not reload this screen.
     */
    private void refreshOrderData() {
        RememberIndex rememberIndex = new RememberIndex(3);
        rememberIndex.setPagetype(pagetype);
        rememberIndex.setSwitchType(switchtype);
        EventBus.getDefault().post(rememberIndex);
    }

    /**
     * Takes the order id from data rather than orderid. Success reloads the order and posts the
     * refresh, while a non-1 code is shown with showError instead of showWarn.
     */
    private void editServiceTime(final String serviceTime) {
        OkHttpUtils.post().url(HttpConstant.EDIT_SERVICE_TIME)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", data.getOrderId())
                .addParams("currentServiceTime", serviceTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG+"修改服务时间", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(TAG+"修改服务时间数据获取成功", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                getOrderDetailData(orderid);
                                refreshOrderData();
                            } else {
                                promptDialog.showError(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Called by the adapter when a slot is tapped. Position and time are ignored; it only redraws
     * the list, and the chosen slot is read later through buyServiceTime.
     */
    @Override
    public void getServierTime(int position, String time) {
        selectServiceTimeAdapter.notifyDataSetChanged();
    }
}

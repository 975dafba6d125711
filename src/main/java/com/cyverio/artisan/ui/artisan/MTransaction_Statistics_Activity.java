/*
 * Shows order sales totals and a date-filtered list of order or refund records, both fetched by
 * POST with the stored key sent as the token header. initView binds listeners, shows the loading
 * dialog, sets a default date range and starts two requests. initData's parsed totals reach the
 * views through the handler, and getOrderStatistics fills the adapter's shared list. The time
 * picker returns a new range and order type through onActivityResult, which reloads only the list,
 * while pulling down reloads both. startDate, endDate and orderType are what each list request
 * sends, and statistics supplies the picker's createdDate.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.TransactionAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.statistics.OrderStatistics;
import com.cyverio.artisan.model.statistics.StatisticsBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.MTimeUtil;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单交易统计界面
 */
public class MTransaction_Statistics_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    /**
     * Page name passed to MobclickAgent in onResume and onPause so each visit's start and end are
     * paired.
     */
    private final String mPageName = "MTransaction_Statistics_Activity";

    @BindView(R.id.img_banck01)
    ImageView imgBanck01;//左上角返回键

    @BindView(R.id.tv_ketixian)
    TextView tvKetixian;//销售总额

    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;//今日销售额

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;//订单数量

    @BindView(R.id.txt_tran_type)
    TextView txtTranType;//按订单类型查询

    @BindView(R.id.txt_tran_time)
    TextView txtTranTime;//按时间查询

    @BindView(R.id.zListView)
    PullToRefreshListView mPullRefreshListView;//统计表单  显示统计数

    @BindView(R.id.rl_choice_time)
    RelativeLayout rl_choice_time;//选择时间

    protected SharePreferenceUtil spUtil;
    /**
     * Read once in initView. Both requests send it as the token header, so initView must run
     * before either request.
     */
    private String X_API_KEY;
    private MyDialog myDialog = null;
    TransactionAdapter adapter = null;

    /**
     * Every assignment in this class sets it to 1. getOrderStatistics compares it to 1 to decide
     * whether a response replaces the rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    //根据时间请求清单
    String endDate = "";// 结束日期
    String startDate = "";// 开始日期
    /**
     * Sent as the orderType parameter and also picks the label in setTextDate. It starts at 1 and
     * is replaced by the picker's result.
     */
    String orderType = "1";// 1为订单，其他为退款
    /**
     * Backing list handed to the adapter through setListData. It is cleared and refilled in place
     * rather than replaced.
     */
    private List<OrderStatistics.DataBean> myList = new ArrayList<OrderStatistics.DataBean>();
    /**
     * Used as the request code when opening the picker and also as the result code
     * onActivityResult waits for.
     */
    public static final int DATATAG = 22;
    DataLayout common_data;
    /**
     * Null until the first successful totals response. onClick reads it for the picker's
     * createdDate.
     */
    StatisticsBean statistics = null;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_transaction_statistics);
        // Binding right after setContentView fills the @BindView fields that initView uses, so
        // loadLayout must run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();

        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);

        rl_choice_time.setOnClickListener(this);
        imgBanck01.setOnClickListener(this);

        // 设置只能在头部刷新
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter = new TransactionAdapter(mContext);
        mPullRefreshListView.setAdapter(adapter);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before both reloads so the list response replaces the rows instead of
                // adding to them.
                pageNo = 1;
                // 下拉刷新
                getOrderStatistics(1);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        // 发送网络请求之前把dialog显示出来
        myDialog.dialogShow();
        //默认时间
        initDefaultDate();
        // Both requests run side by side and each dismisses the dialog when it ends, so the dialog
        // closes on whichever finishes first.
        initData();//获取统计数据
        getOrderStatistics(1);//请求列表
    }

    //默认时间
    private void initDefaultDate() {
        // End comes from MTimeUtil.getToday and start from MTimeUtil.getOldDate(-7). Both strings
        // go unchanged into the list request.
        endDate = MTimeUtil.getToday();
        startDate = MTimeUtil.getOldDate(-7);
        setTextDate();
    }

    //改变时间显示
    private void setTextDate() {
        // Only the exact string 1 selects the order label. Any other value returned by the picker
        // shows the refund label.
        if (orderType.equals("1")) {
            txtTranType.setText("订单明细");
        } else {
            txtTranType.setText("退款明细");
        }
        txtTranTime.setText(startDate + " ~ " + endDate);
    }

    //回传的数据 统计数
    public void initData() {
        // Without a network the dialog is closed at once and no request is sent, so the totals
        // keep their previous text.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.ORDER_AMOUNT)
                    .addHeader("token", X_API_KEY)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // 请求出来就要把dialog关闭掉
                    myDialog.dialogDismiss();
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Checking the length first keeps substring(0, 1) from throwing on an empty
                    // body.
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        // Only a body starting with { is parsed as a JSON object. Anything else
                        // gets the generic error toast.
                        if (response.toString().substring(0, 1).equals("{")) {
                            //如果类型一致，就开始解析
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            // Any code other than 1 shows the server's msg field as the toast
                            // text.
                            if (jsonObj.getString("code").equals("1")) {
                                //状态为正常返回，则开始解析
                                if (!jsonObj.getString("data").equals("")) {//如果data能取到值则必然是对象
                                    // The whole body is parsed again with Gson into the bean.
                                    // fastjson served only for the code and data checks.
                                    StatisticsBean statisticsBean = new Gson().fromJson(response, StatisticsBean.class);
                                    // The bean goes to the handler as message 6 instead of
                                    // touching the views here. Case 6 stores it and sets the three
                                    // totals.
                                    Message msg = handler.obtainMessage();
                                    msg.obj = statisticsBean;
                                    msg.what = 6;
                                    msg.sendToTarget();
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                        }

                    } else {
                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                    }

                    // 请求出来就要把dialog关闭掉
                    myDialog.dialogDismiss();
                }
            });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void initLinstener() {
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_banck01:
                // The action runs only when isNotFastDoubleClick() returns true.
                if (isNotFastDoubleClick()) {
                    AnimFinsh();
                }
                break;
            case R.id.rl_choice_time:
                if (isNotFastDoubleClick()) {
                    //选择时间
                    Intent intent = new Intent(mContext, MChoice_Time_Activity.class);
                    // statistics is assigned only in handleMessage case 6, after the totals
                    // request has succeeded. Until then createdDate is sent empty.
                    intent.putExtra("createdDate", statistics != null && statistics.getData() != null ? statistics.getData().getCreatedDate() : "");
                    // The result comes back in onActivityResult, which matches on the result code
                    // rather than on this request code.
                    startActivityForResult(intent, DATATAG);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared with DATATAG, so the picker must finish with 22. Any
        // other result, such as a cancel, leaves the filter unchanged.
        if (resultCode == DATATAG) {
            startDate = data.getStringExtra("startTime");
            endDate = data.getStringExtra("endTime");

            // The returned type replaces the current one and decides both the label and the next
            // request's orderType parameter.
            orderType = data.getStringExtra("orderType");

            pageNo = 1;
            setTextDate();//设置时间
            // Type 2 shows the dialog and empties the list before reloading. The totals are not
            // requested again.
            getOrderStatistics(2);
        }
    }

    /**
     * Created with the activity, so its messages run on the looper of the thread that built it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    // Kept for onClick even when its data is null. The views change only when data
                    // is present.
                    statistics = ((StatisticsBean) msg.obj);
                    if (statistics != null && statistics.getData() != null) {
                        StatisticsBean.DataBean dataBean = statistics.getData();
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        // Amounts are parsed with Double.valueOf and printed with two decimals, so
                        // 1234.5 becomes 1234.50 and 8 becomes 8.00.
                        tvKetixian.setText(decimalFormat.format(Double.valueOf(dataBean.getOrderTotalAmount())));
                        tvJiesuan.setText("今日销售额：" + decimalFormat.format(Double.valueOf(dataBean.getOrderCurrentAmount())) + "元");
                        // The order count is shown as returned, without number formatting.
                        tvOrderNum.setText("今日订单数：" + dataBean.getOrderNum());
                    }
                    break;
            }
        }
    };

    private void getOrderStatistics(final int type) {
        // Type 2 is the reload after a new filter, so it shows the dialog and clears the old rows
        // first. Type 1, used at start, on pull and on retry, leaves the dialog to its caller.
        if (type == 2) {
            myDialog.dialogShow();
            // Removing the list from itself empties it, and the notify shows the empty list while
            // the request runs.
            myList.removeAll(myList);
            adapter.notifyDataSetChanged();
        }
        if (NetUtil.hasNetwork(mContext)) {
            common_data.setRight();
            // The filter goes out as three form parameters taken from the shared fields at the
            // moment of the call.
            OkHttpUtils.post().url(HttpConstant.SELECT_ORDER)
                    .addHeader("token", X_API_KEY)
                    .addParams("orderType", orderType)
                    .addParams("startDate", startDate)
                    .addParams("endDate", endDate)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // 请求出来就要把dialog关闭掉
                    myDialog.dialogDismiss();
                    // On failure the refresh header is closed after one second, the same delay
                    // used on success.
                    mPullRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 1000);
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Same checks as in initData: a non-empty body, a leading {, code 1 and
                    // non-empty data.
                    if (response.length() > 0) {
                        Logger.i("response1=", response.toString());
                        if (response.toString().substring(0, 1).equals("{")) {
                            //如果类型一致，就开始解析
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            if (jsonObj.getString("code").equals("1")) {
                                //状态为正常返回，则开始解析
                                if (!jsonObj.getString("data").equals("")) {//如果data能取到值则必然是对象
                                    OrderStatistics orderStatistics = new Gson().fromJson(response, OrderStatistics.class);
                                    final List<OrderStatistics.DataBean> list1 = orderStatistics.getData();
                                    // With pageNo at 1, myList holding 3 rows and list1 holding 5
                                    // grows to 8 here. The block below then clears it and adds the
                                    // 5 again, so the result is exactly list1.
                                    if (list1.size() > 0) {
                                        myList.addAll(list1);
                                    }
                                    if (pageNo == 1) {// 第一次加载
                                        myList.removeAll(myList);
                                        myList.addAll(list1);
                                    }
                                    // The adapter gets the shared list each time. The redraw waits
                                    // for the delayed runnable's notify.
                                    adapter.setListData(myList);

                                    // The one-second delay keeps the refresh animation showing
                                    // before completing it and redrawing the rows.
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            mPullRefreshListView.onRefreshComplete();
                                            adapter.notifyDataSetChanged();
                                            // An empty page with pageNo above 1 means paging
                                            // reached the end. An empty page with pageNo 1 means
                                            // no records in the range and shows the empty-state
                                            // message.
                                            if ((list1.size() == 0) && (pageNo != 1)) {
                                                Logger.i("加载完了" + "list1=" + list1.size() + " pageNo=" + pageNo);
                                                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                CustomToast.ImageToast(mContext, "别拉了，没有了", Toast.LENGTH_SHORT);
                                            } else if ((list1.size() == 0) && (pageNo == 1)) {
                                                Logger.i("没有数据" + "list1=" + list1.size() + " pageNo=" + pageNo);
                                                // The empty-state click listener does nothing, so
                                                // tapping that view does not retry.
                                                common_data.setOnDataerrorClickListener("没有交易记录", new DataLayout.onDataerrorClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                    }
                                                });
                                            } else {
                                                Logger.i("加载更多" + "list1=" + list1.size() + " pageNo=" + pageNo);
                                                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                            }
                                        }
                                    }, 1000);
                                } else {
                                    // Each failure path completes the refresh at once so the pull
                                    // header does not stay open.
                                    mPullRefreshListView.onRefreshComplete();
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                mPullRefreshListView.onRefreshComplete();
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            mPullRefreshListView.onRefreshComplete();
                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                        }

                    } else {
                        mPullRefreshListView.onRefreshComplete();
                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                    }

                    // 请求出来就要把dialog关闭掉
                    myDialog.dialogDismiss();
                }
            });
        } else {
            // Offline, the dialog and refresh end, the rows are emptied and common_data gets a
            // retry listener.
            myDialog.dialogDismiss();
            mPullRefreshListView.onRefreshComplete();
            myList.removeAll(myList);
            adapter.notifyDataSetChanged();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    // Retry resets pageNo and reloads the list with type 1. The totals are not
                    // fetched again.
                    pageNo = 1;
                    getOrderStatistics(1);
                }
            });
        }
    }
}

/*
 * Shows the orders that make up one withdrawal record. onActivityCreated calls init, which reads
 * the stored key and the host intent's "id" extra, shows a loading dialog and posts both to
 * HttpConstant.WITHDRAW_DETAIL. The callback checks the reply with fastjson, parses it with Gson
 * into TiXian, keeps its data in historyBean and hands the order list to MyAdapter. The dialog is
 * closed on error, when the device is offline, on each handled reply and in onDestroy.
 */
package com.cyverio.artisan.fragment.artisan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.tixian.TiXian;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.MProfit_Detail_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.Call;

/**
 * 提现明细中的订单列表
 */

public class With_Order_Fragment extends FragmentBase{
    /**
     * Created in init but attached to myListView only after a successful reply, so the list stays
     * empty until then.
     */
    MyAdapter adapter;
    MyListView myListView;
    /**
     * init casts getActivity() to this type, so the fragment must be hosted by
     * MProfit_Detail_Activity or the cast throws ClassCastException.
     */
    MProfit_Detail_Activity activity;
    /**
     * Stays null until a reply with code "1" and non-empty data is parsed; initListView checks for
     * this.
     */
    TiXian.DataBean historyBean = null;

    /**
     * Read from SharePreferenceUtil.getOneyKey() in init and sent as the "token" header.
     */
    private String X_API_KEY;

    /**
     * Passed to MobclickAgent in onResume and onPause to mark the start and end of the page.
     */
    private final String mPageName = "MProfit_Detail_Activity";

    protected SharePreferenceUtil spUtil;

    /**
     * 加载框
     */
    private MyDialog myDialog = null;

    /**
     * Replaced in init by the host intent's "id" extra and sent as the "id" form parameter.
     */
    String id="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain R.id.zListView, which init looks up later.
        View view = inflater.inflate(R.layout.fragment_with_order, container,
                false);


        return view;
    }

    /**
     * init runs here and not in onCreateView because it needs the host activity's intent and the
     * inflated view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * The order matters: the dialog is built before it is shown, and id is read before
     * withdrawHistory sends it.
     */
    private void init() {
        spUtil =mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        id = getActivity().getIntent().getStringExtra("id");
        activity = (MProfit_Detail_Activity) getActivity();
         myListView=(MyListView) findViewById(R.id.zListView);
         adapter=new MyAdapter();
         // Shown before the request starts; each outcome in withdrawHistory dismisses it.
         myDialog.dialogShow();
        withdrawHistory();

    }

    /**
     * Sends one POST and fills the list only when every check on the reply passes. Any other
     * outcome shows a toast with the reason.
     */
    private void withdrawHistory() {
        if (NetUtil.hasNetwork(getActivity())) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.WITHDRAW_DETAIL)
                    .addHeader("token", X_API_KEY)
                    .addParams("id", id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Dismissed before the detach check, so the dialog still closes if the
                            // fragment has already left its activity.
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            // A null activity means the fragment is detached, so there is no
                            // context for a toast.
                            if (getActivity() == null) {
                                return;
                            }
                            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The fragment is detached, so no views are touched.
                            if (getActivity() == null) {
                                return;
                            }
                            // Length is checked first so that substring(0, 1) below cannot throw
                            // on an empty reply.
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // Only a body that starts with "{" is parsed. For example, a reply
                                // beginning with "<" or "[" goes to the generic error toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject
                                            .parseObject(response);
                                    // Code "1" means success; any other code shows the server's
                                    // "msg" text.
                                    if (jsonObj.getString("code").equals("1")) {
                                        // The data field is read as a string, so an empty string
                                        // counts as no record.
                                        if (!jsonObj.getString("data").equals("")) {
                                            // The whole reply is parsed a second time into the
                                            // typed model; fastjson above is used only for the
                                            // checks.
                                            TiXian tiXian = new Gson().fromJson(
                                                    response, TiXian.class);
                                            historyBean = tiXian.getData();
                                            initListView();

                                        } else {
                                            CustomToast.ImageToast(getActivity(),
                                                    "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(getActivity(),
                                                jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(getActivity(),
                                            "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(getActivity(),
                                        "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // Runs after every branch of a reply that was handled.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            // Offline: no request is sent; the dialog closes and a long toast is shown.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(getActivity(), getActivity().getResources()
                    .getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }



    @Override
    public void onDestroy() {
        // Closes the dialog if the fragment is destroyed while a request is still pending.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * Does nothing unless both the record and its order list are present, so a record with no
     * orders leaves the list empty.
     */
    private void initListView() {
        if (historyBean != null&&historyBean.getOrdersDetils()!=null) {
    adapter.setListData(historyBean.getOrdersDetils());
            myListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Lists the order entries of the record. Each row shows the time, the order number and the
     * amount paid.
     */
    private  class MyAdapter extends BaseAdapter {
        /**
         * Starts as an empty list so that getCount returns 0 before any data arrives.
         */
        private  List<TiXian.DataBean.OrdersDetilsBean> mylist1=new ArrayList();
        private void setListData(List<TiXian.DataBean.OrdersDetilsBean> list2) {
            // Keeps the caller's list reference; it is not copied.
            mylist1 = list2;

        }

        @Override
        public int getCount() {
            return mylist1.size();
        }

        @Override
        public TiXian.DataBean.OrdersDetilsBean getItem(int position) {
            return mylist1.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, because the entries have no other key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row for each call instead of reusing convertView.
            View view=getActivity().getLayoutInflater().inflate(R.layout.item_with_order,null);
            TextView tv_sq_time=(TextView)view.findViewById(R.id.tv_sq_time);
            TextView tv_sq_money=(TextView)view.findViewById(R.id.tv_sq_money);
            TextView tv_sq_method=(TextView)view.findViewById(R.id.tv_sq_method);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            GregorianCalendar gc = new GregorianCalendar();
            // addTime is treated as epoch milliseconds and is formatted in the device's default
            // time zone. For example, 0 becomes "1970-01-01 00:00:00" under UTC.
            gc.setTimeInMillis(getItem(position).getAddTime());
            tv_sq_time.setText(format.format(gc.getTime()));

            //订单号
            tv_sq_money.setText(getItem(position).getOrderSn());
            // The amount paid goes through Double.valueOf and is shown with exactly two decimals.
            // For example, "12.5" becomes "12.50" and "3" becomes "3.00".
            DecimalFormat df = new DecimalFormat("0.00");
            tv_sq_method.setText(df.format(Double.valueOf(getItem(position).getMoneyPaid())));
            return view;

        }
    }
}

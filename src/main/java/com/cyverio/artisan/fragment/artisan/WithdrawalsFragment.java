/*
 * Shows the details of one withdrawal: serial number, amount, method, account, service charge and
 * a progress list. ButterKnife.bind fills the view fields in onCreateView. onActivityCreated then
 * calls init, which shows a loading dialog and posts the stored key and the intent's "id" extra to
 * HttpConstant.WITHDRAW_DETAIL. A reply with code "1" and non-empty data is parsed into TiXian,
 * kept in historyBean and copied into the views by initListView.
 */
package com.cyverio.artisan.fragment.artisan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.WithAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.tixian.TiXian;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.ContentWithSpaceEditText;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 提现信息
 */

public class WithdrawalsFragment extends FragmentBase {
    /**
     * All the annotated fields are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.et_logistics_num)
    TextView etLogisticsNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    /**
     * Shows a bank-card account; tv_zfb_account shows an Alipay account, and initListView makes
     * only one of the two visible.
     */
    @BindView(R.id.tv_account)
    ContentWithSpaceEditText tvAccount;
    @BindView(R.id.tv_zfb_account)
    TextView tv_zfb_account;
    @BindView(R.id.tv_fei)
    TextView tv_fei;
    @BindView(R.id.lv_progresslist)
    MyListView lvProgresslist;
    /**
     * Built only when the record contains a process list.
     */
    WithAdapter withAdapter;

    /**
     * Stays null until a successful reply is parsed; initListView checks for this.
     */
    TiXian.DataBean historyBean = null;

    private String X_API_KEY;

    /**
     * Reported to MobclickAgent in onResume and onPause.
     */
    private final String mPageName = "MProfit_Detail_Activity";

    protected SharePreferenceUtil spUtil;

    /**
     * 加载框
     */
    private MyDialog myDialog = null;

    /**
     * Replaced in init by the host intent's "id" extra.
     */
    String id="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdr_detail,
                container, false);
        // Binding must happen here, before init, because the reply handler writes into these
        // fields.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * The dialog is built before it is shown, and id is read before withdrawHistory posts it.
     */
    private void init() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        id = getActivity().getIntent().getStringExtra("id");
        myDialog.dialogShow();
        withdrawHistory();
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

    @Override
    public void onDestroy() {
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    /**
     * 请求提现详情
     */
    private void withdrawHistory() {
        // Each branch of the reply (failed request, non-JSON body, bad code, empty data) ends in a
        // toast. Only a fully valid reply reaches initListView.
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
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            if (getActivity() == null) {
                                return;
                            }
                            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // Safe after the length check above; a body that does not start
                                // with "{" is treated as a bad reply.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject
                                            .parseObject(response);
                                    // Code "1" means success; otherwise the server's "msg" text is
                                    // shown.
                                    if (jsonObj.getString("code").equals("1")) {
                                        if (!jsonObj.getString("data").equals("")) {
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
                                // Closes the dialog after any reply that was handled while the
                                // fragment was attached.
                                myDialog.dialogDismiss();
                        }
                    });
        } else {
            // Offline: nothing is sent; the dialog closes and a long toast is shown.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(getActivity(), getActivity().getResources()
                    .getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }



    /**
     * Despite its name, this fills the header views from historyBean and attaches the progress
     * list only if there is one.
     */
    private void initListView() {
        if (historyBean != null) {
            etLogisticsNum.setText(historyBean.getWithdrawSn());
            DecimalFormat df = new DecimalFormat("0.00");
            // The sum goes through Double.valueOf and is shown with two decimals. For example,
            // "100" becomes "100.00".
            tvMoney.setText(df.format(Double.valueOf(historyBean.getWithdrawSum())));
            // Type "0" selects Alipay and "1" selects bank card. Any other value leaves tvFs and
            // both account views as the layout set them.
            String type=historyBean.getWithdrawType();
            if (type.equals("0")){//支付宝

                    tvFs.setText("支付宝");
                    tvAccount.setVisibility(View.GONE);
                    tv_zfb_account.setVisibility(View.VISIBLE);
                    tv_zfb_account.setText(historyBean.getWithdrawAccount());


            }else if (type.equals("1")){//银行卡
                    tvFs.setText("银行卡");
                    tv_zfb_account.setVisibility(View.GONE);
                    tvAccount.setVisibility(View.VISIBLE);
                    tvAccount.setText(historyBean.getWithdrawAccount());

            }

            // The service charge is shown as it arrives, without the two-decimal formatting used
            // for the amount.
            tv_fei.setText(historyBean.getServiceCharge());
            // Without a process list, lvProgresslist gets no adapter and stays empty.
            if (historyBean.getProcess()!=null){
                withAdapter=new WithAdapter(getActivity(),historyBean.getProcess());
                lvProgresslist.setAdapter(withAdapter);
                withAdapter.notifyDataSetChanged();

            }
        }

    }


}

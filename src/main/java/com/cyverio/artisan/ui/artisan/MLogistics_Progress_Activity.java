/*
 * Shows the shipment details of one order: the ship time, the waybill number and the carrier.
 * initView sets up the header with a back button that closes the page. If the launching intent
 * carries a non-empty ORDERID extra, initView posts it with the stored token. It then fills three
 * of the bound text views from the JSON reply, or shows the server's message in a warning dialog.
 * ButterKnife fills the view fields through the generated binder, and the page reports page start,
 * page end and durations to the analytics agent on resume and pause.
 */
package com.cyverio.artisan.ui.artisan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MLogistics_Progress_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    private String TAG = "MLogistics_Progress_Activity";
    /**
     * These fields are package-visible rather than private because the generated binder writes
     * them directly.
     */
    @BindView(R.id.tv_fhsj)
    TextView tvFhsj;
    @BindView(R.id.tv_fhtime)
    TextView tvFhtime;
    @BindView(R.id.tv_ydbh)
    TextView tvYdbh;
    @BindView(R.id.tv_ydnumber)
    TextView tvYdnumber;
    @BindView(R.id.tv_cygs)
    TextView tvCygs;
    @BindView(R.id.tv_cygongsi)
    TextView tvCygongsi;
    @BindView(R.id.rl_income)
    LinearLayout rlIncome;
    @BindView(R.id.tv_no_wuliu)
    TextView tvNoWuliu;
    @BindView(R.id.img_line11)
    ImageView imgLine11;
    @BindView(R.id.tv_logistics_pro)
    TextView tvLogisticsPro;
    @BindView(R.id.lv_progresslist)
    MyListView lvProgresslist;

    /**
     * Created in initView and used only by the response callback, to show the message of a reply
     * that does not succeed.
     */
    private PromptDialog promptDialog;


    /**
     * The page name reported to MobclickAgent; onPageStart and onPageEnd use this same string, so
     * they pair up.
     */
    private final String mPageName = "MLogistics_Progress_Activity";

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_logistics_progress);
        // Binding right after setContentView lets the @BindView fields resolve against the layout
        // that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView() {
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar1);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton(
                "物流进度", R.drawable.ic_left, new OnLeftButtonClickListener() {

                    @Override
                    public void onClick() {
                        AnimFinsh();
                    }
                });
        promptDialog = new PromptDialog(this);
        String orderid = getIntent().getStringExtra("ORDERID");
        // Without an order id no request is sent, so the detail views keep whatever text the
        // layout gives them.
        if (!TextUtils.isEmpty(orderid)) {
            //获取物流信息
            OkHttpUtils.post().url(HttpConstant.ORDER_GET_WULIU).addHeader("token", spUtil.getOneyKey())
                    .addParams("orderId", orderid)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network failures are only logged; the user sees no message.
                    Logger.e(TAG, "获取物流信息" + e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.d(TAG, "获取物流信息" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        // getString also turns a numeric code into text, so both 1 and "1" count
                        // as success; any other code shows the server's msg field as a warning.
                        if ("1".equals(code)) {
                            JSONObject data = jsonObject.getJSONObject("data");

                            // getString throws if a key is missing, which jumps to the catch below
                            // after the earlier setText calls have already run. For example, a
                            // reply that lacks carryWay still shows the ship time and the waybill
                            // number.
                            tvFhtime.setText(data.getString("shipTime"));
                            tvYdnumber.setText(data.getString("invoiceNo"));
                            tvCygongsi.setText(data.getString("carryWay"));

                        } else {
                            promptDialog.showWarn(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed, so the views stay unchanged or partly
                        // filled.
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        // No view id has a case here, so every click falls through to default.
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void initLinstener() {


    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so each page start reported there gets a matching end.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second bind, after the base class's onCreate; each call makes a new unbinder that
        // assigns the fields again from the current content view.
        ButterKnife.bind(this);
    }

}

/*
 * Shows the outcome of a payment and the details of the paid orders. The header (success or
 * failure) comes only from the status string in the launching Intent. The details come from a POST
 * to the pay-result endpoint: initView reads the Intent, shows a loading dialog, sets the header
 * and starts the request. The network callback checks the JSON and posts a parsed PayResult to the
 * handler, which fills in the goods, order numbers, amount, time and payment method. The order
 * button, the back icon and the hardware back key each open the order list, finish every activity
 * held in SharePreferenceUtil.payActivity and close this screen; the other button resets a main
 * tab screen to its first tab instead.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.pay.PayResult;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.ui.user.UserOrderActivity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MPayResult_Activity extends Base_SwipeBackActivity
{
    TextView tv_zf_result;
    ImageView img_zf_status;
    TextView title;
    ImageView btn_wc;
    LinearLayout ll_pay_time, ll_pay_fs;
    ;
    TextView tv_ckdd, tv_fx;

    private TextView tv_buss_name, tv_sp_dh, tv_sp_price, tv_sp_time, tv_sp_fs;

    /**
     * The same constant goes to MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
     * the two calls name one page and pair up.
     */
    private final String mPageName = "MPayResult_Activity";

    /**
     * Token read from shared preferences in initView and sent as the "token" header; it is null
     * until initView runs, so getPayOrderResult only works after that.
     */
    private String X_API_KEY;

    private DataLayout common_data;

    /**
     * Stays null until initView builds it; onDestroy and every request outcome call dismiss on it,
     * so they depend on initView having run first.
     */
    private MyDialog myDialog = null;

    /**
     * Both defaults are replaced in initView by getStringExtra, which returns null when the extra
     * is absent, so these can hold null as well as "".
     */
    private String orderId = "";
    private String resultStatus = "";
    /**
     * Only the handler assigns this field; onResponse declares its own local payResult, which
     * shadows it.
     */
    PayResult payResult = null;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread creating the
     * activity (the main thread), and handleMessage can safely update views posted from the
     * network callback.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                // Matches the what value set in onResponse; messages with any other what are
                // ignored.
                case 8 :
                    payResult = (PayResult) msg.obj;
                    String tempGodsName = "";
                    if (payResult != null)
                    {
                        // Goods names are joined with commas, with no comma before the first, e.g.
                        // ["A","B","C"] becomes "A,B,C"; a null or empty list leaves the text
                        // empty.
                        if (payResult.getData().getGoodsList() != null)
                        {
                            for (int i = 0; i < payResult.getData().getGoodsList().size(); i++)
                            {
                                if (i == 0)
                                {
                                    tempGodsName = payResult.getData().getGoodsList().get(i);
                                } else
                                {
                                    tempGodsName = tempGodsName + "," + payResult.getData().getGoodsList().get(i);
                                }
                            }
                        }
                        // Always set, even to "", so a result without goods clears the field
                        // rather than leaving the layout's default text.
                        tv_buss_name.setText(tempGodsName);

                        String orderSnList = "";
                        // Order numbers are joined the same way as the goods names, e.g.
                        // ["S1","S2"] gives "S1,S2".
                        if (payResult.getData().getOrderSnList() != null)
                        {
                            for (int i = 0; i < payResult.getData().getOrderSnList().size(); i++)
                            {
                                if (i == 0)
                                {
                                    orderSnList = payResult.getData().getOrderSnList().get(i);
                                } else
                                {
                                    orderSnList = orderSnList + "," + payResult.getData().getOrderSnList().get(i);
                                }
                            }
                        }
                        tv_sp_dh.setText(orderSnList);

                        // The amount is concatenated as returned, behind a yuan sign, e.g. 12.5
                        // shows as "￥12.5".
                        tv_sp_price.setText("￥" + payResult.getData().getAmount());

                        // TextUtils.isEmpty is true for both null and "", so the pay-time row is
                        // shown only when the server sends a real value and is hidden otherwise.
                        if(!TextUtils.isEmpty(payResult.getData().getPayTime())){
                            ll_pay_time.setVisibility(View.VISIBLE);
                            tv_sp_time.setText(payResult.getData().getPayTime());
                        }else{
                            ll_pay_time.setVisibility(View.GONE);
                        }
                        // Same rule as the time row: the payment-method row appears only for a
                        // non-empty name.
                        if(!TextUtils.isEmpty(payResult.getData().getPayTypeName())){
                            ll_pay_fs.setVisibility(View.VISIBLE);
                            tv_sp_fs.setText(payResult.getData().getPayTypeName());
                        }else{
                            ll_pay_fs.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void loadLayout()
    {
        // Provides the layout whose view ids initView looks up.
        setContentView(R.layout.activity_pay_result);
    }

    @Override
    public void onDestroy()
    {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity it
        // belongs to.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void initView()
    {
        // spUtil and mApplication come from the base activity; spUtil is read again later by the
        // tv_fx click listener for the user type.
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(MPayResult_Activity.this, R.style.FullHeightDialog);
        btn_wc = (ImageView) this.findViewById(R.id.iv_back);
        tv_zf_result = (TextView) this.findViewById(R.id.tv_zf_result);
        img_zf_status = (ImageView) this.findViewById(R.id.img_zf_status);
        title = (TextView) this.findViewById(R.id.title01);

        common_data = (DataLayout) this.findViewById(R.id.common_actiondatahh);

        tv_buss_name = (TextView) this.findViewById(R.id.tv_sp_list);
        tv_sp_dh = (TextView) this.findViewById(R.id.tv_sp_dh);
        tv_sp_price = (TextView) this.findViewById(R.id.tv_sp_price);
        tv_sp_time = (TextView) this.findViewById(R.id.tv_sp_time);
        tv_sp_fs = (TextView) this.findViewById(R.id.tv_sp_fs);
        tv_ckdd = (TextView) this.findViewById(R.id.tv_ckdd);
        tv_fx = (TextView) this.findViewById(R.id.tv_fx);
        ll_pay_fs = (LinearLayout) findViewById(R.id.ll_pay_fs);
        ll_pay_time = (LinearLayout) findViewById(R.id.ll_pay_time);
        Intent intent = this.getIntent();
        // If reading the extras throws, both values fall back to "", which the header logic treats
        // as a failure.
        try
        {
            orderId = intent.getStringExtra("orderId");
            resultStatus = intent.getStringExtra("resultStatus");

        } catch (Exception e)
        {
            orderId = "";
            resultStatus = "";
            e.printStackTrace();
        }
        // Order matters: the dialog is shown first so each outcome of getPayOrderResult has one to
        // dismiss, and the header is set at once from the Intent without waiting for the server.
        myDialog.dialogShow();
        isPaySucess();
        getPayOrderResult(orderId);
    }

    private void isPaySucess()
    {

        Logger.i("resultStatus=" + resultStatus);
        // Only the exact string "9000" selects the success icon, text, blue colour and title; any
        // other value, including null or "", gives the red failure state. The server response
        // never changes this header.
        if ("9000".equals(resultStatus))
        {
            img_zf_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_chengg));
            tv_zf_result.setText("支付成功！");
            tv_zf_result.setTextColor(getResources().getColor(R.color.text_blue));
            title.setText("支付完成");
        } else
        {
            img_zf_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_shibai));
            tv_zf_result.setText("支付失败！");
            tv_zf_result.setTextColor(getResources().getColor(R.color.text_red));
            title.setText("支付失败");
        }
    }

    /**
     * Sends orderId as a form parameter with the token header; the reply is handled in the
     * callback below and, on success, handed to the handler on the main thread.
     */
    void getPayOrderResult(String orderId)
    {

        // Without a network the request is skipped entirely and the else branch runs, leaving the
        // detail views empty.
        if (NetUtil.hasNetwork(mContext))
        {
            OkHttpUtils.post().url(HttpConstant.GET_PAY_RESULT).addHeader("token", X_API_KEY).addParams("orderId", orderId).build().execute(new StringCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    // On a transport error the dialog is dismissed and a generic hint shown; no
                    // message reaches the handler, so the details stay blank.
                    myDialog.dialogDismiss();
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id)
                {
                    // An empty body skips parsing and shows the "no result" toast.
                    if (response.length() > 0)
                    {

                        Logger.i("getPayResult=", response.toString());
                        // The first character must be "{"; anything else, such as an HTML error
                        // page or a JSON array, shows an error toast and is not parsed.
                        if (!response.toString().substring(0, 1).equals("{"))
                        {
                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);

                        } else
                        {
                            // The body is parsed twice: fastjson here only checks code and data,
                            // then Gson maps the whole response into PayResult.
                            JSONObject jsonObj = JSONObject.parseObject(response);

                            // Success requires the code field to be the string "1"; any other code
                            // shows the server's msg field as a toast.
                            if (jsonObj.getString("code").equals("1"))
                            {


                                // A data field of "" means there is nothing to display, so no
                                // message is posted and the details stay empty.
                                if (!jsonObj.getString("data").equals(""))
                                {

                                    PayResult payResult = new Gson().fromJson(response, PayResult.class);
                                    if (payResult != null)
                                    {
                                        // obtainMessage takes a pooled Message already targeted at
                                        // this handler; what 8 is the value handleMessage switches
                                        // on.
                                        Message msg = handler.obtainMessage();
                                        msg.obj = payResult;
                                        msg.what = 8;
                                        msg.sendToTarget();
                                    }
                                }

                            } else
                            {
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);

                            }
                        }
                    } else
                    {

                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                    }
                    // Runs after every branch above, so the dialog closes whether the response was
                    // empty, malformed, rejected or accepted.
                    myDialog.dialogDismiss();
                }
            });

        } else
        {
            // The dialog is closed immediately here because no callback will ever run to close it.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);

        }
    }

    @Override
    public void initLinstener()
    {
        // Leaves the result screen for the full order list.
        tv_ckdd.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // The click acts only when isNotFastDoubleClick returns true.
                if (isNotFastDoubleClick())
                {

                    Intent intent = new Intent(mContext,
                            UserOrderActivity.class);
                    intent.putExtra("orderindex", SharePreferenceUtil.ORDER_ALL);
                    startActivity(intent);
                    // Walks the shared payActivity list and finishes each non-null entry with the
                    // slide animation, so the payment flow's screens close along with this one.
                    for (int i = 0; i < SharePreferenceUtil.payActivity.size(); i++)
                    {
                        if (SharePreferenceUtil.payActivity.get(i) != null)
                        {
                            SharePreferenceUtil.payActivity.get(i).finish();
                            SharePreferenceUtil.payActivity.get(i).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                    // Called after startActivity, so the order list is launched before this screen
                    // closes.
                    AnimFinsh();
                }
            }
        });
        tv_fx.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Shares the double-click guard with the other buttons, so a quick second tap
                // cannot start navigation twice.
                if (isNotFastDoubleClick())
                {

                    Logger.i("userType=" + spUtil.getUserType());
                    // With an empty user type nothing happens and the screen stays open; a
                    // non-empty type other than "0" or "1" skips the tab reset but still closes
                    // the payment screens.
                    if (!TextUtils.isEmpty(spUtil.getUserType()))
                    {

                        // Works through static views of MainTabActivity: tab 0 is selected, its
                        // icon and label get the "on" colour and the other three tabs are set to
                        // the default look, so that screen must already have created those views.
                        if (spUtil.getUserType().equals("0"))
                        {
                            // 0用户；1匠人；
                            MainTabActivity.switchTab(0);
                            MainTabActivity.imHome.setImageResource(R.drawable.icon_1_n);
                            MainTabActivity.tvHome.setTextColor(getResources().getColor(R.color.main_buttom_on));
                            MainTabActivity.imDongtai.setImageResource(R.drawable.icon_sj_2_n_no);
                            MainTabActivity.tvDongtai.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                            MainTabActivity.imXiaoxi.setImageResource(R.drawable.icon_fx_3_n_no);
                            MainTabActivity.tvXiaoxi.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                            MainTabActivity.imMy.setImageResource(R.drawable.icon_4_n_no);
                            MainTabActivity.tvMy.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                            MainTabActivity.mradiobutton01.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_1_n), null, null);
                            MainTabActivity.mradiobutton01.setTextColor(mContext.getResources().getColor(R.color.main_buttom_on));
                            MainTabActivity.mradiobutton02.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_sj_2_n_no), null, null);
                            MainTabActivity.mradiobutton02.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));

                            MainTabActivity.mradiobutton03.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_fx_3_n_no), null, null);
                            MainTabActivity.mradiobutton03.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));

                            MainTabActivity.mradiobutton04.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_4_n_no), null, null);
                            MainTabActivity.mradiobutton04.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                        } else if (spUtil.getUserType().equals("1"))
                        {
                            // Mirror of the branch above for ArtisanMainTabActivity, whose third
                            // tab uses the Gongzuotai views instead of Xiaoxi.
                            ArtisanMainTabActivity.switchTab(0);
                            ArtisanMainTabActivity.imHome.setImageResource(R.drawable.icon_1_n);
                            ArtisanMainTabActivity.tvHome.setTextColor(getResources().getColor(R.color.main_buttom_on));
                            ArtisanMainTabActivity.imDongtai.setImageResource(R.drawable.icon_sj_2_n_no);
                            ArtisanMainTabActivity.tvDongtai.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                            ArtisanMainTabActivity.imGongzuotai.setImageResource(R.drawable.icon_fx_3_n_no);
                            ArtisanMainTabActivity.tvGongzuotai.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                            ArtisanMainTabActivity.imMy.setImageResource(R.drawable.icon_4_n_no);
                            ArtisanMainTabActivity.tvMy.setTextColor(getResources().getColor(R.color.main_buttom_defout));
                            ArtisanMainTabActivity.mradiobutton01.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_1_n), null, null);
                            ArtisanMainTabActivity.mradiobutton01.setTextColor(mContext.getResources().getColor(R.color.main_buttom_on));
                            ArtisanMainTabActivity.mradiobutton02.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_sj_2_n_no), null, null);
                            ArtisanMainTabActivity.mradiobutton02.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));

                            ArtisanMainTabActivity.mradiobutton03.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_fx_3_n_no), null, null);
                            ArtisanMainTabActivity.mradiobutton03.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));

                            ArtisanMainTabActivity.mradiobutton04.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_4_n_no), null, null);
                            ArtisanMainTabActivity.mradiobutton04.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                        }

                        // The payment screens are closed in both user-type branches, after the tab
                        // reset, so the selected tab is already in place when the stack unwinds.
                        for (int i = 0; i < SharePreferenceUtil.payActivity.size(); i++)
                        {
                            if (SharePreferenceUtil.payActivity.get(i) != null)
                            {
                                SharePreferenceUtil.payActivity.get(i).finish();
                                SharePreferenceUtil.payActivity.get(i).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                        AnimFinsh();
                    }
                }
            }
        });
        // The back icon behaves exactly like the order button: order list, then close the payment
        // screens and this one.
        btn_wc.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (isNotFastDoubleClick())
                {

                    Intent intent = new Intent(mContext,
                            UserOrderActivity.class);
                    intent.putExtra("orderindex", SharePreferenceUtil.ORDER_ALL);
                    startActivity(intent);
                    for (int i = 0; i < SharePreferenceUtil.payActivity.size(); i++)
                    {
                        if (SharePreferenceUtil.payActivity.get(i) != null)
                        {
                            SharePreferenceUtil.payActivity.get(i).finish();
                            SharePreferenceUtil.payActivity.get(i).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                    AnimFinsh();
                }

            }
        });

    }

    /**
     * 点击返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the back key is handled here; any other key goes straight to the base class.
        switch (keyCode)
        {
            // The hardware back key repeats the order-button navigation instead of simply
            // returning to the previous screen.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(mContext,
                        UserOrderActivity.class);
                intent.putExtra("orderindex", SharePreferenceUtil.ORDER_ALL);
                startActivity(intent);
                for (int i = 0; i < SharePreferenceUtil.payActivity.size(); i++)
                {
                    if (SharePreferenceUtil.payActivity.get(i) != null)
                    {
                        SharePreferenceUtil.payActivity.get(i).finish();
                        SharePreferenceUtil.payActivity.get(i).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
                AnimFinsh();

                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * umeng start
     */

    @Override
    public void onResume()
    {
        super.onResume();
        // Page and session timing start on resume; onPause ends them, so each visit to this screen
        // is counted as one span.
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);     // 统计时长

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Ends the page span opened in onResume under the same mPageName.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }
}

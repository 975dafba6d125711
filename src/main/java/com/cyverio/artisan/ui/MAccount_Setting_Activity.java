/*
 * Shows the user's Alipay account and bank card as fetched from the GET_PAY endpoint and opens a
 * screen to edit each. initView reads the token, shows a loading dialog and calls initData, which
 * posts the token. On a success code with non-empty data, initData parses the body into
 * AccountInfo and hands it to the handler as message 6. The handler stores it in the accountInfo
 * field and switches each "not set" label against its filled row. The two row listeners pass the
 * stored beans to the edit screens, and an AlipayEvent with isRefresh 1 reloads the data.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.AlipayEvent;
import com.cyverio.artisan.model.tixian.AccountInfo;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.MBank_Setting_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MAccount_Setting_Activity extends Base_SwipeBackActivity {
    @BindView(R.id.img_banck01)
    ImageView imgBanck01;
    @BindView(R.id.tv_noset_value)
    TextView tvNosetValue;
    @BindView(R.id.tv_zfb_value)
    TextView tvZfbValue;
    @BindView(R.id.rl_zfb01)
    RelativeLayout rlZfb01;
    @BindView(R.id.rl_info01)
    RelativeLayout rl_info01;
    @BindView(R.id.rl_info02)
    RelativeLayout rl_info02;
    @BindView(R.id.tv_yh_value)
    TextView tvYhValue;
    @BindView(R.id.tv_yhkh_value)
    TextView tvYhkhValue;
    @BindView(R.id.rl_yhk01)
    RelativeLayout rlYhk01;
    /**
     * Taken from the application in initView; it is the source of the request token.
     */
    protected SharePreferenceUtil spUtil;
    private final String mPageName = "MAccount_Setting_Activity";
    /**
     * Read once in initView and sent as the "token" header on every initData request, including
     * reloads triggered by events.
     */
    private String X_API_KEY;
    private MyDialog myDialog = null;

    /**
     * Null until the first successful load reaches the handler; the row click listeners read it,
     * so taps before then pass null beans.
     */
    AccountInfo accountInfo = null;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_account_setting);
        // Fills the @BindView fields through the generated binder, so listeners and the handler
        // can use the views only after this call.
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onStart from failing.
        if(!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Paired with onStart, so AlipayEvents reach this screen only while it is started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the UI thread. Only isRefresh == 1 triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlipayEvent event) {
        if(event.getIsRefresh()==1){
            initData();
        }
    }


    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        // The dialog is shown only here; initData dismisses it on every outcome but never shows
        // it, so reloads from events run without it.
        myDialog = new MyDialog(MAccount_Setting_Activity.this, R.style.FullHeightDialog);
        myDialog.dialogShow();
        initData();
    }

    public void initData() {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.GET_PAY)
                    .addHeader("token", X_API_KEY)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The empty check must come first because substring(0, 1) throws on an
                            // empty string.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                // Only bodies whose first character is "{" are parsed as a JSON
                                // object; anything else, such as a plain-text error page, gets the
                                // generic error toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // Code "1" means success; any other code shows the server's
                                    // own "msg" text.
                                    if (jsonObj.getString("code").equals("1")) {
                                        if (!jsonObj.getString("data").equals("")) {
                                            // The fastjson object serves only for the checks
                                            // above; Gson parses the full body again into
                                            // AccountInfo, and this local value reaches the field
                                            // only through the handler message.
                                            AccountInfo accountInfo = new Gson().fromJson(response, AccountInfo.class);
                                            Message msg = handler.obtainMessage();
                                            msg.obj = accountInfo;
                                            // 6 is the only what value the handler acts on.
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
                            // Runs after every branch above, so the dialog closes whether the data
                            // was shown or a toast was raised.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread constructing the
     * activity, and handleMessage runs on that thread, where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    accountInfo = (AccountInfo) msg.obj;
                    if (accountInfo != null) {

                        // A null Alipay bean and an empty account are treated alike: the "not set"
                        // label shows and the account row hides; otherwise the row shows the
                        // account text.
                        if (accountInfo.getData().getAlipay() != null) {
                            if (accountInfo.getData().getAlipay().getAlipayAccount().equals("")) {
                                tvNosetValue.setVisibility(View.VISIBLE);
                                rlZfb01.setVisibility(View.GONE);
                            } else {
                                tvNosetValue.setVisibility(View.GONE);
                                rlZfb01.setVisibility(View.VISIBLE);
                                tvZfbValue.setText(accountInfo.getData().getAlipay().getAlipayAccount());
                            }
                        } else {
                            tvNosetValue.setVisibility(View.VISIBLE);
                            rlZfb01.setVisibility(View.GONE);
                        }

                        // The bank card follows the same rule as Alipay, keyed on the card number
                        // being null-bean or empty.
                        if (accountInfo.getData().getBank() != null) {
                            if (accountInfo.getData().getBank().getBankCardnum().equals("")) {
                                tvYhValue.setVisibility(View.VISIBLE);
                                rlYhk01.setVisibility(View.GONE);
                            } else {
                                tvYhValue.setVisibility(View.GONE);
                                rlYhk01.setVisibility(View.VISIBLE);
                                AccountInfo.DataBean.BankBean bankBean = accountInfo.getData().getBank();
                                String temp = "";
                                if (!bankBean.getBankCardnum().equals("")) {
                                    // Keeps the last four characters, e.g. a card number ending in
                                    // 7890 gives "7890".
                                    temp = bankBean.getBankCardnum().substring(bankBean.getBankCardnum().length() - 4, bankBean.getBankCardnum().length());
                                }
                                // The row text is the bank name, a fixed label with the last four
                                // digits, and the holder name, joined by two spaces each.
                                tvYhkhValue.setText(bankBean.getBankName() + "  尾号" + temp+"  "+bankBean.getBankUser());
                            }
                        } else {
                            tvYhValue.setVisibility(View.VISIBLE);
                            rlYhk01.setVisibility(View.GONE);
                        }
                    }
                    break;

            }
        }
    };

    @Override
    public void initLinstener() {
        imgBanck01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image closes the screen through the base class's AnimFinsh.
                AnimFinsh();
            }
        });
        rl_info01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen opens only when the base class's isNotFastDoubleClick check
                // passes, so quick repeat taps do not stack duplicate screens.
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(mContext, MAlipay_Setting_Activity.class);
                    // Passes the current Alipay bean, which is null when none was returned or the
                    // account did not load, to the edit screen.
                    intent.putExtra("alipayBean", accountInfo != null ? accountInfo.getData().getAlipay() : null);
                    startActivity(intent);
                }
            }
        });
        rl_info02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(mContext, MBank_Setting_Activity.class);
                    // Mirrors the Alipay row, passing the bank bean under the key "bankBean" and
                    // passing null when no account data has loaded.
                    intent.putExtra("bankBean", accountInfo != null ? accountInfo.getData().getBank() : null);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page end is paired with the onPageStart in onResume under the same mPageName, so
        // analytics records time on this screen only while it is resumed.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}

/*
 * Shows a withdrawal screen: it fetches the user's balance figures with a stored token, formats
 * them into the header views, and lets the user pick one of two payout methods with a pair of
 * check boxes before submitting. initData's network reply is passed as a Withdraw in a Message
 * with what = 6 to handler, which stores it in the withdraw field that the check-box listeners
 * read to refill the account inputs. status holds the chosen method, "0" or "1", and it is the
 * only form value that submitInfo sends. getLinkWap runs alongside to fill linkWap, using mCache
 * both as a fallback and to keep a version string for the next request. loadLayout must run before
 * initView and initLinstener, because both use the bound views.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.LinkWap;
import com.cyverio.artisan.model.tixian.Withdraw;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.ContentWithSpaceEditText;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * @function : 提现
 */
public class MIncome_Withdrawals_Activity extends Base_SwipeBackActivity {
    @BindView(R.id.img_banck01)
    ImageView imgBanck01;
    @BindView(R.id.tv_detail)
    TextView imgDetail;
    @BindView(R.id.rl_words1)
    RelativeLayout rlWords1;
    @BindView(R.id.tv_ketixian)
    TextView tvKetixian;
    @BindView(R.id.tv_my_guangzhu)
    TextView tvMyGuangzhu;
    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    @BindView(R.id.rl_my_head)
    RelativeLayout rlMyHead;
    @BindView(R.id.txt_spxq)
    TextView txtSpxq;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.check_box0)
    CheckBox checkBox0;
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    @BindView(R.id.txt_yhkh)
    TextView txtYhkh;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_words2)
    LinearLayout rlWords2;
    @BindView(R.id.rl_my_bg01)
    RelativeLayout rlMyBg01;
    /**
     * Not annotated, so the binder leaves it alone; initView assigns it with findViewById, and it
     * stays null until then even though initData's callbacks use it.
     */
    PullToRefreshScrollView mPullRefreshScrollView;

    @BindView(R.id.et_Kh0)
    ContentWithSpaceEditText etKh;
    @BindView(R.id.rl_bankName)
    RelativeLayout rl_bankName;
    @BindView(R.id.tv_khyh_value)
    TextView tv_khyh_value;
    @BindView(R.id.tv_shouxufei)
    TextView tv_shouxufei;


    /**
     * Read from spUtil in initView and sent as the "token" header on all three requests; it is
     * null until initView runs.
     */
    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;
    private final String mPageName = "MIncome_Withdrawals_Activity";
    private MyDialog myDialog = null;
    /**
     * Last Withdraw delivered through handler; it is null until the first successful fetch, which
     * is why the check-box listeners test it before reading it.
     */
    Withdraw withdraw = null;
    /**
     * "0" selects the getAlipay input and "1" the bank-card inputs; the default "0" matches the
     * state that handleMessage sets up. It is posted as "type" by submitInfo.
     */
    String status="0";
    /**
     * Stays null until getLinkWap stores server data or a cached copy; the tvXieyi click depends
     * on it.
     */
    LinkWap linkWap = null;


    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_income_withdrawals);
        // Binding has to follow setContentView, because the binder searches the view hierarchy
        // that call has just inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();

        myDialog = new MyDialog(this, R.style.FullHeightDialog);

        // Must be assigned before initData runs, since all of initData's outcomes call
        // onRefreshComplete on it.
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview02);
        // A pull re-runs initData but does not show myDialog first; only the first load below
        // shows it.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Shown before initData because each of initData's outcomes dismisses it again.
        myDialog.dialogShow();
        initData();

        // Starts a second, independent request; its reply may arrive before or after initData's,
        // and neither depends on the other.
        getLinkWap();
    }

    /**
     * Posts to GET_WITHDRAW with only the token header. The reply is handed to handler rather than
     * applied here; on error, an unusable reply or no network it shows a toast, and every outcome
     * ends the pull refresh and dismisses myDialog.
     */
    public void initData() {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.GET_WITHDRAW)
                    .addHeader("token", X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mPullRefreshScrollView.onRefreshComplete();
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(
                                            R.string.exception_hint),
                                    Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mPullRefreshScrollView.onRefreshComplete();

                            // Checks in order: an empty body, a body not starting with "{", a code
                            // other than "1" (shows the server's "msg"), and an empty "data"
                            // string; only a reply passing all four reaches handler.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        if (!jsonObj.getString("data").equals("")) {
                                            // This local shadows the withdraw field; the field is
                                            // only set when handleMessage receives the message
                                            // below.
                                            Withdraw withdraw = new Gson().fromJson(response, Withdraw.class);
                                            // Sending a Message moves the view updates into
                                            // handleMessage, on the thread that owns handler.
                                            Message msg = handler.obtainMessage();
                                            msg.obj = withdraw;
                                            msg.what = 6;
                                            msg.sendToTarget();
                                        } else {
                                            CustomToast.ImageToast(mContext,
                                                    "返回数据出错，请重试",
                                                    Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext,
                                            "返回数据出错，请重试",
                                            Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext,
                                        "请求无结果",
                                        Toast.LENGTH_SHORT);
                            }
                            myDialog.dialogDismiss();

                        }
                    });

        } else {
            myDialog.dialogDismiss();
            mPullRefreshScrollView.onRefreshComplete();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void initLinstener() {
        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only when isNotFastDoubleClick() returns true and linkWap is set. Until
                // getLinkWap succeeds or finds a cached copy, the tap does nothing.
                if (isNotFastDoubleClick()&&linkWap!=null) {

                    Intent intent = new Intent(mContext, Guide_Activity.class);
                    intent.putExtra("url", linkWap.getData().getCash_declaration_url());
                    intent.putExtra("title", "提现说明");
                    startActivity(intent);

                }
            }
        });

        // Makes the two boxes act as a switch. CompoundButton only notifies a listener when its
        // checked state really changes, so the cross calls end: checking checkBox1 while checkBox0
        // is on runs this listener with false, which sets status "1" and the bank views, and its
        // own setChecked calls then change nothing.
        checkBox0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking checkBox0 directly is handled as choosing the bank-card method, so
                // one method is always selected.
                if(isChecked){
                    status="0";
                    txtYhkh.setText("支付宝账户：");
                    etNumber.setVisibility(View.VISIBLE);
                    rl_bankName.setVisibility(View.GONE);
                    etKh.setVisibility(View.GONE);
                    if (withdraw != null && withdraw.getData() != null)
                        etNumber.setText(withdraw.getData().getAlipay());
                    checkBox0.setChecked(true);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                    checkBox1.setChecked(false);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }else{
                    status="1";
                    txtYhkh.setText("银行卡号：");
                    etNumber.setVisibility(View.GONE);
                    etKh.setVisibility(View.VISIBLE);
                    if (withdraw != null && withdraw.getData() != null)
                        etKh.setText(withdraw.getData().getBank());
                    rl_bankName.setVisibility(View.VISIBLE);
                    if (withdraw != null && withdraw.getData() != null)
                        tv_khyh_value.setText(withdraw.getData().getBankName());
                    checkBox0.setChecked(false);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    checkBox1.setChecked(true);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                }
            }
        });
        // Mirror of checkBox0's listener: checked means the bank-card method and status "1", while
        // unchecked falls back to the getAlipay method and status "0".
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    status="1";
                    txtYhkh.setText("银行卡号：");
                    etNumber.setVisibility(View.GONE);
                    etKh.setVisibility(View.VISIBLE);
                    if (withdraw != null && withdraw.getData() != null)
                        etKh.setText(withdraw.getData().getBank());
                    rl_bankName.setVisibility(View.VISIBLE);
                    if (withdraw != null && withdraw.getData() != null)
                        tv_khyh_value.setText(withdraw.getData().getBankName());
                    checkBox0.setChecked(false);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    checkBox1.setChecked(true);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                }else{
                    status="0";
                    txtYhkh.setText("支付宝账户：");
                    etNumber.setVisibility(View.VISIBLE);
                    etKh.setVisibility(View.GONE);
                    if (withdraw != null && withdraw.getData() != null)
                        etNumber.setText(withdraw.getData().getAlipay());
                    rl_bankName.setVisibility(View.GONE);
                    checkBox0.setChecked(true);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                    checkBox1.setChecked(false);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }
        });

        imgBanck01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimFinsh();
            }
        });
        imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgDetail is the TextView bound to tv_detail; tapping it opens the same activity
                // that a successful submit leads to.
                startAnimActivity(MProfit_accumulate_Activity.class);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before submitInfo because each of submitInfo's outcomes dismisses it.
                myDialog.dialogShow();
                submitInfo();
            }
        });
    }

    /**
     * Posts to WITHDRAW with the token header and "type" = status; the text fields are not sent.
     * Code "1" shows the server's "msg" and replaces this screen with MProfit_accumulate_Activity;
     * other codes show "msg" and stay.
     */
    private void submitInfo() {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.WITHDRAW)
                    .addHeader("token", X_API_KEY)
                    .addParams("type", status)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(
                                            R.string.exception_hint),
                                    Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                // Unlike initData, parsing here sits inside try/catch, so a
                                // malformed reply ends as a toast with the exception's message,
                                // and the dialog is still dismissed below.
                                try {
                                    if (response.toString().substring(0, 1).equals("{")) {
                                        JSONObject jsonObj = JSONObject.parseObject(response);
                                        if (jsonObj.getString("code").equals("1")) {
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                            startAnimActivityAndFinsh(MProfit_accumulate_Activity.class);
                                        } else {
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext,
                                                "返回数据出错，请重试",
                                                Toast.LENGTH_SHORT);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CustomToast.ImageToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext,
                                        "请求无结果",
                                        Toast.LENGTH_SHORT);
                            }
                            myDialog.dialogDismiss();
                        }
                    });

        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread constructing the
     * activity, the main thread, and handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    // Stored before the null check so the check-box listeners always see the
                    // latest reply, including one without data.
                    withdraw = (Withdraw) msg.obj;

                    if (withdraw!=null&&withdraw.getData()!=null) {
                        Withdraw.DataBean withdrawBean = withdraw.getData();
                        DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        // DecimalFormat "0.00" always prints two decimals, e.g. a getCanWithdraw
                        // of "12.5" becomes "12.50" and "3" becomes "3.00".
                        tvKetixian.setText(decimalFormat.format(Double.valueOf(withdrawBean.getCanWithdraw())));

                        tvJiesuan.setText("未结算金额：" + decimalFormat.format(Double.valueOf(withdrawBean.getNoPay())) + "元");
                        // Only getWithdrawSum is checked for an empty value; when it is empty,
                        // etName keeps whatever text it had before.
                        if (!TextUtils.isEmpty(withdrawBean.getWithdrawSum()))
                            etName.setText(decimalFormat.format(Double.valueOf(withdrawBean.getWithdrawSum())) + "元");

                        tv_shouxufei.setText("额外扣除"+decimalFormat.format(Double.valueOf(withdrawBean.getServiceCharge()))+"元手续费（1%）");

                        // Each load, including a pull refresh, resets the form to the getAlipay
                        // method. If checkBox1 was checked, setChecked(true) on checkBox0 fires
                        // its listener, which sets status back to "0"; if checkBox0 was already
                        // checked, status was already "0".
                        txtYhkh.setText("支付宝账户：");
                        etNumber.setVisibility(View.VISIBLE);
                        etNumber.setText(withdrawBean.getAlipay());
                        etKh.setVisibility(View.GONE);
                        rl_bankName.setVisibility(View.GONE);
                        checkBox0.setChecked(true);
                        checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        checkBox1.setChecked(false);
                        checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Page end and page start are reported with the same mPageName, so each visit to this
        // screen is paired in the analytics.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * @category 获取必要的H5链接地址
     */
    private void getLinkWap() {
        // Sends the last stored version with the request; the reply either carries fresh link data
        // or leaves the app to use the copy cached under "linkwap".
        String version = mCache.getAsString("link_wap_version");
        Logger.i("version=" + version);
        // A missing cache entry becomes an empty string, so addParams is never given null.
        if (version == null) {
            version = "";
        }

        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.GET_HTML5)
                    .addHeader("token", X_API_KEY)
                    .addParams("orgin", "1").addParams("version", version)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(
                                            R.string.exception_hint),
                                    Toast.LENGTH_SHORT);
                            // On a failed request, a copy cached by an earlier success is used so
                            // the tvXieyi link can still open.
                            LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                            if (mLinkWap != null) {
                                linkWap = mLinkWap;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        // A "data" value of "" or "{}" is handled like a reply
                                        // without new links: the cached copy is used instead.
                                        if (!data.equals("") && !data.equals("{}")) {
                                            linkWap = new Gson().fromJson(
                                                    response, LinkWap.class);
                                            if (linkWap != null) {
                                                Logger.i("linkWap1");
                                                // The object and its version are cached together, so
                                                // the next call sends this version and can fall back
                                                // to this object.
                                                mCache.put("linkwap", linkWap);
                                                mCache.put("link_wap_version", linkWap.getData().getVersion());
                                            } else {
                                                Logger.i("linkWap2");
                                                LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                                                if (mLinkWap != null)
                                                    linkWap = mLinkWap;
                                            }
                                        } else {
                                            Logger.i("linkWap3");
                                            LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                                            if (mLinkWap != null)
                                                linkWap = mLinkWap;
                                        }
                                    } else {
                                        // A code other than "1" only shows the server message;
                                        // linkWap keeps whatever value it already had, with no
                                        // cache fallback.
                                        CustomToast.ImageToast(mContext,
                                                jsonObj.getString("msg"),
                                                Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext,
                                            "返回数据出错，请重试",
                                            Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext,
                                        "请求无结果",
                                        Toast.LENGTH_SHORT);
                            }
                        }
                    });

        } else {
            // Without a network there is no cache fallback here, so on an offline first run
            // linkWap stays null and the tvXieyi tap does nothing.
            CustomToast.ImageToast(mContext, mContext.getResources().getString(
                    R.string.network_is_not_available),
                    Toast.LENGTH_LONG);
        }
    }
}

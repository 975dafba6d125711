/*
 * Screen that fetches the signed-in craftsman's basic profile and shows it. loadLayout sets the
 * layout and binds the view fields, and initView reads the stored token, builds the header with a
 * back button, shows a loading dialog and calls initData. initData posts to the profile endpoint
 * with the token as a header. A successful JSON reply is parsed into a DataBean and passed to the
 * handler as message 6, and the handler fills the views from it. The dialog is dismissed on every
 * exit path. onResume and onPause report the page start and end to MobclickAgent.
 */
package com.cyverio.artisan.ui.artisan;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.CraftsmanInfoMore;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MArtisan_Info_Activity extends Base_SwipeBackActivity {

    /**
     * The same name goes to onPageStart and onPageEnd so that the two calls pair up.
     */
    private final String mPageName = "MArtisan_Info_Activity";
    @BindView(R.id.txt_cate)
    TextView txtCate;
    @BindView(R.id.txt_shopname)
    TextView txtShopname;
    @BindView(R.id.iv_logo)
    RoundImageView ivLogo;
    @BindView(R.id.txt_lingyu)
    TextView txtLingyu;
    @BindView(R.id.txt_art_name01)
    TextView txtArtName;
    @BindView(R.id.txt_yy_address)
    TextView txtYyAddress;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    /**
     * Read once in initView and sent as the "token" header, so it must be set before initData
     * runs.
     */
    private String X_API_KEY;

    protected SharePreferenceUtil spUtil;

    private MyDialog myDialog = null;

    /**
     * Holds the record most recently delivered to the handler; it is null until a successful
     * response arrives.
     */
    CraftsmanInfoMore.DataBean userInfo = null;


    /**
     * The handler is bound to the looper of the thread that constructs the activity, so a message
     * sent from the network callback has its view updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only initData sends code 6, with the parsed bean in obj; any other code is
                // ignored.
                case 6:
                    userInfo = (CraftsmanInfoMore.DataBean) msg.obj;
                    if (userInfo != null) {
                        txtCate.setText(userInfo.getFirstClassifyName());
                        txtShopname.setText(userInfo.getShopName());
                        // A null or empty logo path shows the home_78 drawable; otherwise Picasso
                        // loads the URL and falls back to the same drawable on error.
                        if (userInfo.getLogoPath() == null || userInfo.getLogoPath().equals("")) {
                            ivLogo.setImageResource(R.drawable.home_78);
                        } else {
                            Picasso.with(mContext).load(userInfo.getLogoPath()).fit().tag("MBusTab").error(R.drawable.home_78).into(ivLogo);
                        }
                        // For example, second name "A" and third name "B" display as "A > B".
                        txtLingyu.setText(userInfo.getSecondClassifyName() + " > " + userInfo.getThirdClassifyName());
                        txtArtName.setText(userInfo.getCraftsmanName());
                        // Province and city are joined with no separator between them.
                        txtYyAddress.setText(userInfo.getProvinceName() + userInfo.getCityName());
                        txtPhone.setText(userInfo.getWorkTelephone());

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_artisan_info);
        // This fills the @BindView fields, which the handler later writes to.
        ButterKnife.bind(this);
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void initView() {
        // The dialog is created here because initData dismisses it on every path, including the
        // offline one.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("基本信息", R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                MArtisan_Info_Activity.this.finish();
            }
        });
        // The dialog stays visible until onError, the end of onResponse, or the offline branch
        // dismisses it.
        myDialog.dialogShow();
        initData();
    }
    //网络请求
    public void initData() {
        // With no network, no request is made: the dialog is closed at once and a long toast is
        // shown.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.CRAFTSMAN_INFO)
                    .addHeader("token", X_API_KEY)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    myDialog.dialogDismiss();
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    // An empty body shows a short toast instead of being parsed.
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        // The body is parsed only if its first character is '{'; anything else
                        // gets the retry toast.
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            // Code "1" means success; any other code shows the server's "msg"
                            // text.
                            if (jsonObj.getString("code").equals("1")) {
                                String data = jsonObj.getString("data");

                                // An empty data field is treated as an error rather than as an
                                // empty profile.
                                if (!data.equals("")) {
                                    CraftsmanInfoMore.DataBean user = JSON.parseObject(data, CraftsmanInfoMore.DataBean.class);

                                    // The bean goes to the handler instead of being applied here,
                                    // so all view writes happen in handleMessage.
                                    Message msg = handler.obtainMessage();
                                    msg.obj = user;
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
                    // This runs after every parse outcome, success or failure.
                    myDialog.dialogDismiss();
                }
            });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onDestroy() {
        // Closes the loading dialog in case the activity is destroyed before the request finishes.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}

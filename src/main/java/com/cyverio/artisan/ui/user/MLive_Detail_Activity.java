/*
 * Shows the details of one live session and lets the user open it, either as a running live room
 * or as a recorded video. initView reads liveId from the intent and posts it to the detail
 * endpoint. The parsed bean reaches the handler as message 7, which fills the views and installs a
 * click listener on the start-time text. Depending on vcloudStatus, that listener calls addLive or
 * getVideo. addLive fetches IM credentials and logs in before opening LiveRoomActivity. getVideo
 * fetches a play URL and opens VideoPlayerActivity. All three requests send the token that
 * initView reads into X_API_KEY.
 */
package com.cyverio.artisan.ui.user;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.JKProductAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.video.ArtisanLiveBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.config.perference.Preferences;
import com.cyverio.artisan.nim.config.perference.UserPreferences;
import com.cyverio.artisan.ui.LiveRoomActivity;
import com.cyverio.artisan.ui.VideoPlayerActivity;
import com.cyverio.artisan.util.MTimeUtil;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.util.VideoCheckUtil;
import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.Call;

/**
 * The activity itself is the click listener that initView registers for the back image and the
 * share view. onClick only handles the back image, so a share click falls to the default branch
 * and does nothing.
 */
public class MLive_Detail_Activity extends Base_SwipeBackActivity implements View.OnClickListener{

    /**
     * The same page name goes to MobclickAgent in onResume and in onPause, so page start and page
     * end events pair up.
     */
    private final String mPageName = "MLive_Detail_Activity";

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this);
    }

    /**
     * spUtil is taken from the application in initView and is only used there, to read the request
     * token.
     */
    protected SharePreferenceUtil spUtil;
    /**
     * The loading dialog is shown before the detail request. It is dismissed by the request
     * callbacks, by the offline branches and in onDestroy.
     */
    private MyDialog myDialog = null;
    @BindView(R.id.iv_my_icon01)
    RoundImageView ivMyIcon01;
    @BindView(R.id.txt_art_name)
    TextView txtArtName;
    @BindView(R.id.tv_guanzhu01)
    TextView tvGuanzhu01;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des_detail)
    TextView tvDesDetail;

    /**
     * fl_lables, img_banck01 and lvProduct are looked up by hand in initView rather than bound.
     * fl_lables is rebuilt with one inflated TextView per craftsman label.
     */
    FlowLayout fl_lables;
    /**
     * When a detail arrives, this list is replaced by the bean's craftsman label list.
     */
    private List<String> labels = new ArrayList<>();
    ImageView img_banck01;
    MyListView lvProduct;
    JKProductAdapter adapter = null;
    /**
     * The token is read once in initView and sent as the "token" header by getLiveDetail, addLive
     * and getVideo. initView must therefore run before any of them.
     */
    private String X_API_KEY;

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        img_banck01 = (ImageView) findViewById(R.id.img_banck01);
        img_banck01.setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        lvProduct = (MyListView)findViewById(R.id.lv_category01);
        fl_lables = (FlowLayout)findViewById(R.id.fl_lables);
        // liveId defaults to 0 when the intent has no "liveId" extra. The value goes to the detail
        // request unchanged.
        liveId = getIntent().getIntExtra("liveId", 0);
        // The dialog is shown before the request so that the dismiss calls in getLiveDetail's
        // callbacks close it.
        myDialog.dialogShow();
        getLiveDetail(liveId);
    }

    /**
     * liveId holds the id read from the intent. artisanLiveBean holds the last detail delivered to
     * the handler, and the start-time click listener reads it again at click time.
     */
    int liveId=0;
    ArtisanLiveBean.DataBean artisanLiveBean =null;
    /**
     * getLiveDetail posts the parsed detail here as message what 7, with the bean in obj. Any
     * other what value is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    artisanLiveBean = (ArtisanLiveBean.DataBean) msg.obj;
                    if (artisanLiveBean!=null){

                        // The product adapter is rebuilt from the bean's goods list on each detail
                        // message.
                        adapter = new JKProductAdapter(mContext,artisanLiveBean.getGoodss());
                        lvProduct.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        labels = artisanLiveBean.getCraftsmanLabel();
                        // Old labels are removed first, so a repeated detail message does not
                        // duplicate them. Each label inflates label_text with attachToRoot false
                        // and is then added explicitly.
                        fl_lables.removeAllViews();
                        for (int j = 0; j < labels.size(); j++) {
                            TextView txtag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.label_text,fl_lables, false);
                            txtag.setText(labels.get(j));
                            fl_lables.addView(txtag);
                        }
                        // An empty logo path falls back to default_pic. Otherwise Picasso loads
                        // the path fitted into the icon, tags the request "MBusTab", and shows
                        // home_78 if loading fails.
                        if (!artisanLiveBean.getLogoPath().equals("")) {
                            Picasso.with(mContext)
                                    .load(artisanLiveBean.getLogoPath()) // 缩略图路径
                                    .fit()
                                    .tag("MBusTab")
                                    .error(R.drawable.home_78) // error图
                                    .into(ivMyIcon01);
                        } else {
                            ivMyIcon01.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_pic));
                        }
                        Logger.i("时间："+artisanLiveBean.getStartTime());
                        // isToday stays false if MTimeUtil.IsToday throws ParseException, and the
                        // month-day format below is then used.
                        boolean isToday = false;
                        // The start time is held in epoch milliseconds. It is formatted as a
                        // "yyyy-MM-dd HH:mm:ss" string because IsToday takes a string.
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        GregorianCalendar gc1=new GregorianCalendar();
                        gc1.setTimeInMillis(artisanLiveBean.getStartTime());
                        try {
                            isToday = MTimeUtil.IsToday(format1.format(gc1.getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Logger.i("时间转换后："+ format1.format(gc1.getTime()));
                        // Statuses "0" and "1" format the start time the same way and differ only
                        // in the label text. For example, a start at 14:05 today shows "今天14:05",
                        // while another day uses the "MM-dd HH:mm" pattern. Status "2" hides the
                        // label and shows fixed text. Any other status leaves both views as laid
                        // out.
                        if (artisanLiveBean.getVcloudStatus().equals("0")) {
                            tvGuanzhu01.setText("预约时间");
                            if (isToday){
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                GregorianCalendar gc=new GregorianCalendar();
                                gc.setTimeInMillis(artisanLiveBean.getStartTime());
                                tvStartTime.setText("今天"+format.format(gc.getTime()));
                            }else {
                                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                                GregorianCalendar gc=new GregorianCalendar();
                                gc.setTimeInMillis(artisanLiveBean.getStartTime());
                                tvStartTime.setText(format.format(gc.getTime()));
                            }
                        } else if (artisanLiveBean.getVcloudStatus().equals("1")) {
                            tvGuanzhu01.setText("开始时间");
                            if (isToday){
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                GregorianCalendar gc=new GregorianCalendar();
                                gc.setTimeInMillis(artisanLiveBean.getStartTime());
                                tvStartTime.setText("今天"+format.format(gc.getTime()));
                            }else {
                                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                                GregorianCalendar gc=new GregorianCalendar();
                                gc.setTimeInMillis(artisanLiveBean.getStartTime());
                                tvStartTime.setText(format.format(gc.getTime()));
                            }
                        } else if (artisanLiveBean.getVcloudStatus().equals("2")) {
                            // With GONE the label takes no space, so the fixed text stands alone
                            // in the row.
                            tvGuanzhu01.setVisibility(View.GONE);
                            tvStartTime.setText("直播已结束");
                        }

                        // A new listener is set after each detail message. It reads the
                        // artisanLiveBean field when clicked, so it acts on the most recent
                        // detail.
                        tvStartTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (artisanLiveBean.getVcloudStatus().equals("0")){
                                    CustomToast.ImageToast(mContext, "匠客还未开始直播，请稍后再试", Toast.LENGTH_SHORT);
                                }else if(artisanLiveBean.getVcloudStatus().equals("1")){
                                    // A live room needs a non-zero id plus a non-empty room id and
                                    // pull URL. If any is missing, only a toast is shown and no
                                    // request is made.
                                    if (artisanLiveBean.getId()!=0 && !artisanLiveBean.getRoomId().equals("") && !artisanLiveBean.getRtmpPullUrl().equals("")){
                                        addLive(artisanLiveBean.getId(),artisanLiveBean.getRoomId(),artisanLiveBean.getRtmpPullUrl());
                                    }else {
                                        CustomToast.ImageToast(mContext, "直播地址有误！", Toast.LENGTH_SHORT);
                                    }
                                }else if(artisanLiveBean.getVcloudStatus().equals("2")){
                                  // Replay needs a non-zero id and a non-empty vid. If either is
                                  // missing, only a toast is shown.
                                  if (artisanLiveBean.getId()!=0 && !artisanLiveBean.getVid().equals("")){
                                      getVideo(artisanLiveBean.getId(),artisanLiveBean.getVid());
                                  }else {
                                      CustomToast.ImageToast(mContext, "播放地址有误！", Toast.LENGTH_SHORT);
                                  }
                                }else {
                                    // Any status other than "0", "1" or "2" ends here with a
                                    // toast.
                                    CustomToast.ImageToast(mContext, "直播异常中断，无法正常观看", Toast.LENGTH_SHORT);
                                }
                            }
                        });
                        txtArtName.setText(artisanLiveBean.getShopName());
                        // Example: typeName "Wood" and liveName "Carving" give "#Wood#Carving".
                        // The span end of typeName.length()+2 = 6 covers "#Wood#", so only the tag
                        // part is colored text_blue and sized with kl_36_text_size.
                        String styledText = "#"+artisanLiveBean.getTypeName()+"#"+artisanLiveBean.getLiveName();
                        SpannableStringBuilder style =new SpannableStringBuilder(styledText);
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_blue)),0,artisanLiveBean.getTypeName().length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new AbsoluteSizeSpan((int)mContext.getResources().getDimension(R.dimen.kl_36_text_size)),0,artisanLiveBean.getTypeName().length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // SPANNABLE keeps the color and size spans on the text set in the view.
                        tvTitle.setText(style, TextView.BufferType.SPANNABLE);
                        tvDesDetail.setText(artisanLiveBean.getVcloudDetails());
                    }
                    break;


                default:
                    break;
            }
        }
    };

    @Override
    public void initLinstener() {
        
    }

    @Override
    public void onClick(View v) {
        // The switch only matches img_banck01, which calls AnimFinsh. The tv_share view is
        // registered too but reaches the default branch.
        switch(v.getId()){
            case R.id.img_banck01:
                AnimFinsh();
                break;
            default:
                break;
        }
    }

    /**
     * Posts vid and liveId to GET_VIDEO. On code "1" with non-empty data, it reads origUrl. Only
     * if origUrl is non-empty and VideoCheckUtil accepts it does it open VideoPlayerActivity and
     * finish this screen. Any other origUrl leaves the screen unchanged and shows no toast.
     */
    void getVideo(int liveId, String vId) {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.GET_VIDEO)
                    .addHeader("token",X_API_KEY)
                    .addParams("vid",vId)
                    .addParams("liveId",liveId+"")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response,int id) {
                            // The body is parsed as JSON only when its first character is "{". A
                            // code other than "1" shows the server's msg field as a toast.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            String origUrl = JSONObject.parseObject(data).getString("origUrl"); //播放地址
                                            Logger.i("播放地址"+origUrl);
                                            if (origUrl!=null && !origUrl.equals("")&& VideoCheckUtil.checkUrlValidate(mContext, origUrl)) {
                                                VideoPlayerActivity.startActivity(mContext, origUrl);
                                                // This activity finishes right after starting the
                                                // player.
                                                mContext.finish();
                                            }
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
                            // The dismiss runs after every response branch, including those that
                            // only toast.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            // Offline, no request is sent. The dialog is dismissed and a long toast explains why.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }

    }

    /**
     * The pending IM login is set in loginNim. onLoginDone sets it back to null whether login
     * succeeds, fails or throws.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * Reads the app key from the manifest meta-data entry "com.netease.nim.appKey". Returns null
     * when the package lookup fails or the meta-data is missing, because the resulting exception
     * is caught.
     */
    private String readAppKey() {
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Logs in to IM with the account and token that addLive fetched, plus the app key from the
     * manifest. roomId, liveId and rtmpPullUrl are only carried through, to open the live room
     * after a successful login.
     */
    private void loginNim(final String account, final String token,final String roomId,final int liveId,final String rtmpPullUrl) {
        // 登录
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token, readAppKey()));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("登录网易云信", "login success");

                // The login and progress dialog are cleared first, before caching the account and
                // opening the room.
                onLoginDone();
                // The account is cached in DemoCache and also saved in Preferences, together with
                // the token.
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

                // 更新config
                if (UserPreferences.getStatusConfig() == null) {
                    UserPreferences.setStatusConfig(DemoCache.getNotificationConfig());
                }
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());

                // 构建缓存
                DataCacheManager.buildDataCacheAsync();
                // 进入直播间
                LiveRoomActivity.startAudience(mContext,roomId,rtmpPullUrl,liveId,true);
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 show the fixed login_failed string. Any other code is shown as
                // a number; for example, 500 gives "登录失败: 500".
                if (code == 302 || code == 404) {
                    Toast.makeText(mContext, R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception shows a long toast and then clears the login state like the other
                // outcomes.
                Toast.makeText(mContext, R.string.login_exception, Toast.LENGTH_LONG).show();
                onLoginDone();
            }
        });
    }

    /**
     * Shared by all three login outcomes: it drops the request reference and dismisses the
     * DialogMaker progress dialog, which is separate from myDialog.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }
    /**
     * Saves the IM account and token to Preferences as passed in.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }


    /**
     * Posts liveId to JOIN_LIVE. On code "1" with non-empty data, it reads imToken and imId and
     * passes them to loginNim together with the room id and pull URL. It dismisses myDialog on
     * every outcome but does not show it.
     */
    void addLive(final int liveId,final String roomId,final String rtmpPullUrl) {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.JOIN_LIVE)
                    .addHeader("token",X_API_KEY)
                    .addParams("liveId",liveId+"")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response,int id) {
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            // imId becomes the login account and imToken the login
                                            // token, matching loginNim's parameter order.
                                            String imToken = JSONObject.parseObject(data).getString("imToken");
                                            String imId = JSONObject.parseObject(data).getString("imId");
                                            loginNim(imId,imToken,roomId,liveId,rtmpPullUrl);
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
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }

    }


    /**
     * Posts liveId to GET_LIVE_DETIL. A code "1" response with non-empty data is parsed with Gson
     * into a DataBean. The bean is then sent to the handler as message 7, which applies it to the
     * views.
     */
    void getLiveDetail(int liveId) {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.GET_LIVE_DETIL)
                    .addHeader("token",X_API_KEY)
                    .addParams("liveId",liveId+"")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response,int id) {
                            if (response.length() > 0) {
                                Logger.i("getLiveDetil=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            ArtisanLiveBean.DataBean dataBean = new Gson().fromJson(data, ArtisanLiveBean.DataBean.class);
                                            if (dataBean != null){
                                                // obtainMessage returns a pooled Message already
                                                // targeted at handler. sendToTarget queues it, so
                                                // the views are filled in handleMessage.
                                                Message msg = handler.obtainMessage();
                                                msg.obj = dataBean;
                                                msg.what = 7;
                                                msg.sendToTarget();
                                            }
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
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            // Offline, the dialog that initView showed is dismissed and a long toast is shown
            // instead of a request.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }

    }

    /**
     * *****************************生命周期管理*****************************
     */
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it does not stay open over a
        // destroyed activity.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start comes before the session resume. onPause mirrors this, with page end before
        // the session pause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}

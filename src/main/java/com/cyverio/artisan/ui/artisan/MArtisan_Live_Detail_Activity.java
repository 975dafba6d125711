/*
 * Shows the detail screen for one live session. initView reads the "liveId" extra, shows a loading
 * dialog and posts to the detail endpoint, and the parsed record reaches the handler as message 7.
 * The handler fills the cover, status, time, title, labels and product list and attaches the tap
 * listeners. Those listeners read the stored artisanLiveBean: the replay path posts to the video
 * endpoint and opens VideoPlayerActivity, while the live path asks for confirmation, fetches IM
 * credentials, logs in to NIM and starts LiveRoomActivity. X_API_KEY, set in initView, is sent as
 * the "token" header on every request.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cyverio.artisan.liveStreaming.PublishParam;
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
import com.cyverio.artisan.view.CustomDialog;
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
 * Serves as its own click listener only for the back image; every other tap uses an anonymous
 * listener attached once detail data arrives.
 */
public class MArtisan_Live_Detail_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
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
     * These views are found by hand in initView rather than by the binder, so they stay null until
     * initView has run.
     */
    ImageView img_banck01;
    ImageView iv_pic;
    TextView tv_live_status, tv_live_end;
    RelativeLayout rl_top_pic;
    private final String mPageName = "MArtisan_Live_Detail_Activity";
    private MyDialog myDialog = null;
    FlowLayout fl_lables;
    /**
     * Replaced with the server's label list each time a detail message is handled.
     */
    private List<String> labels = new ArrayList<>();
    MyListView lvProduct;
    /**
     * Rebuilt with the product list on every detail message.
     */
    JKProductAdapter adapter = null;
    /**
     * Taken from the intent with 0 as the default, and sent as-is, so a missing extra still
     * triggers a request with liveId 0.
     */
    int liveId = 0;
    /**
     * Set only by the handler's message 7. toJump, the tap listeners and the confirm dialog all
     * dereference it, and they are only reachable through listeners attached after it is set.
     */
    ArtisanLiveBean.DataBean artisanLiveBean = null;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_artisan_live_detail);
        // Must follow setContentView so that the binder finds the views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        // The key must be loaded before getLiveDetail below, because every request sends it as the
        // token header.
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        img_banck01 = (ImageView) findViewById(R.id.img_banck01);
        img_banck01.setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_live_status = (TextView) findViewById(R.id.tv_live_status);
        rl_top_pic = (RelativeLayout) findViewById(R.id.rl_top_pic);
        tv_live_end = (TextView) findViewById(R.id.tv_live_end);
        lvProduct = (MyListView) findViewById(R.id.lv_category01);
        fl_lables = (FlowLayout) findViewById(R.id.fl_lables);
        liveId = getIntent().getIntExtra("liveId", 0);
        // Every path through getLiveDetail, including the offline one, dismisses this dialog
        // again.
        myDialog.dialogShow();
        getLiveDetail(liveId);

    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so analytics can time each
        // visit.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_banck01:
                AnimFinsh();
                break;
        }
    }

    /**
     * Chooses an action by status. "4" shows a toast refusing the replay. "2" needs a nonzero id
     * and a non-empty vid before calling getVideo. Any other status shows the live_hint toast when
     * isPause is 1, and otherwise opens the start-live confirmation.
     */
    private void toJump() {
        if (artisanLiveBean.getVcloudStatus().equals("4")) {
            CustomToast.ImageToast(mContext, "您没有按时进行直播，这场回放无法观看！", Toast.LENGTH_SHORT);
        } else if (artisanLiveBean.getVcloudStatus().equals("2")) {
            if (artisanLiveBean.getId() != 0 && !artisanLiveBean.getVid().equals("")) {
                getVideo(artisanLiveBean.getId(), artisanLiveBean.getVid());
            } else {
                CustomToast.ImageToast(mContext, "播放地址有误！", Toast.LENGTH_SHORT);
            }
        } else {
            if (artisanLiveBean.getIsPause() == 1) {
                CustomToast.ImageToast(mContext, getResources().getString(R.string.live_hint), Toast.LENGTH_SHORT);
            } else {
                showNoticeDialogCancel();
            }
        }
    }

    /**
     * The liveId parameter shadows the field, and the record's own id is what callers pass here.
     * Both values go out as form parameters.
     */
    void getVideo(int liveId, String vId) {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().
                    url(HttpConstant.GET_VIDEO)
                    .addHeader("token", X_API_KEY)
                    .addParams("vid", vId)
                    .addParams("liveId", "" + liveId)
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
                            // Every response is handled the same way. An empty body or one not
                            // starting with "{" gets an error toast. Code "1" continues into data.
                            // Any other code shows the server's msg. The dialog is dismissed after
                            // every branch.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                // Checking the first character keeps bodies that are not a JSON
                                // object away from parseObject.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            String origUrl = JSONObject.parseObject(data).getString("origUrl");
                                            Logger.i("播放地址" + origUrl);
                                            // The player opens only for a non-empty URL that
                                            // VideoCheckUtil accepts. This screen then finishes,
                                            // so going back skips it. If the URL is rejected,
                                            // nothing is shown apart from the dialog being
                                            // dismissed.
                                            if (origUrl!=null && !origUrl.equals("")  &&VideoCheckUtil.checkUrlValidate(mContext,origUrl)) {
                                                VideoPlayerActivity.startActivity(mContext, origUrl);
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
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            // When offline, no request is made: the dialog closes and a long toast explains why.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * These fixed publish settings are copied into PublishParam by createLiveRoom; nothing in this
     * class changes them.
     */
    public static final String QUALITY_HD = "HD";
    private boolean open_audio = true,
            open_video = true,
            useFilter = true,
            faceBeauty = true;

    /**
     * Reads the NIM app key from the manifest meta-data. Any exception, including a null metaData
     * bundle that would throw on getString, ends in the catch block and returns null.
     */
    private String readAppKey() {
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected SharePreferenceUtil spUtil;
    /**
     * Holds the login in flight; onLoginDone clears it on success, failure and exception alike.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    private String X_API_KEY;

    /**
     * On success, the steps run in this order: clear the pending request, cache and persist the
     * account and token, apply the notification settings, start the cache build, and finally call
     * createLiveRoom, which finishes this activity.
     */
    private void loginNim(final String account, final String token, final String roomId, final int liveId, final String pushUrl) {
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token, readAppKey()));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("登录网易云信", "login success");
                onLoginDone();
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

                // 初始化免打扰
                if (UserPreferences.getStatusConfig() == null) {
                    // A stored status config wins, and the default from DemoCache is written only
                    // when none exists yet.
                    UserPreferences.setStatusConfig(DemoCache.getNotificationConfig());
                }
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());

                // 构建缓存
                DataCacheManager.buildDataCacheAsync();
                createLiveRoom(roomId, liveId, pushUrl);
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 get the generic login_failed string; any other code is shown
                // as a number after the failure text.
                if (code == 302 || code == 404) {
                    Toast.makeText(mContext, R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(mContext, R.string.login_exception, Toast.LENGTH_LONG).show();
                onLoginDone();
            }
        });
    }

    private void onLoginDone() {
        loginRequest = null;

        // This closes DialogMaker's progress dialog, which is separate from myDialog; getIM has
        // already dismissed myDialog by the time login finishes.
        DialogMaker.dismissProgressDialog();
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);

    }

    /**
     * Builds an HD PublishParam from the fixed flags, starts LiveRoomActivity with the room id,
     * live id and push URL, and finishes this screen so that it is not left behind the live room.
     */
    private void createLiveRoom(String roomId, int liveId, String pushUrl) {
        PublishParam publishParam = new PublishParam();
        publishParam.pushUrl = pushUrl;
        publishParam.definition = QUALITY_HD;
        publishParam.openVideo = open_video;
        publishParam.openAudio = open_audio;
        publishParam.useFilter = useFilter;
        publishParam.faceBeauty = faceBeauty;
        LiveRoomActivity.startLive(mContext, roomId, liveId, publishParam);
        mContext.finish();
    }


    /**
     * Sends only the token header. liveId, roomId and pushUrl are not sent but carried through to
     * loginNim once the IM credentials come back.
     */
    void getIM(final int liveId, final String roomId, final String pushUrl) {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().
                    url(HttpConstant.GETIM)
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
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            String imToken = JSONObject.parseObject(data).getString("imToken");
                                            String imId = JSONObject.parseObject(data).getString("imId");
                                            // imId becomes the NIM account and imToken its token;
                                            // a data object without them still calls loginNim,
                                            // passing nulls.
                                            loginNim(imId, imToken, roomId, liveId, pushUrl);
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
     * Fetches one session's detail and hands the parsed record to the handler instead of touching
     * views from inside the callback.
     */
    void getLiveDetail(int liveId) {
        Logger.i("liveId==" + liveId);
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().
                    url(HttpConstant.GET_LIVE_DETIL)
                    .addHeader("token", X_API_KEY)
                    .addParams("liveId", "" + liveId)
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
                            if (response.length() > 0) {
                                Logger.i("getLiveDetil=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            // Gson maps the data string onto DataBean. Only a
                                            // non-null result is posted, as what 7 with the bean
                                            // in obj.
                                            ArtisanLiveBean.DataBean dataBean = new Gson().fromJson(data, ArtisanLiveBean.DataBean.class);
                                            if (dataBean != null) {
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
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the activity. Only what 7 is handled, and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    artisanLiveBean = (ArtisanLiveBean.DataBean) msg.obj;
                    if (artisanLiveBean != null) {
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pic
                                .getLayoutParams();
                        // Sizes the cover to 16:9 of the screen width. For example, 1080 px wide
                        // gives 1080 * 9 / 16 = 607 px tall after integer division.
                        lp.height = outMetrics.widthPixels * 9 / 16;
                        iv_pic.setLayoutParams(lp);
                        // An empty cover path shows default_pic directly; a path that fails to
                        // load falls back to the same drawable through error().
                        if (!artisanLiveBean.getCoverPath().equals("")) {
                            Picasso.with(mContext).load(artisanLiveBean.getCoverPath()).centerCrop().fit().tag("MBusTab")
                                    .error(R.drawable.default_pic).into(iv_pic);
                        } else {
                            iv_pic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_pic));
                        }
                        // Statuses "2" and "4" swap the status button for the viewer-count text;
                        // every other status shows the button instead.
                        if (artisanLiveBean.getVcloudStatus().equals("2") || artisanLiveBean.getVcloudStatus().equals("4")) {
                            tv_live_status.setVisibility(View.GONE);
                            tv_live_end.setVisibility(View.VISIBLE);
                            // Adds live and replay viewers. For example, 12 and 30 give "观看人数：42
                            // ".
                            int totalNum = artisanLiveBean.getLivePeopleNum() + artisanLiveBean.getVideoPeopleNum();
                            String styledText = "观看人数：" + totalNum + " ";
                            SpannableStringBuilder style = new SpannableStringBuilder(styledText);
                            // Indices 0 to 5 cover exactly the five-character prefix, so only the
                            // label gets the white colour and the smaller size, not the number.
                            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_white)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.kl_26_text_size)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_live_end.setText(style, TextView.BufferType.SPANNABLE);
                        } else {
                            tv_live_status.setVisibility(View.VISIBLE);
                            tv_live_end.setVisibility(View.GONE);
                        }
                        // Mirrors toJump's last branch without checking status, because this
                        // button is shown only for statuses other than "2" and "4".
                        tv_live_status.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (artisanLiveBean.getIsPause() == 1) {
                                    CustomToast.ImageToast(mContext, getResources().getString(R.string.live_hint), Toast.LENGTH_SHORT);
                                } else {
                                    showNoticeDialogCancel();
                                }
                            }
                        });
                        // Unlike toJump, this checks only for "4". Every other status tries the
                        // replay when id and vid are present.
                        iv_pic.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (artisanLiveBean.getVcloudStatus().equals("4")) {
                                    CustomToast.ImageToast(mContext, "您没有按时进行直播，这场回放无法观看！", Toast.LENGTH_SHORT);
                                } else {
                                    if (artisanLiveBean.getId() != 0 && !artisanLiveBean.getVid().equals("")) {
                                        getVideo(artisanLiveBean.getId(), artisanLiveBean.getVid());
                                    } else {
                                        CustomToast.ImageToast(mContext, "播放地址有误！", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        });
                        // Uses the same rule as the cover image, so both the cover and the
                        // viewer-count text open the replay.
                        tv_live_end.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (artisanLiveBean.getVcloudStatus().equals("4")) {
                                    CustomToast.ImageToast(mContext, "您没有按时进行直播，这场回放无法观看！", Toast.LENGTH_SHORT);
                                } else {
                                    if (artisanLiveBean.getId() != 0 && !artisanLiveBean.getVid().equals("")) {
                                        getVideo(artisanLiveBean.getId(), artisanLiveBean.getVid());
                                    } else {
                                        CustomToast.ImageToast(mContext, "播放地址有误！", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        });
                        // A new adapter is created on each message, and the list gets the bean's
                        // product list directly.
                        adapter = new JKProductAdapter(mContext, artisanLiveBean.getGoodss());
                        lvProduct.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        labels = artisanLiveBean.getCraftsmanLabel();
                        // Clearing first means that handling a second message replaces the tags
                        // instead of duplicating them.
                        fl_lables.removeAllViews();
                        for (int j = 0; j < labels.size(); j++) {
                            TextView txtag = (TextView) LayoutInflater.from(mContext).inflate(
                                    R.layout.label_text, fl_lables, false);
                            txtag.setText(labels.get(j));
                            fl_lables.addView(txtag);
                        }
                        if (!artisanLiveBean.getLogoPath().equals("")) {
                            Picasso.with(mContext).load(artisanLiveBean.getLogoPath()).fit().tag("MBusTab").error(R.drawable.home_78)
                                    .into(ivMyIcon01);
                        } else {
                            ivMyIcon01.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_pic));
                        }
                        Logger.i("时间：" + artisanLiveBean.getStartTime());
                        boolean IsToday = false;
                        // startTime is read as epoch milliseconds and formatted as a full
                        // date-time string, because that is the form MTimeUtil.IsToday accepts.
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        GregorianCalendar gc1 = new GregorianCalendar();
                        gc1.setTimeInMillis(artisanLiveBean.getStartTime());
                        try {
                            IsToday = MTimeUtil.IsToday(format1.format(gc1.getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Logger.i("时间转换后：" + format1.format(gc1.getTime()));
                        // Status "0" labels the time as a reservation, and "1" or "3" as a start
                        // time. Both then show the same format: today at 14:05 reads "今天14:05",
                        // while another day uses "MM-dd HH:mm".
                        if (artisanLiveBean.getVcloudStatus().equals("0")) {
                            tvGuanzhu01.setText("预约时间");
                            if (IsToday) {
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                GregorianCalendar gc = new GregorianCalendar();
                                gc.setTimeInMillis(artisanLiveBean.getStartTime());
                                tvStartTime.setText("今天" + format.format(gc.getTime()));
                            } else {
                                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                                GregorianCalendar gc = new GregorianCalendar();
                                gc.setTimeInMillis(artisanLiveBean.getStartTime());
                                tvStartTime.setText(format.format(gc.getTime()));
                            }
                        } else if (artisanLiveBean.getVcloudStatus().equals("1") || artisanLiveBean.getVcloudStatus().equals("3")) {
                            tvGuanzhu01.setText("开始时间");
                            if (IsToday) {
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                GregorianCalendar gc = new GregorianCalendar();
                                gc.setTimeInMillis(artisanLiveBean.getStartTime());
                                tvStartTime.setText("今天" + format.format(gc.getTime()));
                            } else {
                                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                                GregorianCalendar gc = new GregorianCalendar();
                                gc.setTimeInMillis(artisanLiveBean.getStartTime());
                                tvStartTime.setText(format.format(gc.getTime()));
                            }
                        } else if (artisanLiveBean.getVcloudStatus().equals("2")) {
                            // Status "2" hides the label and replaces the time with an ended
                            // message. Status "4" and any other status leave both texts as the
                            // layout had them.
                            tvGuanzhu01.setVisibility(View.GONE);
                            tvStartTime.setText("直播已结束");
                        }
                        // The time text becomes a second entry point to toJump, which repeats the
                        // full status decision.
                        tvStartTime.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                toJump();
                            }
                        });
                        txtArtName.setText(artisanLiveBean.getShopName());
                        // The type is wrapped in '#' and followed by the name. For example, type
                        // "ABC" and name "X" give "#ABC#X", and the span end 3 + 2 = 5 colours and
                        // enlarges exactly "#ABC#".
                        String styledText = "#" + artisanLiveBean.getTypeName() + "#" + artisanLiveBean.getLiveName();
                        SpannableStringBuilder style = new SpannableStringBuilder(styledText);
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_blue)), 0, artisanLiveBean.getTypeName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.kl_36_text_size)), 0, artisanLiveBean.getTypeName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvTitle.setText(style, TextView.BufferType.SPANNABLE);
                        tvDesDetail.setText(artisanLiveBean.getVcloudDetails());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Closes the loading dialog before the window goes away, since a request may still be
        // pending when the activity is destroyed.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    /**
     * The positive button starts the live path only when the id is nonzero and both roomId and
     * pushUrl are non-empty; otherwise it shows an error toast. The negative button only closes
     * the dialog.
     */
    private void showNoticeDialogCancel() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("一旦进入直播间，该直播立即开始，不可撤销！是否确认进入直播间开始直播？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (artisanLiveBean.getId() != 0 && !artisanLiveBean.getRoomId().equals("") && !artisanLiveBean.getPushUrl().equals("")) {
                    getIM(artisanLiveBean.getId(), artisanLiveBean.getRoomId(), artisanLiveBean.getPushUrl());
                } else {
                    CustomToast.ImageToast(mContext, "直播地址有误！", Toast.LENGTH_SHORT);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}

/*
 * Splash screen that locks the window to portrait full-screen, starts two network calls and then,
 * after a 2-second delayed handler message, opens the welcome, user or artisan main screen and
 * finishes itself. If a login is stored, it loads IM info and re-validates the saved token,
 * refreshing or clearing the cached user. Every launch also fetches app-update info and caches it,
 * resetting the ignore flag when the version changes. The requests and the timer run
 * independently, so the screen picked after 2 seconds uses whatever user type is stored at that
 * moment.
 */
package com.cyverio.artisan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.NimUIKit;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.SoftUpdate;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.GetAppVersion;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Splash_Activity extends Activity {
    /**
     * Preference store shared with the rest of the app; holds the key, login state, user, user
     * type and update info that this screen reads and rewrites.
     */
    protected SharePreferenceUtil spUtil;
    /**
     * Token read once in onCreate and sent as the "token" header by both requests; a later change
     * in the preferences does not update it.
     */
    private String X_API_KEY;
    protected CustomApplcation mApplication;
    /**
     * Target chosen in onCreate for goActiviy; the delayed handler builds its own intents instead.
     */
    Intent intent;
    private ImageView image01;
    //友盟统计页面名称
    private final String mPageName = "Splash_Activity";
    public static final int DOWN_ERROR = 2;
    public static final int GET_UNDATAINFO_ERROR = 1;
    public static final int UPDATA_CLIENT = 0;

    ContactIM contactIM = null;

    /**
     * Boolean extra that onNewIntent reads into isFromUploadNotify.
     */
    public static final String EXTRA_FROM_UPLOAD_NOTIFY = "extra_from_upload_notify";

    boolean isFromUploadNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mApplication = CustomApplcation.getInstance();
        spUtil = mApplication.getSpUtil();

        // The key must be loaded before the login branch, since ContactIM and getTokenLogin both
        // take it.
        X_API_KEY = spUtil.getOneyKey();
        if(spUtil.isLogin()){//已登录则获取IM信息
            contactIM = new ContactIM(this,X_API_KEY);
            contactIM.getIM();
            getTokenLogin();
        }
        getApkVersion();
        MobclickAgent.openActivityDurationTrack(false);

        image01 = (ImageView)findViewById(R.id.image01);

        // First launch leads to the welcome screen, any later launch to the main tabs.
        if (spUtil.isFristComing()) {
            intent = new Intent(this, WelcomeActivity.class);
        }else {
            intent = new Intent(this,MainTabActivity.class);
        }

        // Both branches post their message 2000 ms ahead, so the splash shows for about 2 seconds
        // while the requests run in the background.
        if (spUtil.isFristComing()) {
            mHandler.sendEmptyMessageDelayed(GO_WELCOME, 2000);
        }else {
            mHandler.sendEmptyMessageDelayed(GO_HOME, 2000);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to false when the extra is absent.
        isFromUploadNotify = intent.getBooleanExtra(EXTRA_FROM_UPLOAD_NOTIFY, false);
        if (isFromUploadNotify) {

        }
    }

    /**获取版本号*/
    private String getVersion(){
        // Stays empty if the package lookup fails; otherwise gets a "v" prefix, e.g. versionName
        // 1.0.3 gives "v1.0.3".
        String mCopy = "";
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            mCopy = "v"+info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mCopy;
    }
    private static final int GO_HOME = 100;
    private static final int GO_WELCOME = 300;//引导页


    /**
     * Receives the delayed messages posted in onCreate and starts the next screen; each case
     * finishes this activity so back does not return to the splash.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case GO_HOME:
                    // User type "0" opens the regular main tabs and any other value opens the
                    // artisan tabs; a failed token check sets the type to "0", so a rejection
                    // arriving within the 2 seconds sends the user to the regular screen.
                    if(spUtil.getUserType().equals("0")){
                        intent = new Intent(Splash_Activity.this, MainTabActivity.class);
                        startActivity(intent);
                    }else {
                        intent = new Intent(Splash_Activity.this, ArtisanMainTabActivity.class);
                        startActivity(intent);
                    }
                    Splash_Activity.this.finish();
                    break;
                case GO_WELCOME:
                    intent = new Intent(Splash_Activity.this, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here without calling the superclass, so it cannot leave the splash
        // before the timer fires.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the target chosen in onCreate and closes the splash.
     */
    public void goActiviy() {
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart (mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    //字体变大之后设置保持不变
    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults, which puts the font scale back to 1, so
        // a larger system font size does not enlarge this screen's text.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    /**
     * token登录接口
     */
    public void getTokenLogin() {
        // Only sent when a network is available; otherwise a long toast is shown and the stored
        // login is left unchanged.
        if(NetUtil.hasNetwork(this)) {//判断网络是否可用
            OkHttpUtils
                    .post()
                    .url(HttpConstant.TOKEN_LOGIN)
                    .addHeader("token", X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(Splash_Activity.this, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if(response.length() > 0){
                                Logger.i("response=", response.toString());
                                // The body counts as JSON only if its first character is "{";
                                // anything else shows an error toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    String code = jsonObj.getString("code");
                                    // Code "1" means the token is still valid; any other code,
                                    // e.g. "0", clears the phone, user and key and sets the type
                                    // to "0", so the app behaves as logged out.
                                    if (code.equals("1")) {
                                        String data = jsonObj.getString("data");
                                        // An empty data field keeps the cached user as it is.
                                        if(!data.equals("")) {
                                            User user = JSON.parseObject(data, User.class);
                                            spUtil.setUser(user);
                                            NimUIKit.setMapRemoteExtension(SessionHelper.getMapExtension());
                                        }
                                    }else {
                                        //token无效，清空token及本地用户数据
                                        spUtil.setPhone("");
                                        // Resets the key to a fixed literal rather than an empty
                                        // string.
                                        spUtil.setOneyKey("androidapiv1key");
                                        spUtil.setUser(null);
                                        spUtil.setUserType("0");
                                    }
                                }else {//返回的不是JSON
                                    CustomToast.ImageToast(Splash_Activity.this, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            }else {
                                CustomToast.ImageToast(Splash_Activity.this, "请求无结果", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        }else {
            CustomToast.ImageToast(this, getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * APK版本更新信息接口
     */
    private void getApkVersion() {
        if(NetUtil.hasNetwork(this)) {//判断网络是否可用
            OkHttpUtils
                    .post()
                    .url(HttpConstant.UTIL_APKVERSION)
                    .addHeader("token", X_API_KEY)
                    .addParams("version", GetAppVersion.getVersion(this))
                    .addParams("os", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(Splash_Activity.this, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    String code = jsonObj.getString("code");
                                    if (code.equals("1")) {
                                        String data = jsonObj.getString("data");
                                        // Both "" and "{}" mean no update data, and the cache is
                                        // left untouched.
                                        if (!data.equals("") && !data.equals("{}")) {
                                            SoftUpdate softUpdate = JSON.parseObject(data, SoftUpdate.class);

                                            SoftUpdate soft = spUtil.getSoftUpdate(Splash_Activity.this);
                                            if (soft != null) {
                                                if (soft.getAppv() != null) {
                                                    // Example: cached appv "2.1" and server appv "2.2"
                                                    // clear the ignore flag so the new version is
                                                    // offered again; equal versions keep the user's
                                                    // choice, and a missing cache or appv skips the
                                                    // check.
                                                    if (!soft.getAppv().equals(softUpdate.getAppv())) {//若原缓存版本与请求版本不一致，则使其不是忽略的
                                                        spUtil.setIsIgnore(false);
                                                    }
                                                }
                                            }
                                            // Always overwrites the cache with the latest server
                                            // data, even when the version is unchanged.
                                            spUtil.setSoftUpdate(softUpdate, Splash_Activity.this);
                                        }
                                    } else {
                                        //打印错误信息
                                        Logger.i("alex版本信息"+jsonObj.getString("msg"));
                                    }
                                } else {//返回的不是JSON
                                    CustomToast.ImageToast(Splash_Activity.this, "请求无结果", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
        }else {
            CustomToast.ImageToast(this, getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

}

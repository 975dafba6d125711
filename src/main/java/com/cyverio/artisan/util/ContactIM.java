/*
 * Fetches instant-messaging credentials from the app server and logs in to the NetEase NIM SDK
 * with them. getIM and getRefreshIM each send a POST with the stored API token as a "token"
 * header, and both read the same JSON reply. When the code field is "1" and data holds both imId
 * and imToken, they pass those two values to loginNim. A successful login stores the account,
 * restores notification settings and builds the data cache. A 302 failure triggers one refresh
 * through getRefreshIM, which loops back into loginNim. againLogin starts the whole flow again
 * when the SDK status says it will not log in by itself.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.config.perference.Preferences;
import com.cyverio.artisan.nim.config.perference.UserPreferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ContactIM {
    /**
     * Pending login future; onLoginDone sets it back to null in every callback branch.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Allows only one token refresh per run of 302 failures; it is reset to false only after a
     * successful login.
     */
    private boolean refreshTried;
    private Context mContext;
    /**
     * Server API token, sent unchanged as the "token" header on both server requests.
     */
    private  String X_API_KEY;

    public ContactIM(Context myContext, String token) {
        this.mContext = myContext;
        this.X_API_KEY = token;
    }

    /**
     * 获取IM信息
     */
    public void getIM() {
        Logger.i("mira getIM");
        // When offline, only a long toast is shown and no request is sent.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.GETIM)
                    .addHeader("token", X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The length check must come first, because substring(0, 1) below
                            // throws on an empty body.
                            if (response.length() > 0) {
                                Logger.i("mira IM=", response);
                                // Only bodies whose first character is "{" are parsed as JSON;
                                // anything else shows a retry toast.
                                if (response.substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSON.parseObject(response);
                                    // A code of "1" means success; any other code shows the
                                    // server's msg text to the user.
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        // The data field is parsed twice, once for each
                                        // credential.
                                        if (!data.equals("")) {
                                            String imToken = JSON.parseObject(data).getString("imToken");
                                            String imId = JSON.parseObject(data).getString("imId");
                                            // If either credential is empty, nothing happens and
                                            // no message is shown.
                                            if (!TextUtils.isEmpty(imToken) && !TextUtils.isEmpty(imId))
                                                loginNim(imId, imToken);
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
                        }
                    });
        } else {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * 读取appKey
     *
     * @return APPKEY
     */
    private String readAppKey() {
        // Reads the NIM app key from the manifest meta-data; any failure, such as a missing
        // metaData bundle, ends in the catch and returns null.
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
     * 用对应的ID和TOKEN来登录
     *
     * @param account
     * @param token
     */
    private void loginNim(final String account, final String token) {
        Logger.i("mira:" + account);
        // Login passes the account, the token and the manifest app key, which may be null; the
        // future is kept so that callbacks can clear it.
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token, readAppKey()));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("mira登录网易云信","login success");
                // Clears the pending future and dismisses any progress dialog before the rest of
                // the success handling runs.
                onLoginDone();
                DemoCache.setAccount(account);
                // Resetting the flag lets a later 302 expiry trigger a fresh refresh.
                refreshTried = false;
                // Persists the account and token through Preferences, after DemoCache has already
                // been updated.
                saveLoginInfo(account, token);

                // 初始化消息提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

                // 初始化免打扰
                if (UserPreferences.getStatusConfig() == null) {
                    UserPreferences.setStatusConfig(DemoCache.getNotificationConfig());
                }
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());

                // 构建缓存
                DataCacheManager.buildDataCacheAsync();
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                com.orhanobut.logger.Logger.i("mira登录IM的code="+code);
                // Codes other than 302 are only logged, and a 302 that comes after a refresh has
                // been tried is only logged as well.
                if(code==302||code==404){
                    if(code==302&&!refreshTried){
                      // The refreshed login runs through this same callback; a second 302 before
                      // a successful login does not start another refresh.
                      refreshTried = true;
                      getRefreshIM();
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
            }
        });
    }

    //刷新IM  一般是在token过期的时候

    public void getRefreshIM(){
        // Same request and reply handling as getIM, sent to the token endpoint instead; a good
        // reply calls loginNim again.
        Logger.i("mira refreshIm");
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.getIMToken)
                    .addHeader("token", X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            Logger.i("onError mira refreshIM=", e.toString());
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("mira refreshIM=", response);
                                if (response.substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSON.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            String imToken = JSON.parseObject(data).getString("imToken");
                                            String imId = JSON.parseObject(data).getString("imId");
                                            if (!TextUtils.isEmpty(imToken) && !TextUtils.isEmpty(imId))
                                                loginNim(imId, imToken);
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
                        }
                    });
        } else {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Shared by all three login callbacks so that the dialog is dismissed whether the login
     * succeeds, fails or throws.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Stores the credentials through Preferences, separately from the in-memory DemoCache account.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }


    // 判断是否被踢
    public void againLogin() {
        // wontAutoLogin is true for states in which the SDK will not retry the login itself, so in
        // those states fresh credentials are fetched through getIM.
        StatusCode status = NIMClient.getStatus();
        Logger.i("status="+status);
        if (status.wontAutoLogin()){
            getIM();
        }
    }

}

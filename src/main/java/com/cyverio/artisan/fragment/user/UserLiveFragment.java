/*
 * Shows a paged, pull-to-refresh list of live broadcasts fetched from a server, and lets the user
 * join one of them. Once the host activity exists, init builds the list, shows a loading dialog
 * and requests page 1. Pulling down resets pageNo to 1 and pulling up increments it; each
 * successful response either replaces the shared myList (page 1) or extends it, then refreshes the
 * adapter. Tapping an item runs convertViewClick, then addLive, which asks the server for chat
 * credentials; loginNim then signs into the NIM SDK and opens LiveRoomActivity as an audience
 * member only when login succeeds. pageNo, myList, myDialog and X_API_KEY are shared by all these
 * callbacks, so initListView must run before any request is sent.
 */
package com.cyverio.artisan.fragment.user;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import com.cyverio.artisan.adapter.user.UserLiveAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.video.ArtisanLiveBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.config.perference.Preferences;
import com.cyverio.artisan.nim.config.perference.UserPreferences;
import com.cyverio.artisan.ui.LiveRoomActivity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the adapter's click interface so that item taps reach convertViewClick; initListView
 * registers this fragment on the adapter.
 */
public class UserLiveFragment extends  FragmentBase implements UserLiveAdapter.ConvertViewClickInterface {

    /**
     * Passed to MobclickAgent in onResume and onPause, so each period the page is visible is
     * recorded under this name.
     */
    private final String mPageName = "User_LiveList_Activity";//统计页面，“屏名”

    /**
     * Runs the delayed list-update runnables; onDestroy removes all of its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Accumulates rows across pages; setListData hands this same list to the adapter.
     */
    private List<ArtisanLiveBean.DataBean> myList = new ArrayList<>();//存放数据
    /**
     * One-based page number sent with each list request; a failed or rejected request steps it
     * back, so the next pull-up asks for the same page again.
     */
    private int pageNo=1;//分页号
    private int pageSize=10;//分页大小
    /**
     * Stays null until initListView creates it; the response callbacks and onDestroy all dismiss
     * it.
     */
    private MyDialog myDialog=null;//提示框
    private UserLiveAdapter.ConvertViewClickInterface convertViewClickInterface;//item点击事件
    /**
     * Session token read from shared preferences; both server requests send it as the "token"
     * header.
     */
    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;
    /**
     * Holds the pending NIM login until onLoginDone clears it.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    UserLiveAdapter adapter = null;

    PullToRefreshListView mPullRefreshListView ;

    DataLayout common_data ;//加载数据提示页面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up later in initListView, after the activity
        // has been created.
        View root = inflater.inflate(R.layout.fragment_property, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView, so findViewById can reach the inflated layout.
        init();
    }

    private void init()
    {
        initListView();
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
        // Drops the delayed runnables still queued on the handler, so they cannot update the list
        // or show toasts after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*初始化列表*/
    private void initListView()
    {
        // The key is read once here and reused by every later list and join request.
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Starts in pull-down-only mode; pull-up is turned on only after a page comes back with
        // rows.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 下拉刷新
        adapter = new UserLiveAdapter(getActivity());
        adapter.setConvertViewClickInterface(this);
        mPullRefreshListView.setAdapter(adapter);
        // 设置下拉刷新监听
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes the response replace the whole list instead of appending to it.
                pageNo=1;
                getliveListFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 loaded, pageNo becomes 3; if the request fails or
                // the server rejects it, pageNo returns to 2.
                pageNo=pageNo+1;
                getliveListFromServer();
            }
        });
        // The dialog covers the first load; every response path dismisses it.
        myDialog.dialogShow();
        getliveListFromServer();
    }

    /*通过接口请求列表接口*/
    private void getliveListFromServer()
    {
        if(NetUtil.hasNetwork(getActivity())) {
            // The request below posts pageNo and pageSize with a fixed status of "1" and an empty
            // keyword.
            common_data.setRight();
            //获取请求返回json数据字符串
            OkHttpUtils
                    .post()//
                    .url(HttpConstant.LIVE_LIST)//请求地址
                    .addHeader("token",X_API_KEY)
                    .addParams("pageNo", "" + pageNo)
                    .addParams("pageSize", "" + pageSize)
                    .addParams("status", "1")
                    .addParams("keyword", "")
                    .build()//
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The callback can arrive after the fragment has left its activity;
                            // returning early avoids calling getActivity-based UI code with null.
                            if (getActivity() == null) {
                                return;
                            }
                            // Undoes a pull-up's increment; page 1 is never reduced below 1.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            myDialog.dialogDismiss();
                            // Call onRefreshComplete when the list has been refreshed.
                            // 延迟1s,关闭下拉刷新
                            mPullRefreshListView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }, 1000);
                            // Ending the refresh is delayed by one second, while the error toast
                            // is shown at once.
                            e.printStackTrace();
                            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Four failure cases each end the refresh and show a toast: an empty
                            // body, a body not starting with "{", a code other than "1", and an
                            // empty "data" field.
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // Only a body whose first character is "{" is parsed as a JSON
                                // object; anything else counts as a bad response.
                                if (response.toString().substring(0,1).equals("{"))
                                {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // "1" is treated as success; any other code shows the server's
                                    // "msg" text.
                                    if(jsonObj.getString("code").equals("1"))
                                    {
                                        if (!jsonObj.getString("data").equals("")) {
                                            // The full body is parsed a second time with Gson so
                                            // that the "data" array maps to DataBean rows.
                                            ArtisanLiveBean liveBean = new Gson().fromJson(response, ArtisanLiveBean.class);//数据和bean对应起来
                                            final List<ArtisanLiveBean.DataBean> list1 = liveBean.getData();
                                            // For later pages the new rows are appended to the
                                            // rows already shown.
                                            if(list1.size()>0) {
                                                myList.addAll(list1);
                                            }
                                            // On page 1 the list is emptied and refilled with this
                                            // page only. Example: 10 old rows plus 10 new rows
                                            // become just the 10 new rows.
                                            if (pageNo==1)
                                            {

                                                myList.removeAll(myList);
                                                myList.addAll(list1);
                                            }
                                            adapter.setListData(myList);
                                            // The adapter is notified and the refresh ended one
                                            // second later on the handler, which onDestroy clears.
                                            handler.postDelayed(new Runnable()
                                            {
                                                @Override
                                                public void run() {
                                                    // Call onRefreshComplete when the list has been refreshed.
                                                    mPullRefreshListView.onRefreshComplete();
                                                    adapter.notifyDataSetChanged();//更新列表
                                                    // An empty page after the first means there is no
                                                    // more data: pull-up is switched off and a toast
                                                    // follows 500 ms later. pageNo stays at the empty
                                                    // page, and the next pull-down resets it.
                                                    if (list1.size()==0&&pageNo!=1) {
                                                        Logger.i("加载完了list1="+list1.size()+" pageNo="+pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 下拉刷新
                                                        handler.postDelayed(new Runnable()
                                                        {
                                                            @Override
                                                            public void run() {
                                                                CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                            }
                                                        }, 500);
                                                    }else if (list1.size()==0&&pageNo==1){
                                                        // An empty first page shows the "no live" message in
                                                        // the data layout; its click listener does nothing.
                                                        Logger.i("没有数据list1="+list1.size()+" pageNo="+pageNo);
                                                        common_data.setOnDataerrorClickListener(getString(R.string.user_no_live), new DataLayout.onDataerrorClickListener() {
                                                            @Override
                                                            public void onClick() {

                                                            }
                                                        });
                                                    }else {
                                                        Logger.i("加载更多list1="+list1.size()+" pageNo="+pageNo);
                                                        // A page with rows enables both pull directions so
                                                        // that the user can load the next page.
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                    }

                                                }
                                            }, 1000);//延时更新
                                        }else {
                                            // Reached when "data" is an empty string.
                                            mPullRefreshListView.onRefreshComplete();
                                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    }else {
                                        // A rejected page is rolled back just like a network
                                        // error.
                                        if (pageNo > 1) {
                                            pageNo--;
                                        }
                                        mPullRefreshListView.onRefreshComplete();
                                        CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else
                                {
                                    mPullRefreshListView.onRefreshComplete();
                                    CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            }else {
                                mPullRefreshListView.onRefreshComplete();
                                CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // Reached by every path that passed the activity check, so the loading
                            // dialog is always closed.
                            myDialog.dialogDismiss();
                        }

                    });
        }else {
            // Offline: the refresh is ended, the list is cleared, a toast is shown and a retry
            // action is installed.
            myDialog.dialogDismiss();
            mPullRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            });
            // Empties the list in place; the adapter holds the same list, so the notify call below
            // shows an empty view.
            myList.removeAll(myList);
            adapter.notifyDataSetChanged();//更新列表
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    // Retrying starts again from page 1.
                    pageNo = 1;
                    getliveListFromServer();
                }
            });
        }
    }

    @Override
    public void convertViewClick(int id,String roomId,String rtmpPullUrl,String vId) {
        Logger.i("id=" + id + " roomId=" + roomId + " rtmpPullUrl=" + rtmpPullUrl);
       // A zero id or an empty room id or pull URL is rejected before any request is made.
       if (id==0||roomId.equals("")||rtmpPullUrl.equals("")){
            CustomToast.ImageToast(getActivity(), "直播地址有误！", Toast.LENGTH_SHORT);
       }else {
           addLive(id, roomId,rtmpPullUrl);
        }
    }



    /**
     * Reads the app key from the manifest meta-data. A missing key returns null, and a missing
     * meta-data bundle throws an exception that is caught, so it also ends in null.
     */
    private String readAppKey() {
        try {
            ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 登录云信服务器，登录成功后进入直播间
     */
    private void loginNim(final String account, final String token, final String roomId, final int liveId, final String rtmpPullUrl) {
        // 登录
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token,readAppKey()));
        // The login request combines the server-issued account and token with the manifest app
        // key; one of the three callbacks below follows.
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("登录网易云信", "login success");
                // Every outcome calls onLoginDone, so the pending request is cleared and the
                // progress dialog closed.
                onLoginDone();

                DemoCache.setAccount(account);
                // The account and token are kept in the cache and in preferences after a
                // successful login.
                saveLoginInfo(account, token);

                // 初始化消息提醒配置
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
                // If the user has no saved status-bar notification config, the default from
                // DemoCache is saved first, then applied.
                if (UserPreferences.getStatusConfig() == null) {
                    UserPreferences.setStatusConfig(DemoCache.getNotificationConfig());
                }
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());

                // 构建缓存
                DataCacheManager.buildDataCacheAsync();
                //进入直播间
                LiveRoomActivity.startAudience(getActivity(), roomId,rtmpPullUrl,liveId,true);
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 show the generic login-failed string; any other code is shown
                // with its number.
                if (code == 302 || code == 404) {
                    Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Unlike the other two callbacks, this one shows its toast before clearing the
                // login state.
                Toast.makeText(getActivity(), R.string.login_exception, Toast.LENGTH_LONG).show();
                onLoginDone();
            }
        });
    }

    /**
     * Shared cleanup for all three login outcomes.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /*通过接口请求允许进入直播间接口*/
    void addLive(final int liveId, final String roomId, final String rtmpPullUrl)
    {
        // Sends the live id to the join endpoint with the token header; a successful reply leads
        // on to the NIM login.
        if(NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            //获取请求返回json数据字符串
            OkHttpUtils
                    .post()//
                    .url(HttpConstant.JOIN_LIVE)//请求地址
                    .addHeader("token",X_API_KEY)
                    .addParams("liveId", "" + liveId)
                    .build()//
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Stops early if the fragment has lost its activity, as the list
                            // request does.
                            if (getActivity() == null) {
                                return;
                            }
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.length() > 0) {
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1"))
                                    {
                                        // On success, "data" is a JSON object whose imId and
                                        // imToken serve as the NIM account and token.
                                        final String data = jsonObj.getString("data");
                                        // An empty "data" field ends quietly, with the dialog
                                        // dismissed but no toast.
                                        if (!data.equals("")) {
                                            String imToken = JSONObject.parseObject(data).getString("imToken");
                                            String imId = JSONObject.parseObject(data).getString("imId");
                                            // The room id, live id and pull URL from the tapped
                                            // item pass through unchanged to the live room
                                            // activity.
                                            loginNim(imId, imToken, roomId, liveId, rtmpPullUrl);//登录网易
                                        }
                                    } else {
                                        CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // Closes the dialog on every path that passed the activity check.
                            myDialog.dialogDismiss();
                        }
                    });
        }else {
            // Offline: no request is sent, and the user only sees the network toast.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

}

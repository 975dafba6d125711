/*
 * Shows the signed-in user's browsing history as a paged pull-to-refresh list of BrowseBean rows.
 * Each load posts the stored token with pageNo and pageSize to VIEW_CRAFTSMAN. Pull-down and a
 * BrowseJKEvent with isRefresh 1 reload from page 1, pull-up asks for the next page, and error
 * replies step pageNo back. Rows collect in myList, which BrowseRecordAdapter displays: page 1
 * replaces them and later pages are appended. The EventBus subscription lasts from
 * onActivityCreated to onDestroy.
 */
package com.cyverio.artisan.fragment.user;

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
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.BrowseRecordAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.BrowseJKEvent;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.browse.BrowseBean;
import com.cyverio.artisan.net.HttpConstant;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowseJKFragment extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
            // The layout holds the DataLayout common_actiondata and the PullToRefreshListView
            // zListView, which initListView looks up later.
            View myView = inflater.inflate(R.layout.fragment_property, container, false);
        return myView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Registration comes after init, so an event can only reach getViewedCraftsman once its
        // views and token exist. The subscription is not sticky, so events posted before this
        // point are not delivered.
        EventBus.getDefault().register(this);
    }
    private void init() {
        initListView();
    }
    /**
     * Page name passed to MobclickAgent's page start and end calls in onResume and onPause.
     */
    private final String mPageName = "MBrowseRecord_Activity";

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

    /**
     * Runs the post-load list update 1000 ms after a successful reply.
     */
    private Handler handler = new Handler();
    /**
     * Rows collected across pages. The adapter is given this same list through setListData.
     */
    private List<BrowseBean.DataBean> myList = new ArrayList<>();
    PullToRefreshListView mPullRefreshListView;
    /**
     * One-based page currently requested, with pageSize rows per page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;
    /**
     * Loading dialog shown before the first load and dismissed after each reply. It stays null
     * until initListView runs.
     */
    private MyDialog myDialog = null;
    com.cyverio.artisan.adapter.BrowseRecordAdapter broseAdapter = null;
    DataLayout common_data;

    @Override
    public void onDestroy() {
        myDialog.dialogDismiss();
        // Unregisters in onDestroy, which pairs with the single registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //定义处理接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrowseJKEvent event) {
        // Only isRefresh == 1 triggers a reload, starting from page 1.
        if (event.getIsRefresh() == 1) {
            pageNo = 1;
            getViewedCraftsman();

        }
    }
    /**
     * Reads the token and creates the dialog, views, adapter and refresh listener before showing
     * the dialog and starting the first load, since getViewedCraftsman uses all of them.
     */
    private void initListView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Starts with pull-down only. Pull-up is enabled only after a page that contains rows
        // arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        broseAdapter = new BrowseRecordAdapter(getActivity());
        mPullRefreshListView.setAdapter(broseAdapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getViewedCraftsman();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page. A failed request or a non-"1" code steps pageNo back, so
                // the next pull-up retries the same page.
                pageNo = pageNo + 1;
                getViewedCraftsman();
            }
        });
        myDialog.dialogShow();
        getViewedCraftsman();
    }


    /**
     * Loads page pageNo of the browsing history when a network is available. Otherwise it resets
     * to an empty list and sets the retry action.
     */
    private void getViewedCraftsman() {
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            OkHttpUtils.post().url(HttpConstant.VIEW_CRAFTSMAN)
                    .addHeader("token", X_API_KEY)
                    .addParams("pageNo", pageNo + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            // The pull indicator is completed 1000 ms later, the same delay as the
                            // success path.
                            mPullRefreshListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }, 1000);

                            e.printStackTrace();
                            if (pageNo > 1) {
                                pageNo = pageNo - 1;
                            }
                            if (getActivity() != null) {
                                CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A detached fragment drops the reply before touching views, toasts or
                            // the dialog.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // Only a body that starts with "{" is parsed as a JSON object;
                                // anything else gets the data-error toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject
                                            .parseObject(response);
                                    String code = jsonObj.getString("code");
                                    if (code.equals("1")) {
                                        // An empty "data" string counts as a bad reply, and the
                                        // list is left unchanged.
                                        if (!jsonObj.getString("data").equals("")) {
                                            BrowseBean browseBean = new Gson()
                                                    .fromJson(response, BrowseBean.class);
                                            final List<BrowseBean.DataBean> list = browseBean.getData();
                                            // Page 1 clears the list and refills it with just the
                                            // new rows; later pages append. For example, 10 shown
                                            // rows plus a page 2 reply of 3 rows gives 13.
                                            if(list.size()>0){
                                                myList.addAll(list);
                                            }
                                            if (pageNo == 1) {
                                                myList.removeAll(myList);
                                                myList.addAll(list);
                                            }
                                            broseAdapter.setListData(myList);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mPullRefreshListView.onRefreshComplete();
                                                    broseAdapter.notifyDataSetChanged();
                                                    // An empty later page shows the all-loaded toast and
                                                    // turns pull-up off. An empty first page sets the
                                                    // empty-state message with a click listener that
                                                    // does nothing. A page with rows turns on pull in
                                                    // both directions.
                                                    if (list.size() == 0 && pageNo != 1) {
                                                        Logger.i("加载完了list1=" + list.size() + " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                        CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                    } else if (list.size() == 0 && pageNo == 1) {
                                                        Logger.i("没有数据list1=" + list.size() + " pageNo=" + pageNo);
                                                        common_data.setOnDataerrorClickListener("客官~您还没有浏览过任何匠客哦~", new DataLayout.onDataerrorClickListener() {
                                                            @Override
                                                            public void onClick() {
                                                            }
                                                        });
                                                    } else {
                                                        Logger.i("加载更多list1=" + list.size() + " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                    }
                                                }
                                            }, 1000);
                                        } else {
                                            mPullRefreshListView.onRefreshComplete();
                                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        // A non-"1" code completes the indicator at once, shows
                                        // the server's msg and rolls the page back.
                                        mPullRefreshListView.onRefreshComplete();
                                        if (pageNo > 1) {
                                            pageNo = pageNo - 1;
                                        }
                                        CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    mPullRefreshListView.onRefreshComplete();
                                    CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                mPullRefreshListView.onRefreshComplete();
                                CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // Every onResponse path reaches this line except the early return for
                            // a detached fragment.
                            myDialog.dialogDismiss();

                        }

                    });
        } else {
            myDialog.dialogDismiss();
            // Offline: pageNo returns to 1, the pull indicator is completed on the list view's
            // next queued pass, all rows are cleared, and a long toast is shown.
            pageNo = 1;
            mPullRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            });
            myList.removeAll(myList);
            broseAdapter.notifyDataSetChanged();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            // The empty view's refresh action retries from page 1.
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    pageNo = 1;
                    getViewedCraftsman();
                }
            });
        }
    }

}

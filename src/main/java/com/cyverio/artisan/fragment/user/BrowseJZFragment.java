/*
 * Shows a paged, pull-to-refresh list of browse records fetched from the server with the stored
 * token, location and district. initListView builds the views, adapter and dialog, then requests
 * page 1. Pulling down resets pageNo to 1 and pulling up increments it, and both then call
 * getViewedGoods. Each successful response is merged into myList, which is handed to the adapter,
 * and a delayed runnable ends the refresh and sets the list mode from the page size. A
 * BrowseJZEvent with refresh flag 1 reloads page 1, and failed requests roll pageNo back so the
 * next pull-up retries the same page.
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
import com.cyverio.artisan.adapter.BrowseRecordZuoAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.BrowseJZEvent;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.browse.BrowseJZ;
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

public class BrowseJZFragment extends FragmentBase
{
    PullToRefreshListView mPullRefreshListView;
    /**
     * Passed to the analytics page start and end calls in onResume and onPause.
     */
    private final String mPageName = "MBrowseRecord_Activity";

    DataLayout common_data;
    /**
     * Read once in initListView and sent as the token header on every request, so a key stored
     * later is not seen until the fragment is recreated.
     */
    private String X_API_KEY;

    BrowseRecordZuoAdapter broseAdapter;

    /**
     * Runs the delayed post-response UI update; onDestroy clears its queue so those runnables
     * cannot touch views after destroy.
     */
    private Handler handler = new Handler();
    /**
     * Accumulates every loaded page and is the same instance given to the adapter through
     * setListData.
     */
    private List<BrowseJZ.DataBean> myList = new ArrayList<BrowseJZ.DataBean>();
    /**
     * pageNo is 1-based and moves before each request is sent; pageSize is fixed at 10 and sent as
     * a string.
     */
    private int pageNo = 1, pageSize = 10;

    private MyDialog myDialog = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_property, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        init();
        // Registered after init so that spUtil, the dialog and the views used by
        // getViewedGoods exist before any event arrives. Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void init()
    {
        initListView();
    }


    @Override
    public void onPause()
    {
        super.onPause();

        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onDestroy()
    {
        // myDialog is created in initListView, so this relies on onActivityCreated having run.
        myDialog.dialogDismiss();
        // A null token removes every pending callback and message on this handler, including the
        // one-second update posted after a response.
        handler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 订阅消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrowseJZEvent info) {
        // Other flag values are ignored. Setting pageNo to 1 makes the response replace myList
        // instead of appending to it.
        if (info.getIsRefresh() == 1) {
            pageNo = 1;
            getViewedGoods();
        }
    }

    protected SharePreferenceUtil spUtil;

    private void initListView()
    {
        // spUtil must be set before the first getViewedGoods call, because it supplies the key,
        // coordinates and district.
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Starts with pull-down only; pull-up is enabled in the delayed runnable once a non-empty
        // page arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        broseAdapter = new BrowseRecordZuoAdapter(getActivity());
        mPullRefreshListView.setAdapter(broseAdapter);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                pageNo = 1;
                getViewedGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // The page is advanced before the request; the error, server-code and offline
                // branches step it back.
                ++pageNo;
                getViewedGoods();
            }
        });

        // The dialog is shown only for this first load; the response, error and offline branches
        // dismiss it.
        myDialog.dialogShow();
        getViewedGoods();
    }

    private void getViewedGoods()
    {
        if (NetUtil.hasNetwork(getActivity()))
        {
            common_data.setRight();
            OkHttpUtils.post()
                    .url(HttpConstant.VIEW_GOODS)
                    .addHeader("token", X_API_KEY)
                    .addParams("pageNo", "" + pageNo)
                    .addParams("pageSize", "" + pageSize)
                    .addParams("gpsX", spUtil.getLongitude())
                    .addParams("gpxY", spUtil.getLatitude())
                    .addParams("districtId", spUtil.getDistrictId())
                    .build()
                    .execute(new StringCallback()
                    {

                        @Override
                        public void onResponse(String response, int id)
                        {
                            // The fragment can be detached by the time the response arrives;
                            // returning here also skips the dialog dismissal at the end.
                            if (getActivity() == null)
                            {
                                return;
                            }
                            // The length check keeps substring(0, 1) valid; an empty body shows a
                            // no-result toast instead.
                            if (response.length() > 0)
                            {
                                Logger.i("response1=", response.toString());
                                // Only bodies that start with "{" are parsed as JSON; any other
                                // text shows the retry toast.
                                if (response.toString().substring(0, 1).equals("{"))
                                {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // "1" is the success code; any other code shows the server's
                                    // msg and rolls pageNo back.
                                    if (jsonObj.getString("code").equals("1"))
                                    {
                                        // A data value of "" is treated as a bad response rather
                                        // than an empty page.
                                        if (!jsonObj.getString("data").equals(""))
                                        {
                                            BrowseJZ origin = new Gson().fromJson(response, BrowseJZ.class);
                                            final List<BrowseJZ.DataBean> list1 = origin.getData();
                                            if (list1.size() > 0)
                                            {
                                                myList.addAll(list1);
                                            }
                                            // Example: page 3 with 10 items appends those 10
                                            // above. On page 1 the list is emptied and refilled
                                            // with only that page, so a refresh replaces
                                            // everything.
                                            if (pageNo == 1)
                                            {
                                                myList.removeAll(myList);
                                                myList.addAll(list1);
                                            }

                                            broseAdapter.setListData(myList);
                                            // list1 is captured for the runnable, but pageNo is
                                            // read when it runs one second later, so a pull during
                                            // that second changes which branch runs.
                                            handler.postDelayed(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    mPullRefreshListView.onRefreshComplete();
                                                    broseAdapter.notifyDataSetChanged();
                                                    // An empty later page returns to pull-down only with
                                                    // an all-loaded toast; an empty first page shows the
                                                    // empty message on common_data with a no-op click;
                                                    // any items enable both directions.
                                                    if (list1.size() == 0 && pageNo != 1)
                                                    {
                                                        Logger.i("加载完了list1=" + list1.size() +
                                                                " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                        CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                    }
                                                    else if (list1.size() == 0 && pageNo == 1)
                                                    {
                                                        Logger.i("没有数据list1=" + list1.size() +
                                                                " pageNo=" + pageNo);
                                                        common_data.setOnDataerrorClickListener("客官~您还没有浏览过任何匠作哦~", new DataLayout.onDataerrorClickListener()
                                                        {
                                                            @Override
                                                            public void onClick()
                                                            {
                                                            }
                                                        });
                                                    }
                                                    else
                                                    {
                                                        Logger.i("加载更多list1=" + list1.size() +
                                                                " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                    }
                                                }
                                            }, 1000);
                                        }
                                        else
                                        {
                                            mPullRefreshListView.onRefreshComplete();
                                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    }
                                    else
                                    {
                                        mPullRefreshListView.onRefreshComplete();
                                        // Example: a failed page 3 sets pageNo to 2, so the next
                                        // pull-up asks for 3 again; page 1 never drops below 1.
                                        if (pageNo > 1) pageNo--;
                                        CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                }
                                else
                                {
                                    mPullRefreshListView.onRefreshComplete();
                                    CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            }
                            else
                            {
                                mPullRefreshListView.onRefreshComplete();
                                CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // Reached after every branch above, except the early return for a
                            // detached fragment.
                            myDialog.dialogDismiss();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id)
                        {
                            myDialog.dialogDismiss();
                            // Same rollback as the server-code branch, done before the detached
                            // check so it still happens.
                            if (pageNo > 1) pageNo--;
                            // Posted on the list view rather than handler, so onDestroy's
                            // removeCallbacksAndMessages does not cancel it.
                            mPullRefreshListView.postDelayed(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }, 1000);
                            e.printStackTrace();
                            if (getActivity() == null)
                            {
                                return;
                            }
                            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }
                    });
        }
        else
        {
            // Offline: no request is made. The dialog and refresh indicator are closed, the shown
            // list is cleared and the empty area gets a retry action.
            myDialog.dialogDismiss();
            mPullRefreshListView.onRefreshComplete();
            if (pageNo > 1) pageNo--;
            // Removing a list's own elements from itself empties it, so offline always shows an
            // empty list.
            myList.removeAll(myList);
            broseAdapter.notifyDataSetChanged();
            CustomToast.ImageToast(getActivity(),
                    getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);

            // The retry listener is set again on each offline call and always restarts from page
            // 1.
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener()
            {
                @Override
                public void onClick()
                {
                    pageNo = 1;
                    getViewedGoods();
                }
            });
        }
    }
}

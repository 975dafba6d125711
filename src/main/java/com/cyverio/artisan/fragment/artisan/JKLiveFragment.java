/*
 * Shows the artisan's live broadcasts in two lists, upcoming or ongoing and past, both filled from
 * a single POST to the live order list. The view is built and the first load started once the
 * activity exists; a pull from the top of the scroll view or a LiveEvent whose refresh flag is 1
 * runs the same load again. Each successful load replaces the contents of myList and historyList,
 * which are the lists handed to the two adapters, and stores the isPause flag that controls the
 * release button. A delete request from either adapter goes through a confirmation dialog, then a
 * server call, and on success removes the item at the given index from the list that matches the
 * adapter's tag.
 */
package com.cyverio.artisan.fragment.artisan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.WLiveAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.LiveEvent;
import com.cyverio.artisan.model.video.ArtisanLive;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.MAdd_Live_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播 师傅页面
 */
public class JKLiveFragment extends FragmentBase implements View.OnClickListener, WLiveAdapter.ConvertViewClickInterface {
    //唯一校验码
    private String X_API_KEY;
    /**
     * Provides the stored token that is copied into X_API_KEY during initListView.
     */
    protected SharePreferenceUtil spUtil;//设置保存工具包
    /**
     * Shared status layout: setRight is called before each request, the no-data message is set
     * when both lists come back empty, and an offline retry listener is attached when there is no
     * network.
     */
    DataLayout common_data;//拿去公用的自定义的对象

    /**
     * Clicks on this button are handled in onClick, where isPause decides between opening the
     * add-live screen and showing a hint.
     */
    ImageView iv_release_live;

    //用来下拉刷新的
    private PullToRefreshScrollView mScrollView;
    /**
     * Reported to MobclickAgent as a page start in onResume and a page end in onPause.
     */
    private final String mPageName = "MWorkTab_Activity";//页面标记

    MyListView list_item_1;

    MyListView list_item_2;

    LinearLayout ll_startLive01;

    LinearLayout ll_historyLive01;

    /**
     * Used only to delay refresh completion and the empty-state check after a successful load.
     */
    private Handler handler = new Handler();

    /**
     * The same list object is passed to the future adapter with setListData, so deleteLives can
     * remove by the adapter position and then notify the adapter.
     */
    private ArrayList<ArtisanLive> myList = new ArrayList<ArtisanLive>();//直播中和未开始的
    /**
     * Shared with adapterHistory in the same way that myList is shared with the future adapter.
     */
    private ArrayList<ArtisanLive> historyList = new ArrayList<ArtisanLive>();//历史直播的
    private MyDialog myDialog = null;
    WLiveAdapter adapter = null;// 发布的直播的adapter
    WLiveAdapter adapterHistory = null;// 历史直播的adapter
    /**
     * Holds the response's isPause value; it stays 0 until the first successful load, so the
     * release button opens the add-live screen before any data has arrived.
     */
    int isPause = 0;//判断是否显示发布直播

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property_live, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up and the first request is made here, after onCreateView has returned
        // the inflated layout.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents a second registration if onCreate runs again; the matching unregister
        // call is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void init() {
        initListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveEvent event) {
        // Events with any other refresh value are ignored.
        if (event.getIsRefresh() == 1)
            getliveListFromServer();
    }

    @Override
    public void onStop() {
        super.onStop();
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
        // Unregistering first stops LiveEvents from starting new requests while the fragment is
        // being torn down.
        EventBus.getDefault().unregister(this);
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    private void initListView() {
        spUtil = mApplication.getSpUtil();
        // The token is read once here, and every later list or delete request sends this copy in
        // its token header.
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        iv_release_live = (ImageView) findViewById(R.id.iv_release_live);
        iv_release_live.setOnClickListener(this);
        mScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview_live);
        // Only the pull-down gesture is enabled, and it reloads both lists; there is no paging.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        list_item_1 = (MyListView) findViewById(R.id.list_item_1);
        list_item_2 = (MyListView) findViewById(R.id.list_item_2);
        ll_startLive01 = (LinearLayout) findViewById(R.id.ll_startLive01);
        ll_historyLive01 = (LinearLayout) findViewById(R.id.ll_historyLive01);
        // The "future" tag matters in deleteLives, which treats a result of "future" as this list
        // and any other value as the history list.
        adapter = new WLiveAdapter(getActivity(), "future");
        adapter.setConvertViewClickInterface(this);
        list_item_1.setAdapter(adapter);
        adapterHistory = new WLiveAdapter(getActivity(), "history");
        adapterHistory.setConvertViewClickInterface(this);
        list_item_2.setAdapter(adapterHistory);

        // A pull refresh reuses the same request but does not show myDialog; the callbacks dismiss
        // it anyway, which has no visible effect when it is not showing.
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getliveListFromServer();
            }
        });
        // The progress dialog is shown only for this first load.
        myDialog.dialogShow();
        getliveListFromServer();
    }

    /**
     * 获取直播列表（未开始的和历史的）
     */
    private void getliveListFromServer() {
        //判断网络是否可用
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            // POST with only the token header; the response's data field contains both lists and
            // the isPause flag.
            OkHttpUtils.post().url(HttpConstant.LIVE_ORDER_LIST).addHeader("token", X_API_KEY).build().execute(new StringCallback() {
                //错误的情况
                @Override
                public void onError(Call call, Exception e, int id) {
                    myDialog.dialogDismiss();
                    // Refresh completion is delayed by one second, matching the delay used on
                    // success.
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.onRefreshComplete();
                        }
                    }, 1000);
                    e.printStackTrace();
                    // The toast is skipped when the fragment is no longer attached to an activity.
                    if (getActivity() != null)
                        CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                //请求之后的响应数据
                @Override
                public void onResponse(final String response, int id) {
                    // A response that arrives after the fragment has been detached is dropped
                    // before any view is touched.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.length() > 0) {
                        Logger.json("response1=", response.toString());
                        // Only a body whose first character is "{" is parsed; for example, an HTML
                        // error page falls through to the generic error toast.
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            // Code "1" means success; any other code shows the server's msg text.
                            if (jsonObj.getString("code").equals("1")) {
                                String data = jsonObj.getString("data");
                                // An empty data string is treated as a bad response rather than as
                                // empty lists.
                                if (!data.equals("")) {
                                    // The same data string is passed to two parsers, one for
                                    // future entries and one for history entries, and its isPause
                                    // field is then read as an integer.
                                    final ArrayList<ArtisanLive> list = ArtisanLive.parseJSONArrrayFuture(data);//未来 正在发布的
                                    final ArrayList<ArtisanLive> listHistory = ArtisanLive.parseJSONArrrayHistory(data);//历史
                                    //根据请求回来的数据判断，是否显示发布直播
                                    isPause = JSONObject.parseObject(data).getInteger("isPause");//是否暂停直播
                                    // An empty future list only hides its section; myList and the
                                    // adapter keep whatever they held before.
                                    if (list.size() > 0) {
                                        ll_startLive01.setVisibility(View.VISIBLE);
                                        // removeAll on the list itself empties it, so the list
                                        // keeps its identity while its contents are replaced.
                                        myList.removeAll(myList);
                                        myList.addAll(list);
                                        adapter.setListData(myList);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ll_startLive01.setVisibility(View.GONE);
                                    }
                                    if (listHistory.size() > 0) {
                                        ll_historyLive01.setVisibility(View.VISIBLE);
                                        historyList.removeAll(historyList);
                                        historyList.addAll(listHistory);
                                        adapterHistory.setListData(historyList);
                                        adapterHistory.notifyDataSetChanged();
                                    } else {
                                        ll_historyLive01.setVisibility(View.GONE);
                                    }
                                    // After one second the refresh indicator is closed, and the
                                    // no-live message is set only when both parsed lists are
                                    // empty.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mScrollView.onRefreshComplete();
                                            if (list.size() == 0 && listHistory.size() == 0) {
                                                // The message is set with a click listener that does
                                                // nothing.
                                                common_data.setOnDataerrorClickListener(getString(R.string.no_live), new DataLayout.onDataerrorClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                    }
                                                });
                                            }
                                        }
                                    }, 1000);
                                } else {
                                    mScrollView.onRefreshComplete();
                                    CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                mScrollView.onRefreshComplete();
                                CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            mScrollView.onRefreshComplete();
                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                        }
                    } else {
                        mScrollView.onRefreshComplete();
                        CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                    }
                    // Reached on every branch after the detach check, so a successful load and a
                    // failed one both close the dialog.
                    myDialog.dialogDismiss();
                }
            });
        } else {
            //关闭进度条
            myDialog.dialogDismiss();
            // With no network the refresh indicator is closed straight away, and the status layout
            // gets a retry action that calls this method again.
            mScrollView.onRefreshComplete();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    getliveListFromServer();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the release button is handled; clicks from any other view fall through the switch.
        int id = v.getId();
        switch (id) {
            case R.id.iv_release_live: {//发布直播
                // When isPause is 1 from the last load, a hint is shown instead of opening the
                // add-live screen.
                if (isPause == 1) {
                    CustomToast.ImageToast(getActivity(), getResources().getString(R.string.live_hint), Toast.LENGTH_SHORT);
                } else {
                    startAnimActivity(MAdd_Live_Activity.class);
                }
                break;
            }
        }
    }

    /**
     * 接口回调 删除的操作
     */
    @Override
    public void deleteLive(int id, int position, String result) {
        // Nothing is sent to the server until the user confirms in the dialog.
        showNoticeDialogCancel(id, position, "确定要删除该直播吗？", result);
    }

    /**
     * The positive button closes the dialog and then calls deleteLives with the same id, position
     * and tag; the negative button only closes it.
     */
    void showNoticeDialogCancel(final int id, final int position, String msg, final String result) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle("删除提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteLives(id, position, result);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 删除直播的功能
     */
    public void deleteLives(final int id, final int index, final String result) {
        //判断网络是否可用
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            // The live id is sent as a string form parameter together with the token header.
            OkHttpUtils.post().url(HttpConstant.DELETE_LIVE).addHeader("token", X_API_KEY).addParams("liveId", id + "").build().execute(new StringCallback() {
                //错误的情况
                @Override
                public void onError(Call call, Exception e, int id) {
                    myDialog.dialogDismiss();
                    e.printStackTrace();
                    // The error toast is skipped when the fragment is no longer attached.
                    if (getActivity() == null) {
                        return;
                    }
                    CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                //请求之后的响应数据
                @Override
                public void onResponse(final String response, int id) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            if (jsonObj.getString("code").equals("1")) {
                                // The index refers to a position in the list chosen by result; for
                                // example, result "history" with index 2 removes
                                // historyList.get(2) and refreshes adapterHistory.
                                if (result.equals("future")) {
                                    myList.remove(index);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    historyList.remove(index);
                                    adapterHistory.notifyDataSetChanged();
                                }
                                // On success the server's msg is shown after the local list has
                                // been updated.
                                CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            } else {
                                CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                        }
                    } else {
                        CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                    }
                    // Every branch that passes the detach check closes the dialog here.
                    myDialog.dialogDismiss();
                }
            });
        } else {
            //关闭进度条
            myDialog.dialogDismiss();
            // With no network the dialog is closed and a toast is shown; no retry action is
            // attached for deletes.
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Item taps reported by either adapter are ignored by this fragment.
     */
    @Override
    public void convertViewClick(int id, String roomId, String pushUrl) {
    }
}

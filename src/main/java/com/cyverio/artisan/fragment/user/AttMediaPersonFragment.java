/*
 * Shows a paged, pull-to-refresh list of the media users the signed-in user follows, and lets a
 * long press on a row unfollow that user. Each load posts pageNo and pageSize with the stored
 * token to FOLLOW_MEDIA_USER, and the JSON reply is parsed into MediaPersonBean rows that are kept
 * in myList and shown by the adapter. Pull-down, a sticky MediaEvent with isRefresh 1, and the
 * offline view's retry action all set pageNo to 1 before reloading. Pull-up moves to the next
 * page, and error replies step pageNo back. Unfollowing runs from the long press to a confirm
 * dialog to a second request, whose success removes the row by position. initListView must run
 * before any request, because it sets up the token, dialog, adapter and views that both requests
 * use.
 */
package com.cyverio.artisan.fragment.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.cyverio.artisan.adapter.MediaPersonAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.MediaEvent;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.MediaPersonBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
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

/**
 * Implements the adapter's long-click callback, so a long press on a row reaches
 * convertViewLongClick with that row's id and position.
 */
public class AttMediaPersonFragment extends FragmentBase implements MediaPersonAdapter.ConvertViewClickInterface {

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
        // init runs here rather than in onCreate because it looks up views from the inflated
        // layout and needs getActivity().
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an object registers twice, and both onCreate and onResume run when
        // the fragment starts, so each registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Registration is dropped while the fragment is stopped and restored in onResume. Because
        // the subscription is sticky, the latest MediaEvent posted in between is still delivered
        // on re-registration.
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        initListView();
    }

    /**
     * Page name passed to MobclickAgent's page start and end calls in onResume and onPause.
     */
    private final String mPageName = "MyAttention_Activity";

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * Runs the post-load list update 1000 ms after a successful reply.
     */
    private Handler handler = new Handler();
    /**
     * Rows collected across pages. The adapter is given this same list through setListData, and
     * cancelAtt removes rows from it by position.
     */
    private List<MediaPersonBean.DataBean> myList = new ArrayList<>();
    PullToRefreshListView mPullRefreshListView;
    /**
     * One-based page currently requested, with pageSize rows per page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Token sent as the "token" header on both requests. It is read once in initListView.
     */
    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;
    /**
     * Loading dialog shown before the first load and dismissed after every reply. It stays null
     * until initListView runs.
     */
    private MyDialog myDialog = null;
    com.cyverio.artisan.adapter.MediaPersonAdapter mediaPersonAdapter = null;
    DataLayout common_data;

    @Override
    public void onDestroy() {
        // Closes the loading dialog in case a request is still pending when the fragment is
        // destroyed.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    //定义处理接收方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaEvent event) {
        Log.i("关注人媒体人=","关注人媒体人==");
        // The subscription is sticky, so a MediaEvent posted before this fragment registered still
        // arrives when it registers. Only
        // isRefresh == 1 triggers a reload from page 1; other values are ignored.
        if (event.getIsRefresh() == 1) {
            pageNo = 1;
            getFollowMediaUser();
        }
    }
    /**
     * Sets up the shared state in order: token and dialog first, then the views, adapter and
     * refresh listener. Only then does it show the dialog and start the first load, since
     * getFollowMediaUser uses all of these.
     */
    private void initListView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Starts with pull-down only. Pull-up is enabled (Mode.BOTH) only after a page that
        // contains rows arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mediaPersonAdapter = new com.cyverio.artisan.adapter.MediaPersonAdapter(getActivity());
        mediaPersonAdapter.setConvertViewClickInterface(this);
        mPullRefreshListView.setAdapter(mediaPersonAdapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getFollowMediaUser();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page. If the request errors or the reply code is not "1",
                // pageNo is stepped back, so the next pull-up retries the same page. For example,
                // on page 2 a pull-up sends 3, and a failure returns pageNo to 2.
                pageNo = pageNo + 1;                getFollowMediaUser();
            }
        });
        myDialog.dialogShow();
        getFollowMediaUser();
    }


    /**
     * Loads page pageNo of followed media users when a network is available. Offline, it clears
     * the shown rows and sets the retry action of the empty view instead.
     */
    private void getFollowMediaUser() {
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            OkHttpUtils.post().url(HttpConstant.FOLLOW_MEDIA_USER)
                    .addHeader("token", X_API_KEY)
                    .addParams("pageNo", pageNo + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            // The pull indicator is completed 1000 ms later, the same delay the
                            // success path uses.
                            mPullRefreshListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }, 1000);
                            // Page 1 is never stepped below 1.
                            if (pageNo > 1) {
                                pageNo = pageNo - 1;
                            }

                            e.printStackTrace();
                            if (getActivity() != null) {
                                CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A detached fragment has no activity for toasts or resources, so the
                            // reply is dropped. The loading dialog is then left as it is.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // The length check above makes substring(0, 1) valid. Only a body
                                // that starts with "{" is parsed as a JSON object; anything else
                                // gets the data-error toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject
                                            .parseObject(response);
                                    String code = jsonObj.getString("code");
                                    // Any code other than "1" shows the server's msg and steps the
                                    // page back.
                                    if (code.equals("1")) {
                                        // An empty "data" string counts as a bad reply, and the
                                        // list is left unchanged.
                                        if (!jsonObj.getString("data").equals("")) {
                                            MediaPersonBean mediaPersonBean = new Gson()
                                                    .fromJson(response, MediaPersonBean.class);
                                            final List<MediaPersonBean.DataBean> list = mediaPersonBean.getData();
                                            // Later pages are appended, while page 1 replaces the
                                            // list entirely, because the rows added here are
                                            // cleared and the fresh list is added again. For
                                            // example, with 10 rows shown, a page 2 reply of 4
                                            // rows leaves 14, and a pull-down that returns 10 rows
                                            // leaves exactly those 10.
                                            if(list.size()>0){
                                                myList.addAll(list);
                                            }
                                            if (pageNo == 1) {
                                                myList.removeAll(myList);
                                                myList.addAll(list);
                                            }
                                            mediaPersonAdapter.setListData(myList);
                                            // The runnable reads pageNo when it runs, 1000 ms
                                            // later, not when the reply arrived.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mPullRefreshListView.onRefreshComplete();
                                                    mediaPersonAdapter.notifyDataSetChanged();
                                                    // An empty later page shows the all-loaded toast and
                                                    // turns pull-up off again. An empty first page shows
                                                    // the empty-state image and message. Any page with
                                                    // rows turns on pull in both directions.
                                                    if (list.size() == 0 && pageNo != 1) {
                                                        Logger.i("加载完了list1=" + list.size() + " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                        CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                    } else if (list.size() == 0 && pageNo == 1) {
                                                        Logger.i("没有数据list1=" + list.size() + " pageNo=" + pageNo);

                                                        common_data.setdataerrorImg(R.drawable.ic_no_attdata);
                                                        // The empty-state click listener does nothing.
                                                        common_data.setOnDataerrorClickListener("您还没有关注任何内容哦", new DataLayout.onDataerrorClickListener() {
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
                                        // A non-"1" code completes the indicator at once, with no
                                        // delay, and rolls the page back as onError does.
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
            // Offline: the dialog is closed, all rows are cleared, and a long toast is shown.
            myDialog.dialogDismiss();
            myList.removeAll(myList);
            mediaPersonAdapter.notifyDataSetChanged();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            // The empty view's refresh action retries from page 1.
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    pageNo = 1;
                    getFollowMediaUser();
                }
            });
        }
    }
    /**
     * Called by the adapter on a row long press. Only the confirm dialog opens here; nothing is
     * sent yet.
     */
    @Override
    public void convertViewLongClick(String id,int position) {
        // position is passed through unchanged and is later used as the row index in myList.
        showNoticeDialogCancel(id,position,"确定要取消对该媒体人的关注吗？");
    }
    /**
     * Builds a confirm dialog. The positive button closes it and calls cancelAtt with the same id
     * and position. The negative button only closes it.
     */
    void showNoticeDialogCancel(final String id, final int position, String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelAtt(id,position);
            }
        });
        builder.setNegativeButton(
                "取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * Posts the media user id under "medisUserId", with type fixed at "2", to FOLLOW_OPT_MEDIA.
     * Only a reply with code "1" removes the row; every outcome is reported by toast.
     */
    public void cancelAtt(final String id,final int position) {
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            OkHttpUtils.post().url(HttpConstant.FOLLOW_OPT_MEDIA)
                    .addHeader("token", X_API_KEY)
                    .addParams("medisUserId", String.valueOf(id))
                    .addParams("type", "2")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            if (getActivity() == null) {
                                return;
                            }
                            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject
                                            .parseObject(response);
                                    String code = jsonObj.getString("code");
                                    if (code.equals("1")) {
                                        // position is an int, so this calls List.remove(int), which
                                        // removes the row at that position rather than a matching
                                        // element. This relies on position still being that user's
                                        // position when the reply arrives.
                                        myList.remove(position);
                                        mediaPersonAdapter.notifyDataSetChanged();
                                        CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    } else {
                                        // When the call fails, the server's msg is shown and the
                                        // row stays.
                                        CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                            }
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            // Offline, nothing is sent and the row stays.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }
}

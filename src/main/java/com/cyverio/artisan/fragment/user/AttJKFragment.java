/*
 * Shows a paged, pull-to-refresh list of followed entries loaded from the server, and lets the
 * user remove one by long-pressing it. initListView runs once from onActivityCreated. It wires the
 * list view, adapter and refresh listener, then starts the first load. getFollowCraftsman posts
 * pageNo and pageSize with the stored token header and merges each reply into myList, which the
 * adapter displays. The refresh gestures, the EventBus string event and the offline retry button
 * all start a load by setting pageNo and then calling getFollowCraftsman. A long-press opens a
 * confirmation dialog that leads to cancelAtt, which posts the row's userId and removes that row
 * locally on success.
 */
package com.cyverio.artisan.fragment.user;

import android.content.DialogInterface;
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
import com.cyverio.artisan.adapter.JKAttAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.attention.JKAttention;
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
 * Implements the adapter's click interface so that row long-presses reported by JKAttAdapter
 * arrive at convertViewLongClick.
 */
public class AttJKFragment extends FragmentBase implements JKAttAdapter.ConvertViewClickInterface {

    /**
     * Page name reported to MobclickAgent, with onResume starting it and onPause ending it under
     * the same name.
     */
    private final String mPageName = "MyAttention_Activity";
    PullToRefreshListView mPullRefreshListView;
    protected SharePreferenceUtil spUtil;
    DataLayout common_data;
    /**
     * Token read from shared preferences once in initListView and sent as the token header on both
     * requests.
     */
    private String X_API_KEY;
    JKAttAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Backing list handed to the adapter with setListData. It accumulates pages on load-more, is
     * replaced when page 1 arrives, and cancelAtt removes entries from it by object.
     */
    private List<JKAttention.DataBean> myList = new ArrayList<>();
    /**
     * 1-based page index sent to the server. Pull-up increments it before the request, and
     * failures on later pages decrement it again. For example, a failed request for page 3 sets it
     * back to 2, so the next pull-up asks for page 3 again.
     */
    private int pageNo=1;
    private int pageSize=10;
    /**
     * Loading dialog shown only before the first load; every request path dismisses it, so later
     * reloads run without it.
     */
    private MyDialog myDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_property, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has inflated the layout, because initListView looks
        // up child views of that layout.
        init();
    }

    private void init() {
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
        super.onDestroy();
    }

    private void initListView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(),R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Starts with pull-down only. The mode switches to BOTH after a non-empty page arrives,
        // and back to PULL_FROM_START when a later page comes back empty.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new JKAttAdapter(getActivity(),spUtil);
        adapter.setConvertViewClickInterface(this);
        mPullRefreshListView.setAdapter(adapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always reloads from the first page, which makes onResponse replace
                // myList instead of appending to it.
                pageNo = 1;
                getFollowCraftsman();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advance before requesting; the error paths roll this back.
                pageNo+=1;
                getFollowCraftsman();
            }
        });
        // The loading dialog covers only this initial load.
        myDialog.dialogShow();
        getFollowCraftsman();
    }

    /**
     * 订阅事件
     */
    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception. Together with the unregister in onStop, events are received only while the
        // fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分发订阅事件，刷新关注页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Only this literal event string triggers a reload; any other String posted on the bus is
        // ignored. The reload resets to page 1, so the list is rebuilt from the first page.
        if ("GUANZHU".equals(event)) {
            pageNo = 1;
            getFollowCraftsman();
        }
    }

    private void getFollowCraftsman() {
        //判断是否有网络
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            // Posts pageNo and pageSize as form parameters with the token header. The callback
            // reads pageNo when it runs, so a refresh started in the meantime changes what it
            // sees.
            OkHttpUtils.post()
                    .url(HttpConstant.FOLLOW_CRAFTSMAN)
                    .addHeader("token", X_API_KEY)
                    .addParams("pageNo",pageNo+"")
                    .addParams("pageSize",pageSize+"")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            // Undo the pull-up increment so the failed page is requested again
                            // next time; page 1 is never decremented.
                            if (pageNo > 1) {
                                pageNo -= 1;
                            }
                            // The refresh header is closed after a one-second delay rather than
                            // immediately.
                            mPullRefreshListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }, 1000);
                            e.printStackTrace();
                            // The fragment may have been detached while the request was in flight,
                            // so the toast is shown only when an activity is still attached.
                            if (getActivity() != null) {
                                CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Drop the reply if the fragment is no longer attached, since the
                            // toasts below need the activity.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // Only a reply whose first character is '{' is parsed as JSON;
                                // anything else goes to the error toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // A code of "1" means success. Any other code shows the
                                    // server's msg and rolls pageNo back, as a network failure
                                    // does.
                                    if (jsonObj.getString("code").equals("1")) {
                                        // An empty data string is treated as a bad reply.
                                        // Otherwise the whole body is parsed a second time with
                                        // Gson into JKAttention.
                                        if (!jsonObj.getString("data").equals("")) {
                                            Gson gson = new Gson();
                                            JKAttention jkAttention = gson.fromJson(response,JKAttention.class);
                                            final List<JKAttention.DataBean> list1 = jkAttention.getData();
                                            // Appending first and then, on page 1, clearing and
                                            // re-adding makes page 1 replace the list while later
                                            // pages append. For example, with 10 rows shown, a
                                            // page 2 of 4 items gives 14 rows; a pull-down that
                                            // then returns 10 leaves exactly those 10.
                                            if(list1.size()>0){
                                                myList.addAll(list1);
                                            }
                                            if(pageNo == 1){
                                                myList.removeAll(myList);
                                                myList.addAll(list1);
                                            }
                                            // The adapter is given myList itself, and
                                            // notifyDataSetChanged runs inside the delayed task
                                            // below.
                                            adapter.setListData(myList);
                                            //延迟1秒
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mPullRefreshListView.onRefreshComplete();
                                                    adapter.notifyDataSetChanged();
                                                    // Three outcomes, using pageNo as it stands when
                                                    // this task runs. An empty later page means the end
                                                    // was reached, so pull-up is switched off again. An
                                                    // empty first page shows the no-data image and
                                                    // message. Any non-empty page enables pull-up for
                                                    // more.
                                                    if (list1.size() == 0 && pageNo != 1) {
                                                        Logger.i("加载完了list1=" + list1.size() + " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                        CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                    } else if (list1.size() == 0 && pageNo == 1) {
                                                        Logger.i("没有数据list1=" + list1.size() + " pageNo=" + pageNo);
                                                        common_data.setdataerrorImg(R.drawable.ic_no_attdata);
                                                        // The listener body is empty, so tapping the no-data
                                                        // message does nothing.
                                                        common_data.setOnDataerrorClickListener("您还没有关注任何内容哦", new DataLayout.onDataerrorClickListener() {
                                                            @Override
                                                            public void onClick() {
                                                            }
                                                        });
                                                    } else {
                                                        Logger.i("加载更多list1=" + list1.size() + " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                    }
                                                }
                                            }, 1000);

                                        } else {
                                            mPullRefreshListView.onRefreshComplete();
                                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        // Same rollback as in onError, so a rejected later page is
                                        // retried on the next pull-up.
                                        if (pageNo > 1) {
                                            pageNo--;
                                        }
                                        mPullRefreshListView.onRefreshComplete();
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
                            // Every branch that gets past the attachment check ends here, so the
                            // loading dialog closes whatever the reply was.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            // Offline, the list is cleared and the adapter refreshed, so old rows disappear; the
            // refresh header closes after 100 ms.
            myList.removeAll(myList);
            adapter.notifyDataSetChanged();
            mPullRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            }, 100);
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            // The data layout's refresh action retries from page 1 when the user taps it.
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    pageNo = 1;
                    getFollowCraftsman();
                }
            });
        }
    }

    @Override
    public void convertViewLongClick(long userId, int index) {
        // index is the long-pressed row position, which cancelAtt uses as an index into myList;
        // userId is the value sent to the server.
        showNoticeDialogCancel(userId,index,"确定要取消对该匠客的关注吗？");
    }

    /**
     * 取消关注询问dialog
     */
    void showNoticeDialogCancel(final long userId,final int index, String msg) {
        // Nothing is sent until the positive button is pressed; the negative button only closes
        // the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelAtt(userId,index);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        });

        builder.create().show();
    }

    public void cancelAtt(long userId, final int index){
        //判断是否有网络
        if (NetUtil.hasNetwork(getActivity())) {
            // index must be a valid position in myList at this point, or List.get throws before
            // any request starts.
            final JKAttention.DataBean item = myList.get(index);
            common_data.setRight();
            // Posts only the userId with the token header; the code in the reply decides whether
            // the row is dropped locally.
            OkHttpUtils.post()
                    .url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU)
                    .addHeader("token", X_API_KEY)
                    .addParams("userId", String.valueOf(userId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures only show a toast; myList is left unchanged, so the row
                            // stays visible.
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
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // On success the list is updated in place without a server
                                    // reload, and the server's msg is shown as confirmation.
                                    if (jsonObj.getString("code").equals("1")) {
                                        // The entry is taken from the long-pressed row when the
                                        // request starts, so a reload in the meantime does not
                                        // change which row is removed locally without reloading.
                                        myList.remove(item);
                                        adapter.notifyDataSetChanged();
                                        CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);

                                    } else {
                                        // A non-success code leaves the row in place and shows the
                                        // server's msg.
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
            myDialog.dialogDismiss();
            // Offline, no request is sent and the row stays in the list.
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

}

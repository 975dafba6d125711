/*
 * Shows the user's followed items as a pull-to-refresh list loaded page by page from the server,
 * and lets a long-press unfollow an item after a confirmation dialog. Setup runs once from
 * onActivityCreated: it reads the token, builds the adapter and pull listeners, shows the loading
 * dialog and fetches page 1. getFollowGoods and the pull listeners share pageNo and myList, so the
 * current page number decides whether a response replaces the list or is appended to it. cancelAtt
 * removes a row from myList by its position once the server confirms the unfollow.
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
import com.cyverio.artisan.adapter.JZAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.attention.JZAtt;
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

/**
 *
 * 匠站
 */
public class AttJZFragment extends FragmentBase implements JZAdapter.ConvertViewClickInterface{
    /**
     * Analytics page name, reported as a start in onResume and an end in onPause so each visible
     * span is timed.
     */
    private final String mPageName = "MyAttention_Activity";
    protected SharePreferenceUtil spUtil;
    /**
     * Token read once in initListView and sent as the "token" header on both the list request and
     * the unfollow request.
     */
    private String X_API_KEY;
    PullToRefreshListView mPullRefreshListView;
    JZAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Rows from all loaded pages: replaced on page 1, appended on later pages, cleared when
     * offline, and shrunk by a successful cancelAtt.
     */
    private List<JZAtt.DataBean> myList=new ArrayList<JZAtt.DataBean>();
    /**
     * 1-based page number sent with each list request; the pull listeners, error paths and retry
     * listener all change it.
     */
    private int pageNo=1;
    private int pageSize=10;
    /**
     * Created in initListView, so onDestroy assumes setup has already run; it is shown only before
     * the first load.
     */
    private MyDialog myDialog = null;
    DataLayout common_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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

    private void initListView(){
        spUtil=mApplication.getSpUtil();
        X_API_KEY=spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data=(DataLayout)findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.zListView);
        // Pull-up stays off until a response returns rows, at which point the mode is switched to
        // BOTH.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 只允许下拉
        adapter = new JZAdapter(getActivity());
        adapter.setConvertViewClickInterface(this);
        mPullRefreshListView.setAdapter(adapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the response handler replace myList instead of
                // appending to it.
                pageNo=1;
                getFollowGoods();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number goes up before the request and is set back on error or a
                // non-success code, but not on an empty page.
                pageNo=pageNo+1;
                getFollowGoods();
            }
        });
        // The request callbacks or the offline branch dismiss this dialog once the first fetch
        // ends.
        myDialog.dialogShow();
        getFollowGoods();
    }
    // 获得关注的匠作
    private void getFollowGoods(){
        // Without a network the request is skipped entirely and the list is emptied (see the else
        // branch).
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            OkHttpUtils
                    .post()
                    .url(HttpConstant.FOLLOW_GOODS)
                    .addHeader("token", X_API_KEY)
                    .addParams("pageNo", pageNo+"")
                    .addParams("pageSize", pageSize+"")
                    .addParams("gpsX", spUtil.getLongitude())
                    .addParams("gpxY", spUtil.getLatitude())
                    .addParams("districtId", spUtil.getDistrictId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            // Rolls back the page taken by pull-up so the next pull asks for the
                            // same page again; page 1 is never lowered below 1.
                            if (pageNo > 1) pageNo--;
                            // Finishing the refresh one second later keeps the pull header visible
                            // briefly instead of snapping back at once.
                            mPullRefreshListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }, 1000);
                            e.printStackTrace();
                            // The page rollback above runs even when the fragment is detached;
                            // only the toast needs a live activity.
                            if (getActivity() == null) return;
                            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) return;
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // Only text starting with "{" is parsed as a JSON object; anything
                                // else, such as an HTML error page, gets the generic error toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        // An empty "data" string counts as a bad reply: the
                                        // refresh ends and pageNo is kept as it is.
                                        if(!jsonObj.getString("data").equals("")){
                                            JZAtt jzAtt=new Gson().fromJson(response, JZAtt.class);
                                            final  List<JZAtt.DataBean> list1=jzAtt.getData();
                                            //将获取的List数据添加到myList中
                                            if(list1.size()>0){
                                                myList.addAll(list1);
                                            }
                                            //如果是第1页，将所有的数据清空重新设置
                                            if(pageNo==1){
                                                myList.removeAll(myList);
                                                myList.addAll(list1);
                                            }
                                            adapter.setListData(myList);
                                            // The adapter refresh and the mode change are delayed
                                            // by one second, matching the delay used in onError.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mPullRefreshListView.onRefreshComplete();
                                                    adapter.notifyDataSetChanged();
                                                    // An empty later page means no more data. Pull-up is
                                                    // switched off, but pageNo stays on the empty page,
                                                    // so only a pull-down restarts loading.
                                                    if (list1.size() == 0 && pageNo != 1) {
                                                        Logger.i("加载完了list1=" + list1.size() + " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 只允许下拉
                                                        CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                    } else if (list1.size() == 0 && pageNo == 1) {
                                                        Logger.i("没有数据list1=" + list1.size() + " pageNo=" + pageNo);
                                                        common_data.setdataerrorImg(R.drawable.ic_no_attdata);
                                                        common_data.setOnDataerrorClickListener("您还没有关注任何内容哦", new DataLayout.onDataerrorClickListener() {
                                                            @Override
                                                            public void onClick() {

                                                            }
                                                        });
                                                    } else {
                                                        Logger.i("加载更多list1=" + list1.size() + " pageNo=" + pageNo);
                                                        // Any non-empty page turns on pull-up, even if it
                                                        // holds fewer than pageSize rows, so the end is only
                                                        // found by fetching an empty page.
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                    }

                                                }
                                            }, 1000);
                                        }else {
                                            mPullRefreshListView.onRefreshComplete();
                                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        mPullRefreshListView.onRefreshComplete();
                                        // A non-success code rolls back the page as onError does,
                                        // and the server's "msg" is shown to the user.
                                        if (pageNo > 1) pageNo--;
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
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            mPullRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            });
            //清空列表
            myList.removeAll(myList);
            adapter.notifyDataSetChanged();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            // The data layout's refresh click restarts loading from page 1 once the network may be
            // back.
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    pageNo=1;
                    getFollowGoods();
                }
            });
        }
    }
    @Override
    public void convertViewLongClick(int goodsId, int index) {
        showNoticeDialogCancel(goodsId,index,"确定要取消对该匠作的关注吗？");
    }
    void showNoticeDialogCancel(final int goodsId, final int index, String msg) {
        CustomDialog.Builder builder = new  CustomDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The confirm dialog is dismissed before the request starts, so the result
                        // is reported only by a toast.
                        cancelAtt(goodsId, index);
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * Sends an unfollow for goodsId with collect type "1"; on success the row at index is dropped
     * locally instead of reloading the list.
     */
    public void cancelAtt(int goodsId,final int index) {
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            OkHttpUtils
                    .post()
                    .url(HttpConstant.COLLECT_OPT)
                    .addHeader("token", X_API_KEY)
                    .addParams("id", String.valueOf(goodsId))
                    .addParams("coclletType", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            if (getActivity() == null) return;
                            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) return;
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        // The row is removed by position, so index must still
                                        // match myList when the response arrives.
                                        myList.remove(index);
                                        adapter.notifyDataSetChanged();
                                        CustomToast.ImageToast(getActivity(),jsonObj.getString("msg"), Toast.LENGTH_SHORT);

                                    } else {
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
            // This dialog is only shown for the first list load, so dismissing it here just makes
            // sure no spinner is left showing.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }

    }
}

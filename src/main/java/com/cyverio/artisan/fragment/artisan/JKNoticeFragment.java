/*
 * Shows the system notification list ten entries at a time, with pull-down to reload and pull-up
 * to load more. getTongzhiData posts the requested page number. The first page replaces the data
 * list and builds a new NoticeAdapter, while later pages are appended to that same list and move
 * the pageNo field forward. An empty first page hides the list and shows an empty view whose image
 * reloads page 1. The method's pageNo parameter shadows the field, so the field only changes when
 * a later page is appended or a pull-down resets it.
 */
package com.cyverio.artisan.fragment.artisan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.NoticeAdapter;
import com.cyverio.artisan.model.find.TongzhiBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通知
 */
public class JKNoticeFragment extends FragmentBase {

    private String X_API_KEY;
    /**
     * The token is read from here again for every request instead of being cached.
     */
    protected SharePreferenceUtil spUtil;//设置保存工具包
    DataLayout common_data;//拿去公用的自定义的对象
    /**
     * Set to allow pulls in both directions: pull-down reloads page 1 and pull-up requests the
     * next page.
     */
    PullToRefreshListView mPullRefreshListView;//刷新
    private TongzhiBean tongzhiBean;
    /**
     * Set from the page-1 response and then extended in place by later pages; the adapter is given
     * this same list.
     */
    private List<TongzhiBean.DataBean> data;

    private final String mPageName = "MWorkTab_Activity";
    /**
     * Shown in place of the list when page 1 comes back empty.
     */
    private LinearLayout llEmptyContent;
    private ImageView ivEmpty;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property, container, false);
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

    /**
     * The last page that was loaded; it is reset to 1 on pull-down and is only increased after a
     * later page has been appended.
     */
    private int pageNo = 1;
    private MyDialog myDialog = null;
    /**
     * Stays null until a non-empty first page arrives, and the pull-up handler uses that to decide
     * which page to request.
     */
    NoticeAdapter adapter = null;

    private void initListView() {
        spUtil = mApplication.getSpUtil();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        llEmptyContent = (LinearLayout) findViewById(R.id.empty_purchase_ll);
        ivEmpty = (ImageView) findViewById(R.id.empty_image);
        emptyText = (TextView) findViewById(R.id.empty_text);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The first page is requested before the refresh listener is attached; getTongzhiData
        // shows the dialog itself.
        getTongzhiData(1);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getTongzhiData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is advanced only once the next page has loaded; without an adapter the
                // first page is requested again.
                getTongzhiData(adapter == null ? 1 : pageNo + 1);
            }

        });

    }

    /**
     * 系统通知
     */
    private void getTongzhiData(final int pageNo) {
        // The dialog is shown for every request, including pull refreshes and the empty-view
        // retry.
        myDialog.dialogShow();
        // POST with the token header, the page number starting from 1, and a fixed page size of
        // 10.
        OkHttpUtils.post().url(HttpConstant.GET_TONGZHI_LIST)
                .addHeader("token", spUtil.getOneyKey())//token
                .addParams("pageNo", pageNo + "")//页码从1开始
                .addParams("pageSize", 10 + "")//一页最多显示多少条
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myDialog.dialogDismiss();
                mPullRefreshListView.onRefreshComplete();
                Toast.makeText(mApplication, "获取通知列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final String response, int id) {
                Logger.i(mPageName, response);
                // The dialog is closed before parsing, so every response hides it whether or not
                // parsing succeeds.
                myDialog.dialogDismiss();
                try {
                    // org.json reads only the code field; the full body is parsed again with Gson
                    // once the code is "1".
                    JSONObject object = new JSONObject(response);
                    String code = object.getString("code");
                    // Any code other than "1" shows a failure message; a malformed body ends
                    // in the JSONException catch below.
                    if ("1".equals(code)) {
                        try {
                            tongzhiBean = new Gson().fromJson(response, TongzhiBean.class);
                            // This checks the requested page passed in as a parameter, not the
                            // field.
                            if (pageNo == 1) {//刷新
                                data = tongzhiBean.getData();
                                if (data.size() == 0) {
                                    defaultView();
                                    mPullRefreshListView.onRefreshComplete();
                                } else {
                                    // Each page-1 load creates a new adapter over the new data
                                    // list and attaches it to the list view.
                                    adapter = new NoticeAdapter(getActivity(), data);
                                    mPullRefreshListView.setAdapter(adapter);
                                    mPullRefreshListView.setVisibility(View.VISIBLE);
                                    llEmptyContent.setVisibility(View.GONE);
                                    myRefreshComplete();
                                }
                            } else {//上拉加载
                                List<TongzhiBean.DataBean> nextData = tongzhiBean.getData();
                                // New items go to the end of the list; for example, 10 loaded
                                // items plus a second page of 10 gives 20 items and pageNo 2.
                                data.addAll(data.size(), nextData);
                                adapter.setDataList(data);
                                adapter.notifyDataSetChanged();
                                // The field is advanced here even when nextData is empty, so after
                                // an empty page 3 the next pull-up requests page 4.
                                JKNoticeFragment.this.pageNo = pageNo;
                                myRefreshComplete();
                                if (nextData.size() == 0) {
                                    Toast.makeText(getActivity(), "没有更多数据了。", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Logger.e(mPageName, "获取通知列表，数据解析异常");
                            mPullRefreshListView.onRefreshComplete();
                            Toast.makeText(getActivity(), "获取通知列表，数据解析异常", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A non-"1" code closes the refresh indicator and shows a generic failure
                        // toast instead of the server's message.
                        mPullRefreshListView.onRefreshComplete();
                        Toast.makeText(mApplication, "获取通知列表失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPullRefreshListView.onRefreshComplete();
                    Toast.makeText(mApplication, "获取通知列表，数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Hides the pull list and shows the empty container with the no-data image and text.
     */
    private void defaultView() {
        mPullRefreshListView.setVisibility(View.GONE);
        llEmptyContent.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.nodata);
        emptyText.setText("暂无系统通知");
        // Tapping the empty image reloads page 1; a non-empty result then restores the list.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTongzhiData(1);
            }
        });

    }

    private void myRefreshComplete() {
        // After 500 ms the adapter is notified again and the pull indicator is closed; adapter is
        // non-null here because this is only called after it has been set.
        mPullRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                mPullRefreshListView.onRefreshComplete();
            }
        }, 500);
    }
}

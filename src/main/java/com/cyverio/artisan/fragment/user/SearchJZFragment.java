/*
 * Shows a paged, pull-to-refresh list of works found for the keyword in the host activity's
 * intent. init reads the keyword, then initListView binds the views, creates the adapter, dialog
 * and request inputs, and sends the first request. getSearchJZ posts to the same search endpoint
 * as the craftsman list but with type "1", and merges the reply's goods list into myList for
 * jiangAdapter. The refresh listener changes pageNo before each call, while onError and onResponse
 * undo that change on failure and set the pull mode from whether the page was empty.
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
import com.cyverio.artisan.adapter.SearchJZAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.search.SearchBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PhoneInfo;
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
 *匠作搜索列表
 */
public class SearchJZFragment extends FragmentBase
{

    /**
     * Token header value, loaded in initListView before the first request reads it.
     */
    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;
    /**
     * Shares its analytics page name with SearchJKFragment, so both tabs are counted under one
     * page.
     */
    private final String mPageName = "MArtisan_Search_Activity2";//友盟
    PullToRefreshListView mPullRefreshListView;
    SearchJZAdapter jiangAdapter;
    /**
     * Tied to the looper of the thread that constructs the fragment; used only for the one-second
     * delay after a successful reply.
     */
    private Handler     handler        = new Handler();
    /**
     * Backing rows for jiangAdapter; replaced when page 1 arrives, extended for later pages,
     * emptied when offline.
     */
    List<SearchBean.DataBean.GoodsListBean> myList        = new ArrayList<>();
    /**
     * Next page to ask for, starting at 1; moved by the pull gestures and rolled back by failed
     * later pages.
     */
    private int         pageNo         = 1; // 页码,默认为1
    private int         pageSize       = 10; //每页记录数
    private MyDialog    myDialog       = null;
    String keyword       = "";
    DataLayout  common_data;
    PhoneInfo   phoneInfo = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_property_search,container,false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        init();
    }




    private void init(){
        // Null when the activity's intent lacks a "keyword" extra.
        keyword = getActivity().getIntent().getStringExtra("keyword");
        Logger.i("keyword JZ=" + keyword);
        initListView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);//统计页面
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);//统计页面
    }

    @Override
    public void onDestroy() {
        // myDialog exists only after initListView has run; dismissing it here keeps the loading
        // dialog from outliving the fragment.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    /**
     * 刷新控件
     */
    private void initListView() {
        // Set up before getSearchJZ is first called, since the request reads the IMEI, coordinates
        // and token from these objects.
        phoneInfo = new PhoneInfo(getActivity());
        spUtil    = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog  = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout)findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Starts with pull-down only; pull-up is enabled after the first page that returns rows.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        jiangAdapter = new SearchJZAdapter((Base_SwipeBackActivity) getActivity());
        mPullRefreshListView.setAdapter(jiangAdapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes onResponse replace the rows rather than append.
                pageNo = 1;
                getSearchJZ();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If this page fails, onError or the non-"1" code branch brings pageNo back, e.g.
                // 4 returns to 3.
                pageNo++;
                getSearchJZ();
            }
        });
        // The loading dialog is closed by whichever branch of getSearchJZ finishes.
        myDialog.dialogShow();//加载动画
        getSearchJZ();
    }

    /**
     * 获取搜索匠作接口
     */
    private void getSearchJZ(){
        // The offline branch sends nothing and lets a tap on the data layout retry from page 1.
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            // type "1" selects works instead of craftsmen; page numbers are sent as strings.
            OkHttpUtils.post()
                    .url(HttpConstant.ALL_SEARCH)
                    .addHeader("token", X_API_KEY)
                    .addParams("keyword", keyword)//关键字
                    .addParams("type", "1") //类型(0工匠，1作品)
                    .addParams("pageNo", "" + pageNo)
                    .addParams("pageSize", "" + pageSize)
                    .addParams("gpsX", spUtil.getLongitude())
                    .addParams("gpxY", spUtil.getLatitude())
                    .addParams("imei", phoneInfo.getIMEI())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            // The indicator is stopped a second later, the same delay as the
                            // success path.
                            mPullRefreshListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }, 1000);
                            e.printStackTrace();
                            // Lowering only pages above 1 keeps pageNo from dropping below the
                            // first page.
                            if (pageNo > 1) pageNo--;
                            // getActivity is null once detached, so the toast is skipped then.
                            if (getActivity() != null) {
                                CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            }

                        }

                        @Override
                        public void onResponse(final String response, int id) {
                            // Replies for a detached fragment are ignored before any view is
                            // touched.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // A body not starting with "{" is not parsed and gets the generic
                                // error toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        // An empty-string "data" is treated as a bad reply without
                                        // touching pageNo.
                                        if (!jsonObj.getString("data").equals("")) {

                                            SearchBean searchBean = new Gson().fromJson(response, SearchBean.class);
                                            final List<SearchBean.DataBean.GoodsListBean> list = searchBean.getData().getGoodsList();
                                            // Later pages add to what is shown: 10 rows plus 6 new
                                            // gives 16.
                                            if (list.size() > 0) {
                                                myList.addAll(list);//添加到我的大list里面
                                            }
                                            // For page 1, clearing the list with removeAll on
                                            // itself and adding this reply's rows again leaves
                                            // exactly this reply, e.g. 10 held plus 10 new becomes
                                            // 10.
                                            if (pageNo == 1) {//判断是否是首页
                                                myList.removeAll(myList); //removeAll 集合里面的元素
                                                myList.addAll(list);
                                            }
                                            jiangAdapter.setListData(myList);

                                            // The redraw and pull-mode change run one second later
                                            // on the handler.
                                            handler.postDelayed(new Runnable() {

                                                @Override
                                                public void run() {

                                                    mPullRefreshListView.onRefreshComplete();
                                                    jiangAdapter.notifyDataSetChanged();
                                                    // No rows on a later page: pull-up is disabled and
                                                    // pageNo keeps the empty page number.
                                                    if (list.size() == 0 && pageNo != 1) {
                                                        Logger.i("加载完了list1=" + list.size() + " pageNo=" + pageNo);
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                        CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                    } else if(list.size() == 0 && pageNo == 1){
                                                        Logger.i("没有数据list1=" + list.size() + " pageNo=" + pageNo);
                                                        common_data.setOnDataerrorClickListener("没有找到您要的匠作", new DataLayout.onDataerrorClickListener() {
                                                            @Override
                                                            public void onClick() {
                                                            }
                                                        });
                                                    } else {
                                                        Logger.i("加载更多list1=" + list.size() + " pageNo=" + pageNo);
                                                        // Rows were returned, so pull-up is allowed to fetch
                                                        // the following page.
                                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                    }
                                                }
                                            }, 1000);
                                        } else {
                                            mPullRefreshListView.onRefreshComplete();
                                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        // A non-"1" code rolls back a later page and shows the
                                        // server's "msg".
                                        if (pageNo > 1) pageNo--;
                                        mPullRefreshListView.onRefreshComplete();
                                        CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    mPullRefreshListView.onRefreshComplete();
                                    CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }

                            } else {

                                // An empty body ends the refresh with a "no result" toast.
                                mPullRefreshListView.onRefreshComplete();
                                CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);

                            }
                            //加载动画关闭
                            myDialog.dialogDismiss();
                        }

                    });
        } else {
            myDialog.dialogDismiss();//加载动画
            mPullRefreshListView.onRefreshComplete();
            // Offline, the shown rows are cleared while pageNo keeps its value until retry.
            myList.removeAll(myList); //removeAll 集合里面的元素
            jiangAdapter.notifyDataSetChanged();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);

            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    // Retrying starts again at page 1 so the reply replaces the list.
                    pageNo = 1;
                    getSearchJZ();
                }
            });
        }
    }

}

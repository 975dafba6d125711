/*
 * Shows one category's list of craftsman entries in a pull-to-refresh list, with a horizontal
 * strip of subcategories as its header. Building the view fires two independent POST requests,
 * both keyed by pageType and the stored token: one fills the header strip, and the other fills
 * page one of the main list. Each request parses the JSON body with Gson and renders it in its
 * callback, falling back to an empty view or a hidden header when the server fails or returns
 * nothing. While started, the fragment also listens on EventBus for events that update the list
 * adapter's rows.
 */
package com.cyverio.artisan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.HomeTabHeaderRecyclerViewAdapter;
import com.cyverio.artisan.adapter.HomeTabRecyclerViewAdapter;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.home.HomeFenleiListBean;
import com.cyverio.artisan.model.home.HomeQiaoJiangList;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MHomeTab_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The hosting activity is passed in because it is the context for inflation, the dialog, toasts,
 * layout managers and both adapters.
 */
public class HomeTabFragment extends FragmentBase {
    private static final String TAG = "HomeTabFragment";
    public XRecyclerView mRecyclerView;
    private View headView;
    private SharePreferenceUtil spUtil;
    /**
     * Page to request; initData resets it to 1. Page 1 replaces the list and adapter, and any
     * higher page appends to data.
     */
    private int pageNum = 1;
    private LinearLayout emptyView;
    /**
     * Cleared when a later page comes back empty; initData sets it back to true.
     */
    private boolean hasMoreData = true;
    private MyDialog myDialog;
    private ImageView emptyImage;
    private TextView emptyText;
    private final MHomeTab_Activity mActivity;
    /**
     * Sent as craftsmanType for the main list and as parentId for the header list; it stays null
     * when the one-argument constructor is used.
     */
    private String pageType;
    /**
     * Backing list shared with the adapter; later pages append to this same list, so
     * notifyDataSetChanged is enough to show them.
     */
    private List<HomeQiaoJiangList.DataBean> data;
    private HomeTabRecyclerViewAdapter homeTabRecyclerViewAdapter;
    /**
     * Position string from the last RememberIndex event of kind 2.
     */
    private String otherPosition;
    private RecyclerView mHeaderRecyclerView;

    public HomeTabFragment(MHomeTab_Activity mActivity) {
        this.mActivity = mActivity;
    }

    public HomeTabFragment(MHomeTab_Activity mActivity, String pageType) {
        this.mActivity = mActivity;
        this.pageType = pageType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView();
        return view;
    }

    private View initView() {
        spUtil = mApplication.getSpUtil();
        View view = View.inflate(mActivity, R.layout.fragment_home_tab, null);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.rv_home);
        //初始化空布局
        emptyView = (LinearLayout) view.findViewById(R.id.empty_purchase_ll);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        emptyImage = (ImageView) view.findViewById(R.id.empty_image);
        // The header layout is inflated on its own and handed to XRecyclerView as a header view,
        // so it scrolls with the list instead of sitting above it.
        View tabHeadView = View.inflate(mActivity, R.layout.header_fragment_tab, null);
        mHeaderRecyclerView = (RecyclerView) tabHeadView.findViewById(R.id.rv_header_fenlei);//分类
        // Must run after spUtil and mHeaderRecyclerView are assigned, since the request reads the
        // token from spUtil and its callbacks touch the header view.
        initHeadViewData();
        mRecyclerView.addHeaderView(tabHeadView);
        // Created before initData because getQiaoJiangData shows the dialog at once.
        myDialog = new MyDialog(mActivity, R.style.FullHeightDialog);
        initData();
        return view;
    }

    /**
     * Resets paging state so a fresh load starts at page 1 and replaces any earlier list.
     */
    private void initData() {
        pageNum = 1;
        hasMoreData = true;
        getQiaoJiangData(pageNum);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second register of the same subscriber, so the check guards against
        // onStart running while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so events arrive only while the fragment is started.
        EventBus.getDefault().unregister(this);
    }

    //ThreadMode指定在哪个线程接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        // Only events of kind 2 are handled. The adapter is touched only when the event marks a
        // click and page one has already created the adapter; before that it is null.
        if (event.getEvent() == 2) {
            otherPosition = event.getPosition();
            boolean onClickState = event.isOnClickState();
            if (onClickState && homeTabRecyclerViewAdapter != null) {
                boolean operaState = event.isOperaState();
                homeTabRecyclerViewAdapter.setItemData(onClickState, operaState, otherPosition);
                // Rebinds all rows so the state passed to setItemData is drawn.
                homeTabRecyclerViewAdapter.notifyDataSetChanged();
                Logger.d(TAG, "position:" + otherPosition + "operaState:" + operaState);
            }
        }
    }

    /**
     * Requests one page of 10 items with longitude, latitude and district read from preferences.
     * pageNum is final so the callback can tell whether this was page 1. The dialog shown here is
     * dismissed in parseNetworkResponse or onError.
     */
    private void getQiaoJiangData(final int pageNum) {
        Logger.d(TAG, "pageNum" + pageNum);
        Logger.d(TAG, "pageType=" + pageType);
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.HOME_QIAOJIANG_LIST)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("craftsmanType", pageType)
                .addParams("pageNo", "" + pageNum)//哪一页
                .addParams("pageSize", "10")
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude())
                .addParams("districtId", spUtil.getDistrictId())
                .build()
                .execute(new Callback<HomeQiaoJiangList>() {
                    @Override
                    public HomeQiaoJiangList parseNetworkResponse(Response response, int id) throws Exception {
                        Logger.d(TAG, "idparse" + id);
                        Logger.d(TAG, response.toString());
                        // The response body can be read only once, so it is kept in json for both
                        // logging and parsing.
                        String json = response.body().string();
                        Logger.json(TAG, json);
                        myDialog.dialogDismiss();
                        return new Gson().fromJson(json, HomeQiaoJiangList.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());
                        myDialog.dialogDismiss();
                        // On failure the empty view appears, and tapping its image retries page 1.
                        defaultView();
                    }

                    @Override
                    public void onResponse(HomeQiaoJiangList response, int id) {
                        // Example: page 1 with 10 items creates a new adapter and layout manager,
                        // replacing any earlier ones; page 2 with 3 items appends to data, making
                        // 13, and only notifies the existing adapter.
                        if (pageNum == 1) {
                            data = response.getData();
                            // An empty first page hides the list and shows the empty view instead.
                            if (data.size() == 0) {
                                defaultView();
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                homeTabRecyclerViewAdapter = new HomeTabRecyclerViewAdapter(mActivity, data, pageType);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                                mRecyclerView.setAdapter(homeTabRecyclerViewAdapter);
                            }
                        } else {
                            List<HomeQiaoJiangList.DataBean> moreDatas = response.getData();
                            // Adding at index data.size() appends at the end, the same as a plain
                            // addAll.
                            data.addAll(data.size(), moreDatas);
                            homeTabRecyclerViewAdapter.notifyDataSetChanged();
                            // An empty later page has already gone through the addAll and notify
                            // above, which change nothing. It then marks the end of the data and
                            // returns early, so refreshComplete below is not reached on that call.
                            if (moreDatas.size() == 0) {
                                Toast.makeText(mActivity, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                                hasMoreData = false;
                                mRecyclerView.loadMoreComplete();
                                return;
                            }
                            mRecyclerView.loadMoreComplete();
                            myDialog.dialogDismiss();
                        }
                        // Reached for page 1 and for non-empty later pages; it ends any
                        // pull-to-refresh animation.
                        mRecyclerView.refreshComplete();
                    }
                });
    }

    //默认界面
    private void defaultView() {
        // Hiding the list also hides the header strip, since the header lives inside it.
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Both branches set the same text, so pageType does not change what is shown.
        if ("174".equals(pageType)) {
            emptyText.setText("匠客们正在入驻中，请稍后再来看看吧");
        } else {
            emptyText.setText("匠客们正在入驻中，请稍后再来看看吧");
        }
        emptyImage.setImageResource(R.drawable.nodata);
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to page 1 without initData, so a successful reply takes the page-1
                // path and rebuilds the adapter.
                getQiaoJiangData(1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog in case a request is still pending when the fragment is
        // destroyed.
        myDialog.dialogDismiss();
    }

    private void initHeadViewData() {
        getHeadFeiLeiData(pageType);

    }

    /**
     * Asks for the first 5 child categories whose parent is pageType; the parameter shadows the
     * field and is passed the same value.
     */
    private void getHeadFeiLeiData(String pageType) {
        OkHttpUtils.post().url(HttpConstant.HOME_FENLEI_LIST)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("parentId", pageType)
                .addParams("pageNo", "1")//哪一页
                .addParams("pageSize", "5")
                .build()
                .execute(new Callback<HomeFenleiListBean>() {
                    @Override
                    public HomeFenleiListBean parseNetworkResponse(Response response, int id) throws Exception {
                        Logger.d(TAG, "idparse" + id);
                        Logger.d(TAG, response.toString());
                        String json = response.body().string();
                        Logger.json(TAG, json);
                        return new Gson().fromJson(json, HomeFenleiListBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());
                        // A failure only hides the header strip; the main list is left as it is.
                        defaultTabView();
                    }

                    @Override
                    public void onResponse(HomeFenleiListBean response, int id) {
                        if (response.getData().size() == 0) {
                            defaultTabView();
                        } else {
                            mHeaderRecyclerView.setVisibility(View.VISIBLE);
                            Logger.d(TAG, "有数据" + response.getData().size());
                            List<HomeFenleiListBean.DataBean> headerData = response.getData();
                            setUpHeaderAdapter(headerData);
                        }
                    }
                });
    }

    private void defaultTabView() {
        mHeaderRecyclerView.setVisibility(View.GONE);
    }

    private void setUpHeaderAdapter(List<HomeFenleiListBean.DataBean> headerData) {
        // The horizontal LinearLayoutManager lays the categories out in one scrolling row.
        mHeaderRecyclerView.setAdapter(new HomeTabHeaderRecyclerViewAdapter(mActivity, headerData, pageType));
        mHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    }


}

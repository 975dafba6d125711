/*
 * Shows a server list, fetched 10 items per page and filtered by the PAGETYPE extra, beneath a
 * horizontal header row of sub-categories fetched for the same value. initView inflates the header
 * and starts both requests; XRecyclerView's refresh resets pageNum to 1 and reloads both, while
 * load-more raises pageNum and appends. pageNum is shared by the loading listener and the list
 * callbacks, which step it back when a later page fails. EventBus events with code 2 update item
 * state in the list adapter, and an empty layout replaces the list when page one is empty or fails
 * before any adapter exists.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.HomeTabHeaderRecyclerViewAdapter;
import com.cyverio.artisan.adapter.HomeTabRecyclerViewAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.home.HomeFenleiListBean;
import com.cyverio.artisan.model.home.HomeQiaoJiangList;
import com.cyverio.artisan.net.HttpConstant;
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
 * 功能介绍：首页列表
 */
public class HomeCategoryActivity extends Base_SwipeBackActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_shopcar)
    ImageView ivShopcar;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.rv_home)
    XRecyclerView mRecyclerView;
    /**
     * Header list inside the view inflated in initView; it is not a bound field, so it is looked
     * up directly and unbind leaves it alone.
     */
    private RecyclerView mHeaderRecyclerView;
    private HomeTabRecyclerViewAdapter homeTabRecyclerViewAdapter;
    /**
     * Items from the last non-empty header response; a new header adapter is built on this list.
     */
    private List<HomeFenleiListBean.DataBean> dataBeanList;
    /**
     * Items from the latest non-empty first page; the list adapter is built on this list.
     */
    private List<HomeQiaoJiangList.DataBean> dataBeanList1;
    //空页面view
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_purchase_ll)
    LinearLayout emptyView;
    /**
     * Page last requested for the list, starting at 1; load-more raises it before the request, and
     * a failed later page lowers it again.
     */
    private int pageNum;
    private String TAG = "HomeCategoryActivity";
    private Unbinder unbinder;
    /**
     * Replaced by each first page and extended by each later page before the adapter is told to
     * redraw.
     */
    private List<HomeQiaoJiangList.DataBean> data;
    private String pageType;
    private MyDialog myDialog;
    /**
     * Position from the last code-2 event, handed on to the list adapter.
     */
    private String otherPosition;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_home_category);
        // Binding right after setContentView lets initView use the bound fields; the returned
        // unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        View recyclerViewHeadView = View.inflate(this, R.layout.header_fragment_tab, null);
        mHeaderRecyclerView = (RecyclerView) recyclerViewHeadView.findViewById(R.id.rv_header_fenlei);
        Intent intent = getIntent();
        // Header data is requested only when the extra is non-empty, but the list request in
        // initData runs either way.
        String pageType = intent.getStringExtra("PAGETYPE");
        if (!TextUtils.isEmpty(pageType)) {
            this.pageType = pageType;
            getHeadFeiLeiData(pageType);
        }
        // The header is added before any adapter is set, so it sits above the list items.
        mRecyclerView.addHeaderView(recyclerViewHeadView);
        // Created before initData because getQiaoJiangData shows this dialog at once.
        myDialog = new MyDialog(HomeCategoryActivity.this, R.style.FullHeightDialog);
        initData();
    }

    private void initData() {
        pageNum = 1;
        getQiaoJiangData(pageNum);
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

    //threadMode = ThreadMode.MAIN：在UI线程中处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        // Only code 2 with onClickState true reaches the adapter, and the whole list is redrawn
        // instead of a single item.
        if (event.getEvent() == 2) {
            otherPosition = event.getPosition();
            boolean onClickState = event.isOnClickState();
            if (onClickState) {
                boolean operaState = event.isOperaState();
                homeTabRecyclerViewAdapter.setItemData(onClickState, operaState, otherPosition);
                homeTabRecyclerViewAdapter.notifyDataSetChanged();
                Logger.d(TAG, "position:" + otherPosition + "operaState:" + operaState);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myDialog.dialogDismiss();
        TAG = null;
        // After unbind the bound fields are null; the mRecyclerView checks in the request
        // callbacks rely on this to ignore responses that arrive later.
        unbinder.unbind();
        if (data != null) {
            data = null;
        }
        if (dataBeanList != null) {
            dataBeanList = null;
        }
        if (dataBeanList1 != null) {
            dataBeanList1 = null;
        }
    }

    private void getQiaoJiangData(final int pageNum) {
        Logger.d(TAG, "pageNum" + pageNum);
        Logger.d(TAG, "pageType=" + pageType);
        // The dialog is dismissed as soon as the body is read in parseNetworkResponse, and again
        // in onResponse or onError.
        myDialog.dialogShow();
        OkHttpUtils
                .post()
                .url(HttpConstant.HOME_QIAOJIANG_LIST)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("craftsmanType", pageType)
                .addParams("pageNo", "" + pageNum)
                .addParams("pageSize", "10")
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude())
                .addParams("districtId", spUtil.getDistrictId())
                .build()
                .execute(new Callback<HomeQiaoJiangList>() {
                    @Override
                    public HomeQiaoJiangList parseNetworkResponse(Response response, int id)
                            throws Exception {
                        Logger.d(TAG, "idparse" + id);
                        Logger.d(TAG, response.toString());
                        String string = response.body().string();
                        Logger.json(TAG, string);
                        myDialog.dialogDismiss();
                        return new Gson().fromJson(string, HomeQiaoJiangList.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());
                        myDialog.dialogDismiss();
                        // Returns early once the activity is destroyed, since unbind has cleared
                        // the view fields.
                        if (mRecyclerView == null) {
                            return;
                        }
                        // Example: page 3 fails, so the field drops from 3 to 2 and the next
                        // load-more asks for page 3 again. A failed first page just ends the
                        // refresh when an adapter exists, and shows the empty layout when none
                        // does.
                        if (pageNum > 1) {
                            HomeCategoryActivity.this.pageNum--;
                            mRecyclerView.loadMoreComplete();
                        } else if (homeTabRecyclerViewAdapter != null) {
                            mRecyclerView.refreshComplete();
                        } else {
                            defaultView();
                        }
                    }

                    @Override
                    public void onResponse(HomeQiaoJiangList response, int id) {
                        myDialog.dialogDismiss();
                        if (mRecyclerView == null) {
                            return;
                        }
                        // A first page replaces data and rebuilds the adapter; an empty first page
                        // shows the empty layout instead.
                        if (pageNum == 1) {
                            data = response.getData();
                            if (data.size() == 0) {
                                defaultView();
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                dataBeanList1 = response.getData();
                                if (dataBeanList1 != null) {
                                    setUpListAdapter();
                                }
                            }
                        } else {
                            List<HomeQiaoJiangList.DataBean> nextData = response.getData();
                            // Later pages are appended. An empty page shows a toast and returns
                            // before refreshComplete without lowering pageNum, so after an empty
                            // page 3 the next load-more asks for page 4.
                            data.addAll(data.size(), nextData);
                            homeTabRecyclerViewAdapter.notifyDataSetChanged();
                            if (nextData.size() == 0) {
                                Toast.makeText(HomeCategoryActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                                mRecyclerView.loadMoreComplete();
                                return;
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                        }
                        mRecyclerView.refreshComplete();
                    }
                });
    }

    private void setUpListAdapter() {
        // Runs on every non-empty first page, so each refresh replaces both the adapter and the
        // loading listener.
        homeTabRecyclerViewAdapter = new HomeTabRecyclerViewAdapter(HomeCategoryActivity.this, dataBeanList1, pageType);
        mRecyclerView.setAdapter(homeTabRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(HomeCategoryActivity.this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefreshProgressStyle(1);
                pageNum = 1;
                getQiaoJiangData(pageNum);
                // A refresh reloads the header row as well as page one.
                getHeadFeiLeiData(pageType);
                Logger.d(TAG, "pageType:" + pageType);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.setLoadingMoreProgressStyle(25);
                // The field is raised before the request, and onError lowers it again if this page
                // fails.
                pageNum++;
                getQiaoJiangData(pageNum);
            }
        });
    }

    private void defaultView() {
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        if ("174".equals(pageType)) {
            emptyText.setText("匠客们正在入驻中，请稍后再来看看吧");
        } else {
            emptyText.setText("匠客们正在入驻中，请稍后再来看看吧");
        }
        emptyImage.setImageResource(R.drawable.nodata);
        // Tapping the empty image retries page one; this listener stays set after the list
        // reappears.
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getQiaoJiangData(1);
            }
        });
    }

    @Override
    public void initLinstener() {

    }

    /**
     * Always asks for the first 10 sub-categories of the given value, and never touches pageNum or
     * the loading dialog.
     */
    private void getHeadFeiLeiData(String pageType) {
        OkHttpUtils
                .post()
                .url(HttpConstant.HOME_FENLEI_LIST)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("parentId", pageType)
                .addParams("pageNo", "1")
                .addParams("pageSize", "10")
                .build()
                .execute(new Callback<HomeFenleiListBean>() {
                    @Override
                    public HomeFenleiListBean parseNetworkResponse(Response response, int id) throws Exception {
                        Logger.d(TAG, "idparse" + id);
                        Logger.d(TAG, response.toString());
                        String string = response.body().string();
                        Logger.json(TAG, string);
                        return new Gson().fromJson(string, HomeFenleiListBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());
                        defaultTabView();
                    }

                    @Override
                    public void onResponse(HomeFenleiListBean response, int id) {
                        // An empty result or a failure hides the header row; a non-empty result
                        // shows it and builds a new header adapter.
                        if (response.getData().size() == 0) {
                            defaultTabView();
                        } else {
                            mHeaderRecyclerView.setVisibility(View.VISIBLE);
                            Logger.d(TAG, "有数据" + response.getData().size());
                            dataBeanList = response.getData();
                            if (dataBeanList != null) {
                                setUpHeaderAdapter();
                            }
                        }
                    }
                });
    }

    private void setUpHeaderAdapter() {
        HomeTabHeaderRecyclerViewAdapter homeTabHeaderRecyclerViewAdapter = new HomeTabHeaderRecyclerViewAdapter(HomeCategoryActivity.this, dataBeanList, pageType);
        mHeaderRecyclerView.setAdapter(homeTabHeaderRecyclerViewAdapter);
        // A horizontal layout lets the sub-categories scroll sideways inside the header of the
        // vertical list.
        mHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(HomeCategoryActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mHeaderRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void defaultTabView() {
        mHeaderRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Called from the debouncing listeners set during binding; the empty layout's id is bound here
     * but has no case, so its clicks fall through to default.
     */
    @OnClick({R.id.img_back, R.id.ll_search, R.id.iv_shopcar, R.id.empty_purchase_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AnimFinsh();
                break;
            case R.id.ll_search:
                // The search screen opens only when isNotFastDoubleClick() returns true.
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(HomeCategoryActivity.this, MArtisanSearch_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_shopcar:
                if (isNotFastDoubleClick()) {
                    // Opens the cart only for a logged-in user; otherwise spUtil starts the login
                    // screen.
                    if (spUtil.isLogin()) {
                        Intent intent = new Intent(mContext, MShopcartActivity.class);
                        startActivity(intent);
                    } else {
                        spUtil.startLoginUI(HomeCategoryActivity.this);
                    }
                }
                break;
            default:
                break;
        }
    }
}

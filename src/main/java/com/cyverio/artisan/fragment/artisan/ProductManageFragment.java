/*
 * Loads one page type of product records into a pull-to-refresh list: type 0 uses the release URL
 * and type 1 the stock URL, ten items per request, sent with the stored token. pageType and pageNo
 * are shared state; pull-down resets pageNo to 1, pull-up increments it, and getListData records
 * the type it was called with. Page 1 replaces data, builds a new ProductManageAdapter and pushes
 * the total count to the host ProductManageActivity. Later pages append to the same data list and
 * refresh the adapter after a short delay. An EventBus event with code 6 reloads from page 1 while
 * the fragment is started.
 */
package com.cyverio.artisan.fragment.artisan;

import android.os.Bundle;
import android.os.Handler;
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
import com.cyverio.artisan.adapter.artisan.ProductManageAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.Dynamic;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.shopcart.ProductManageBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.ProductManageActivity;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ProductManageFragment extends FragmentBase {
    private final String mPageName = "ProductManageFragment";
    protected SharePreferenceUtil spUtil;
    private Handler handler = new Handler();
    private Base_SwipeBackActivity mActivity;
    private ArrayList<Dynamic> list = new ArrayList<Dynamic>();
    /**
     * Page last requested. Numbering starts at 1, and the refresh listener and onError keep it in
     * step with requests.
     */
    private int pageNo = 1;//下拉刷新的数据加载情况
    public int offset = 0;
    public int limit = 15;
    private static final String TAG = "ProductManageFragment";
    private ProductManageBean productManageBean;
    /**
     * Current rows. The list is replaced on page 1, appended to on later pages, and passed to the
     * adapter's constructor.
     */
    private List<ProductManageBean.DataBean.ListBean> data;
    private String otherPosition;
    /**
     * Type of the list last requested. It is written by getListData and the EventBus handler and
     * read by the refresh listener.
     */
    private int pageType;
    private MyDialog myDialog = null;
    DataLayout common_data;

    PullToRefreshListView mPullRefreshListView;
    ProductManageAdapter adapter = null;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * 初始化控件
     */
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
        // mActivity is later cast to ProductManageActivity on a page-1 reply, so the host must be
        // that class.
        mActivity = (Base_SwipeBackActivity) getActivity();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        emptyView = (LinearLayout) findViewById(R.id.empty_purchase_ll);
        emptyImage = (ImageView) findViewById(R.id.empty_image);
        emptyText = (TextView) findViewById(R.id.empty_text);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Mode BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next
        // page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // pageType still holds its default 0 on a fresh fragment, since onActivityCreated precedes
        // onStart's EventBus registration, so the first load uses the release URL.
        getListData(pageType, 1);
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pageNo = 1;
                        getListData(pageType, pageNo);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Example: after pages 1 and 2 are loaded pageNo is 2, a pull-up asks for
                        // page 3, and if that request fails onError sets pageNo back to 2.
                        pageNo = pageNo + 1;
                        getListData(pageType, pageNo);
                    }
                });

    }

    /**
     *根据查询结果设置是否有数据显示
     */
    private void defaultView(final int pagetype, final  int pageno) {
        // Hides the list and shows the empty layout; a later page-1 reply with rows swaps them
        // back.
        mPullRefreshListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // A pagetype other than 0 or 1 leaves the image and text as they were.
        if (pagetype == 0)//已发布信息
        {
            emptyImage.setImageResource(R.drawable.nodata);
            emptyText.setText("没有内容，重新加载");
        } else if (pagetype == 1)//已下架信息
        {
            emptyImage.setImageResource(R.drawable.ic_no_attdata);
            emptyText.setText("没有内容，重新加载");
        }
        // The listener is replaced on each call, so a tap repeats the most recent failed or empty
        // request with its type and page.
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListData(pagetype,pageno);
            }
        });
    }

    /**
     * 从服务器获取发布信息/下架信息
     *
     * @param pageno
     */
    public void getListData(final int pagetype, final int pageno) {
        Logger.i(TAG, "pageType" + pagetype);
        // Storing the type here lets later pull refreshes reuse it.
        this.pageType = pagetype;
        myDialog.dialogShow();
        // The release URL is the starting value, so any type other than 1 requests it.
        String url = HttpConstant.PRODUCT_RELEASE;
        if (pageType == 0)//已发布信息
        {
            url = HttpConstant.PRODUCT_RELEASE;
        } else if (pageType == 1)//已下架信息
        {
            url = HttpConstant.PRODUCT_STOCK;
        }

        OkHttpUtils.post()
                .url(url)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("pageNo", pageno + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed first page swaps in the empty view; a failed later page keeps the
                        // loaded list and steps pageNo back.
                        if (pageno == 1) {
                            defaultView(pagetype, pageno);
                        } else {
                            pageNo = pageno - 1;
                        }
                        mPullRefreshListView.onRefreshComplete();
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissing before parsing means every reply closes the dialog, including
                        // one that throws JSONException.
                        myDialog.dialogDismiss();
                        Logger.json(TAG, response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String code = jsonObj.getString("code");
                            // A code other than "1" shows a toast, and the list stays as it was.
                            if ("1".equals(code)) {
                                try {
                                    productManageBean = new Gson().fromJson(response, ProductManageBean.class);
                                    if (pageno == 1) {//如果是刷新，则清空列表
                                        // On page 1, data becomes the reply's own list object, and
                                        // later pages append into it.
                                        data = productManageBean.getData().getList();
                                        ProductManageActivity productManageActivity = (ProductManageActivity) mActivity;
                                        // The host receives the page type and the server's total
                                        // count, for example type 1 with a total of 37.
                                        productManageActivity.setFragmentTitle(pagetype, productManageBean.getData().getTotalNum());
                                        if (productManageBean.getData().getList().size() == 0)//如果没有数据的时候
                                        {
                                            defaultView(pagetype,pageno);//没有数据显示
                                            mPullRefreshListView.onRefreshComplete();
                                        } else {
                                            mPullRefreshListView.setVisibility(View.VISIBLE);
                                            emptyView.setVisibility(View.GONE);
                                            // A new adapter is built on every page-1 load, bound
                                            // to data and the page type.
                                            adapter = new ProductManageAdapter(mActivity, mPullRefreshListView, data,pagetype);
                                            mPullRefreshListView.setAdapter(adapter);
                                            //刷新完成
                                            myRefreshComplete();
                                        }
                                    } else {
                                        List<ProductManageBean.DataBean.ListBean> nextData = productManageBean.getData().getList();
                                        // Appending at data.size() is the same as a plain addAll.
                                        // The existing adapter shows the new rows after
                                        // myRefreshComplete.
                                        data.addAll(data.size(), nextData);
                                        myRefreshComplete();
                                        // An empty later page only shows a toast. pageNo is not
                                        // rolled back, so the next pull-up asks for the page after
                                        // it.
                                        if (nextData.size() == 0) {
                                            Toast.makeText(getActivity(), "已经没有更多数据了~", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JsonSyntaxException e) {
                                    // A Gson mapping failure ends the refresh and shows a toast
                                    // without changing data or pageNo.
                                    e.printStackTrace();
                                    Logger.e(TAG, "获取匠作管理，数据解析异常");
                                    mPullRefreshListView.onRefreshComplete();
                                    Toast.makeText(getActivity(), "获取匠作管理，数据解析异常。", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                mPullRefreshListView.onRefreshComplete();
                                Toast.makeText(mApplication, "获取匠作管理失败。", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPullRefreshListView.onRefreshComplete();
                            Toast.makeText(mApplication, "获取匠作管理，数据解析异常。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Waits 500 ms, then notifies the adapter that its data changed and ends the
                    // refresh indicator. It reads the adapter field, which page-1 loads set.
                    private void myRefreshComplete() {
                        mPullRefreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 500);
                    }

                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop means events posted while the fragment is stopped are not
        // received, so no reload happens then.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        // Only event code 6 triggers a reload: the event's page type is adopted and the list
        // restarts at page 1.
        if (event.getEvent() == 6) {
            pageType = event.getPagetype();
            pageNo = 1;
            getListData(pageType, 1);
        }
    }
}

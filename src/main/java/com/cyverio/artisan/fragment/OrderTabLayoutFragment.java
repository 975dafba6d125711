/*
 * Shows one tab of the order list, fetched ten items at a time from USER_ORDER_LIST with the saved
 * token as a header. The side (pageType) and status tab (switchType) come from the arguments
 * bundle. Refresh and the empty-state image reload page 1, and load-more asks for pageNo + 1;
 * pageNo moves on only when a page actually arrives. RememberIndex events trigger reloads while
 * the fragment is started. A progress dialog covers every request, and page 1 builds a new adapter
 * that later pages append to.
 */
package com.cyverio.artisan.fragment;

import android.app.Activity;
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
import com.cyverio.artisan.adapter.artisan.JiangrenOrderAdapter;
import com.cyverio.artisan.adapter.user.UserOrderAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.usermypage.OrderListBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表的一页：pageType 为 2 是我卖出的（匠人处理订单），-1 和 1 是我买入的；switchType 是订单状态标签的序号，0 为全部。
 * 下拉刷新第一页，上拉加载下一页。订单操作之后（RememberIndex 3、5）和再次选中本标签时（RememberIndex 4）重新加载。
 */
public class OrderTabLayoutFragment extends FragmentBase {
    private static final String TAG = "OrderTabLayoutFragment";

    private int pageType;
    private int switchType;
    private int pageNo = 1;
    private XRecyclerView xrvOrder;
    private LinearLayout emptyPurchaseLl;
    private List<OrderListBean.DataBean> data;
    private RecyclerView.Adapter adapter;
    private MyDialog myDialog;

    /** The host activity is the one the fragment is attached to; the adapters take it from there. */
    public static OrderTabLayoutFragment newInstance(int pageType, int switchType, Activity activity) {
        // The activity argument is not stored. pageType and switchType travel in the arguments
        // bundle, so a fragment the system recreates gets them back.
        OrderTabLayoutFragment fragment = new OrderTabLayoutFragment();
        fragment.setArguments(arguments(pageType, switchType));
        return fragment;
    }

    protected static Bundle arguments(int pageType, int switchType) {
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putInt("switchType", switchType);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every view creation, so both values are set before any load can run.
        pageType = getArguments().getInt("pageType");
        switchType = getArguments().getInt("switchType");
        View view = inflater.inflate(R.layout.fragment_order_tablayout, container, false);
        xrvOrder = (XRecyclerView) view.findViewById(R.id.xrv_order);
        emptyPurchaseLl = (LinearLayout) view.findViewById(R.id.empty_purchase_ll);
        ((TextView) view.findViewById(R.id.empty_text)).setText("暂无相关订单");
        ((ImageView) view.findViewById(R.id.empty_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state image retries from the first page.
                getOrderList(1);
            }
        });
        xrvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrvOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOrderList(1);
            }

            @Override
            public void onLoadMore() {
                // pageNo is the last page that arrived with data, so this requests the next one.
                getOrderList(pageNo + 1);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        // The dialog has to exist before the first load because getOrderList shows it without a
        // check, which is why loading starts here rather than in onCreateView.
        getOrderList(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Avoids registering twice when onStart runs again, since EventBus rejects a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the fragment is stopped are not received here, because the
        // subscription lasts only from onStart to onStop.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Dismissed so a dialog left showing by a request that is still running does not outlive
        // the fragment.
        if (myDialog != null) {
            myDialog.dialogDismiss();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        // Event 4 reloads only the tab that matches both pageType and switchType. Event 3 reloads
        // every status tab with the same pageType. Event 5 reloads every instance. Example: event
        // 3 with pagetype 2 reloads all tabs with pageType 2 and no others.
        boolean mine = event.getPagetype() == pageType;
        if ((event.getEvent() == 4 && mine && event.getSwitchType() == switchType)
                || (event.getEvent() == 3 && mine) || event.getEvent() == 5) {
            getOrderList(1);
        }
    }

    /** 订单列表：page 为 1 时替换列表，否则接在后面 */
    private void getOrderList(final int page) {
        // Shown before every request and dismissed in both callbacks.
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.USER_ORDER_LIST)
                .addHeader("token", mApplication.getSpUtil().getOneyKey())
                .addParams("pageType", pageType + "")
                .addParams("orderType", switchType + "")
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myDialog.dialogDismiss();
                // Both spinners are stopped whatever started the request, so a refresh or a
                // load-more indicator never stays running.
                xrvOrder.refreshComplete();
                xrvOrder.loadMoreComplete();
                // A failed first page switches to the empty view; a failed later page leaves the
                // current list as it is.
                if (page == 1) {
                    showList(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                myDialog.dialogDismiss();
                xrvOrder.refreshComplete();
                xrvOrder.loadMoreComplete();
                Logger.i(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code other than "1" shows the server msg and leaves the list, adapter and
                    // pageNo untouched.
                    if (!"1".equals(jsonObject.getString("code"))) {
                        CustomToast.ImageToast(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    String json = jsonObject.getString("data");
                    // Only an empty string or "[]" counts as no results, and Gson is skipped in
                    // that case.
                    boolean empty = json.equals("") || json.equals("[]");
                    // The whole response, not just data, is parsed into OrderListBean, and getData
                    // yields the items.
                    List<OrderListBean.DataBean> list = empty ? null : new Gson().fromJson(response, OrderListBean.class).getData();
                    if (page == 1) {
                        showList(!empty);
                        if (!empty) {
                            data = list;
                            // A new adapter is built on every non-empty first page, so adapter and
                            // data always share the list that later pages append to.
                            adapter = pageType == 2
                                    ? new JiangrenOrderAdapter(TAG, getActivity(), data, mApplication.getSpUtil(), pageType, switchType)
                                    : new UserOrderAdapter((Base_SwipeBackActivity) getActivity(), data, pageType, switchType);
                            xrvOrder.setAdapter(adapter);
                        }
                        // Reset even when the first page is empty, so the next load-more asks for
                        // page 2.
                        pageNo = 1;
                    } else if (empty) {
                        // pageNo is left unchanged, so another pull-up asks for the same page
                        // again.
                        Toast.makeText(getActivity(), "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    } else {
                        // Appends to the list from the last first page. Example: after pages 1 and
                        // 2 pageNo is 2, and the next load-more asks for page 3.
                        data.addAll(list);
                        adapter.notifyDataSetChanged();
                        pageNo = page;
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing code, msg or data key ends here, after the
                    // dialog has been dismissed and the spinners stopped.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showList(boolean show) {
        // Exactly one of the list and the empty view is visible at a time.
        xrvOrder.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyPurchaseLl.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}

/*
 * Shows a paged feed list, loaded from one of several server endpoints chosen by switchType, with
 * an empty-state panel when nothing comes back. getDongTaiData is the one loading path:
 * pull-to-refresh, load-more, EventBus events, initView and the empty-image click all call it with
 * a page number and an index that is only logged. Page 1 builds a new FindPageAdapter over the
 * parsed list, and later pages append to that same list. The activity, dialog and preferences live
 * in static fields that newInstance sets, so it must run before any load.
 */
package com.cyverio.artisan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.user.FindPageAdapter;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.find.NewFindDongtaiBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FindTabLayoutFragment extends FragmentBase {
    @BindView(R.id.xrv_order)
    XRecyclerView xrvOrder;

    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_purchase_ll)
    LinearLayout emptyPurchaseLl;

    /**
     * Static, so it is shared by every instance; the latest newInstance call sets it.
     */
    private static CustomApplcation mApplication;
    private int pageType;
    /**
     * Static and overwritten by each newInstance call. It is the context for the layout manager,
     * the adapter and toasts.
     */
    private static BaseActivity content;
    private FindPageAdapter findPageAdapter;
    /**
     * Picks the endpoint: 0 uses GET_NEW_YIGUANZHU_DONGTAI, 1 uses GET_NEW_DONGTAI, and 2 or 3 use
     * GET_NEW_DONGTAI_WENZHANG with indexCloumnId 1 or 2.
     */
    private int switchType;
    private NewFindDongtaiBean findDongtaiBean;
    /**
     * The same list object the adapter shows. Later pages are appended to it in place.
     */
    private List<NewFindDongtaiBean.DataBean> data;
    private String otherPosition;
    private static MyDialog myDialog;
    private static SharePreferenceUtil spUtil;
    /**
     * getDongTaiData overwrites this on every call, so load-more counts on from the last page
     * requested, whether or not that request succeeded.
     */
    private int pageNo;//分页

    private static final String TAG = "FindTabLayoutFragment";
    Unbinder unbinder;

    /**
     * Argument order matters: type becomes switchType and pagetype becomes pageType. newInstance
     * passes them in that order even though its own parameters are listed the other way round.
     */
    @SuppressLint("ValidFragment")
    public FindTabLayoutFragment(int type, int pagetype) {
        this.switchType = type;
        this.pageType = pagetype;
    }

    /**
     * Sets the static state shared by all instances, then builds the fragment. Calling it for
     * another tab replaces content, spUtil and myDialog for fragments already created.
     */
    public static FindTabLayoutFragment newInstance(int pagetype, int type, BaseActivity activity) {
        content = activity;
        mApplication = CustomApplcation.getInstance();
        spUtil = mApplication.getSpUtil();
        myDialog = new MyDialog(content, R.style.FullHeightDialog);
        FindTabLayoutFragment f = new FindTabLayoutFragment(type, pagetype);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_tablayout, container, false);
        // Binding must come first, because xrvOrder is null until ButterKnife assigns it.
        unbinder = ButterKnife.bind(this, view);
        xrvOrder.setLayoutManager(new LinearLayoutManager(content));
        xrvOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                xrvOrder.setRefreshProgressStyle(1);
                // Resetting to page 1 makes the response build a fresh adapter instead of
                // appending.
                pageNo = 1;
                getDongTaiData(pageType, switchType, pageNo, 1);
                Logger.i(TAG, "switchType:" + switchType);
            }

            @Override
            public void onLoadMore() {//上拉加载更多
                xrvOrder.setLoadingMoreProgressStyle(25);
                // Advances from the last requested page, for example after pages 1 and 2 this
                // fetches page 3.
                pageNo++;
                getDongTaiData(pageType, switchType, pageNo, 2);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events arrive only while the fragment is
        // started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event 6 switches this fragment to another tab and reloads page 1. Event 2 updates one item's
     * state; on the followed tab (switchType 0) it also reloads page 1. The item state is set only
     * once a first page has built findPageAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        if (event.getEvent() == 6) {
            pageType = event.getPagetype();
            switchType = event.getSwitchType();
            // getDongTaiData also stores 1 into pageNo, so a later load-more continues from page
            // 2.
            getDongTaiData(pageType, switchType, 1, 3);
        }
        if (event.getEvent() == 2) {
            otherPosition = event.getPosition();
            boolean onClickState = event.isOnClickState();
            if (onClickState) {
                if (switchType == 0) {
                    // The reload runs asynchronously, so the adapter updated below is the current
                    // one. When the reload's response arrives, it builds a new adapter over fresh
                    // data.
                    getDongTaiData(pageType, switchType, 1, 4);
                }
                boolean operaState = event.isOperaState();
                if (findPageAdapter != null) {
                    findPageAdapter.setItemData(onClickState, operaState, otherPosition, event.getUserID());
                    findPageAdapter.notifyDataSetChanged();
                }
                Logger.d(TAG, "position:" + otherPosition + "operaState:" + operaState + "event.getUserID():" + event.getUserID());
            }
        }
    }

    /**
     * index is only logged; all the work happens in initView.
     */
    public void initData(int index) {
        Logger.i("pageType", "index:" + index);
        initView();
    }

    /**
     * Each switchType from 0 to 3 shows the dialog and loads page 1; any other value does nothing.
     * Type 2 waits 1000 ms on a Handler bound to the calling thread's looper. getDongTaiData shows
     * the dialog again itself.
     */
    private void initView() {
        switch (switchType) {
            case 0:
                myDialog.dialogShow();
                getDongTaiData(pageType, switchType, 1, 5);
                break;
            case 1:
                myDialog.dialogShow();
                getDongTaiData(pageType, switchType, 1, 6);
                break;
            case 2:
                myDialog.dialogShow();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDongTaiData(pageType, switchType, 1, 7);
                    }
                }, 1000);
                break;
            case 3:
                myDialog.dialogShow();
                getDongTaiData(pageType, switchType, 1, 8);
                break;
        }
    }

    /**
     * Stores pageNo, shows the dialog and picks the URL, with GET_NEW_DONGTAI as the default for
     * values outside 0 to 3. It posts the token header from spUtil, pageNo and a fixed pageSize of
     * 10. The parameters shadow the fields, so the callbacks use the values passed in, not later
     * field changes.
     */
    public void getDongTaiData(final int pageType, final int switchType, final int pageNo, final int index) {
        this.pageNo = pageNo;
        Logger.i(TAG, "pageType:" + pageType + "switchType:" + switchType + "pageNo:" + pageNo + "index:" + index);
        myDialog.dialogShow();
        String url = HttpConstant.GET_NEW_DONGTAI;
        if (switchType == 0) {
            url = HttpConstant.GET_NEW_YIGUANZHU_DONGTAI;
        } else if (switchType == 1) {
            url = HttpConstant.GET_NEW_DONGTAI;
        } else if (switchType == 2 || switchType == 3) {
            url = HttpConstant.GET_NEW_DONGTAI_WENZHANG;
        }
        PostFormBuilder postBuilder = OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", spUtil.getOneyKey());
        postBuilder.addParams("pageNo", pageNo + "").addParams("pageSize", "10");
        // Types 2 and 3 share one endpoint and are told apart only by indexCloumnId.
        if (switchType == 2) {
            postBuilder.addParams("indexCloumnId", "1");
        }
        if (switchType == 3) {
            postBuilder.addParams("indexCloumnId", "2");
        }
        postBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failed request shows the empty panel, even on load-more, which hides the
                // list already shown.
                defaultView(pageType, switchType);
                myDialog.dialogDismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                myDialog.dialogDismiss();
                Logger.json("FindTabLayoutFragment获取动态数据：", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code "1" is handled; other codes just close the dialog. A missing code
                    // or data key throws a JSONException, which is caught below and only printed.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        try {

                        if (pageNo == 1) {
                            // Page 1 counts as empty when data is the literal "[]" or an empty
                            // string. For example, {"code":"1","data":[]} leads to defaultView.
                            if (!"[]".equals(jsonObject.getString("data")) && !jsonObject.getString("data").equals("")) {

                                xrvOrder.setVisibility(View.VISIBLE);
                                emptyPurchaseLl.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                findDongtaiBean = gson.fromJson(response, NewFindDongtaiBean.class);
                                data = findDongtaiBean.getData();
                                // Each page 1 replaces the adapter, and data now refers to the new
                                // adapter's list, which later pages extend.
                                findPageAdapter = new FindPageAdapter(content, data, pageType, switchType);
                                xrvOrder.setAdapter(findPageAdapter);

                                xrvOrder.refreshComplete();
                            } else {
                                defaultView(pageType, switchType);
                            }
                        } else {
                            Gson gson = new Gson();
                            findDongtaiBean = gson.fromJson(response, NewFindDongtaiBean.class);
                            List<NewFindDongtaiBean.DataBean> nextData = findDongtaiBean.getData();
                            // Appending to the shared list and notifying the adapter adds the new
                            // rows below the existing ones.
                            data.addAll(data.size(), nextData);
                            findPageAdapter.notifyDataSetChanged();
                            // An empty page shows a toast and ends the load-more spinner. pageNo
                            // stays advanced, so the next load-more asks for the page after it.
                            if (nextData.size() == 0) {
                                Toast.makeText(content, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                                xrvOrder.loadMoreComplete();
                                myDialog.dialogDismiss();
                            } else {
                                xrvOrder.loadMoreComplete();
                            }
                        }

                    } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }


    /**
     * Hides the list and shows the empty panel, with one image and text for switchType 0 and
     * another for every other value. Tapping the image retries page 1 with the same captured
     * types. Each call replaces the previous click listener.
     */
    private void defaultView(final int pageType, final int switchType) {
        xrvOrder.setVisibility(View.GONE);
        emptyPurchaseLl.setVisibility(View.VISIBLE);
        if (switchType != 0) {
            emptyImage.setImageResource(R.drawable.nodata);
            emptyText.setText("没有内容，重新加载");
        } else if (switchType == 0) {
            emptyImage.setImageResource(R.drawable.ic_no_attdata);
            emptyText.setText("您还没有关注任何内容哦");
        }
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDongTaiData(pageType, switchType, 1, 9);
            }
        });
    }


}

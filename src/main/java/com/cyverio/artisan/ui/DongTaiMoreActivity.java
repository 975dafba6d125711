/*
 * Shows a paged, pull-to-refresh list of feed entries for the user id passed in the intent,
 * fetched ten at a time from the server. initLinstener sets up the list and its refresh and
 * load-more callbacks and fires the first page load. getDongTaiData posts the request, and its
 * callback fills the list, swaps in an empty placeholder through defultView, or rolls back the
 * paging state through endLoading. The field pageNo, the list data and its adapter are shared by
 * these paths: page 1 replaces the list and later pages append to it.
 */
package com.cyverio.artisan.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.DongtaiPinLunAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.home.QiaoJiangDongtaiBean;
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

public class DongTaiMoreActivity extends Base_SwipeBackActivity {

    private static final String TAG = "DongTaiMoreActivity";
    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.rl_base_root)
    RelativeLayout rlBaseRoot;
    @BindView(R.id.xrv_dongtai_more)
    XRecyclerView xrvDongtaiMore;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_purchase_ll)
    LinearLayout emptyPurchaseLl;
    /**
     * Read from the intent extra USERID. The value -1 means none was passed, and then no automatic
     * first load happens.
     */
    private long craftsmanId;
    private DongtaiPinLunAdapter dongtaiPinLunAdapter;
    /**
     * Next page number for load-more. It starts at 1, is reset by refresh and is moved back by
     * endLoading after a failed later page.
     */
    private int pageNo = 1;
    private MyDialog myDialog;
    private QiaoJiangDongtaiBean qiaoJiangDongtaiBean;
    /**
     * Page 1 results become this list, which is handed to the adapter; later pages are appended
     * into the same object.
     */
    private List<QiaoJiangDongtaiBean.DataBean> data;


    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_dong_tai_more);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvTitleName.setText("动态列表");
        // Created here because initLinstener shows this dialog before the first request, so
        // initView must run before it.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
    }

    @Override
    public void initLinstener() {
        craftsmanId = getIntent().getLongExtra("USERID", -1);
        xrvDongtaiMore.setLayoutManager(new LinearLayoutManager(this));
        xrvDongtaiMore.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xrvDongtaiMore.setRefreshProgressStyle(1);
                // Resetting here makes a later load-more count on from page 1 rather than from the
                // last page loaded before the refresh.
                pageNo = 1;
                getDongTaiData(1);

            }

            @Override
            public void onLoadMore() {
                xrvDongtaiMore.setLoadingMoreProgressStyle(25);
                // The counter moves forward before the request and moves back when the
                // request fails.
                pageNo++;
                getDongTaiData(pageNo);

            }
        });
        if (craftsmanId != -1) {
            myDialog.dialogShow();
            getDongTaiData(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        // Only value 1 is acted on; it reloads the first page, which replaces the whole list and
        // adapter.
        if (event.getEvent() == 1) {
            getDongTaiData(1);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // If finish runs on the main thread between onStart and onStop, this activity is still
        // registered, so its own onEventMainThread also receives this event and starts a page 1
        // request.
        RememberIndex rememberIndex = new RememberIndex(1);
        EventBus.getDefault().post(rememberIndex);
    }

    /**
     * 获取动态数据
     *
     * @param pageNo
     */
    private void getDongTaiData(final int pageNo) {
        // The parameter shadows the pageNo field, and the callbacks use this captured value, so
        // each response is handled as the page it asked for even if the field has moved on. The
        // page size is fixed at 10, and the token header comes from spUtil.
        OkHttpUtils
                .post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_DONGTAI)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", "" + craftsmanId)
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismissed first so that a failed request never leaves the progress
                        // dialog up.
                        myDialog.dialogDismiss();
                        endLoading(pageNo);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.json("DongTaiMoreActivity获取动态数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when code is missing, and that lands
                            // in the outer catch.
                            String code = jsonObject.getString("code");
                            // Only code "1" counts as success; any other code shows a failure
                            // toast and ends the loading state.
                            if ("1".equals(code)) {
                                //成功
                                if ("[]".equals(jsonObject.getString("data")) && pageNo == 1) {
                                    // getString on a JSON array returns its text, so an empty
                                    // array compares equal to "[]". On page 1 that shows the
                                    // placeholder; an empty later page goes to the else branch and
                                    // ends with the no-more-data toast.
                                    defultView();
                                } else {
                                    xrvDongtaiMore.setVisibility(View.VISIBLE);
                                    emptyPurchaseLl.setVisibility(View.GONE);
                                    try {
                                        // The whole response is parsed again with Gson into the
                                        // bean; a JSON shape that does not fit the bean raises
                                        // JsonSyntaxException, which is handled below.
                                        qiaoJiangDongtaiBean = new Gson().fromJson(response, QiaoJiangDongtaiBean.class);
                                        if (pageNo == 1) {
                                            data = qiaoJiangDongtaiBean.getData();
                                            // A new adapter is built each time page 1 loads, so a
                                            // refresh discards every page that was appended before
                                            // it.
                                            dongtaiPinLunAdapter = new DongtaiPinLunAdapter(DongTaiMoreActivity.this, data, 1);
                                            xrvDongtaiMore.setAdapter(dongtaiPinLunAdapter);
                                            xrvDongtaiMore.refreshComplete();
                                        } else {
                                            List<QiaoJiangDongtaiBean.DataBean> nextData = qiaoJiangDongtaiBean.getData();
                                            // Appends at the end of the list that was passed to
                                            // the adapter on page 1, then notifies that adapter.
                                            data.addAll(data.size(), nextData);
                                            dongtaiPinLunAdapter.notifyDataSetChanged();

                                            // Example: page 3 returns an empty array, so nothing
                                            // is appended, the toast is shown, and the return
                                            // skips the loadMoreComplete call below.
                                            if (nextData.size() == 0) {
                                                Toast.makeText(DongTaiMoreActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                                                xrvDongtaiMore.loadMoreComplete();
                                                myDialog.dialogDismiss();
                                                return;
                                            }
                                        }
                                        // Reached after both page 1 and later pages.
                                        xrvDongtaiMore.loadMoreComplete();
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        Logger.e("DongTaiMoreActivity获取动态数据：数据解析异常！" + e.toString());
                                        Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                        endLoading(pageNo);
                                    }

                                }
                            } else {
                                Toast.makeText(DongTaiMoreActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                                endLoading(pageNo);
                            }
                        } catch (JSONException e) {
                            // Covers a body that is not JSON or that lacks the code or data key.
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                            endLoading(pageNo);
                        }
                    }
                });

    }

    /**
     * Ends the refresh or load-more state for the given page. A failed later page moves the page
     * counter back so that page is requested again.
     */
    private void endLoading(int page) {
        // Example: load-more moved pageNo from 2 to 3 and page 3 failed; this sets pageNo back to
        // 2, so the next load-more asks for page 3 again. A page 1 failure leaves pageNo alone.
        if (page == 1) {
            xrvDongtaiMore.refreshComplete();
        } else {
            xrvDongtaiMore.loadMoreComplete();
            pageNo = page - 1;
        }
    }

    /**
     * Swaps the list for the placeholder. Tapping the image reloads page 1 with the dialog shown,
     * and each call replaces the previous listener.
     */
    private void defultView() {
        xrvDongtaiMore.setVisibility(View.GONE);
        emptyPurchaseLl.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.drawable.nodata);
        emptyText.setText("没有内容，重新加载");
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dialogShow();
                getDongTaiData(1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_titlebar_left)
    public void onViewClicked(View view) {
        // Only the title-bar back icon is bound to this method, so through the shown binding the
        // default branch is not reached.
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                AnimFinsh();
                break;
            default:
                break;
        }
    }

}

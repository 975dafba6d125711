/*
 * Shows a paged list of topics for one craftsman, whose id comes from the USERID intent extra.
 * initLinstener sets up the XRecyclerView with pull-to-refresh and load-more callbacks, and sends
 * the first request when an id was given. getXiangguanZhuantiData posts one page to the server,
 * and its callback shows the empty placeholder, replaces the list on page 1, or appends a later
 * page. The pageNo field is shared by the scroll callbacks and endLoading, which steps it back
 * when a later page fails. initView and initLinstener use views bound in loadLayout, so they rely
 * on running after it.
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
import com.cyverio.artisan.adapter.QiaoJiangZhuantiAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.QiaoJiangXiangguanzhuantiBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匠人相关专题列表页面
 */

public class ZhuanTiMoreActivity extends Base_SwipeBackActivity {

    private static final String TAG = "ZhuanTiMoreActivity";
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
     * Holds -1 when the intent has no USERID; only the first request checks for that value.
     */
    private long craftsmanId;
    private MyDialog myDialog;
    /**
     * Holds the last page requested. It is reset to 1 on refresh, raised before each load-more,
     * and lowered by endLoading when that page fails.
     */
    private int pageNo = 1;
    private QiaoJiangXiangguanzhuantiBean qiaoJiangXiangguanzhuantiBean;
    /**
     * The list the adapter shows. Page 1 replaces it, and later pages are appended to it in place,
     * so the adapter sees them after notifyDataSetChanged.
     */
    private List<QiaoJiangXiangguanzhuantiBean.DataBean> data;
    private QiaoJiangZhuantiAdapter qiaoJiangZhuantiAdapter;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_dong_tai_more);
        // Fills the @BindView fields from the layout just set, so it must follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvTitleName.setText("专题列表");
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
    }

    @Override
    public void initLinstener() {
        craftsmanId = this.getIntent().getLongExtra("USERID", -1L);
        xrvDongtaiMore.setLayoutManager(new LinearLayoutManager(this));

        xrvDongtaiMore.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xrvDongtaiMore.setRefreshProgressStyle(1);
                // Resetting the shared counter makes the next load-more ask for page 2.
                pageNo = 1;
                getXiangguanZhuantiData(1);
            }

            @Override
            public void onLoadMore() {
                xrvDongtaiMore.setLoadingMoreProgressStyle(25);
                // The counter moves before the request is sent. For example, pageNo 3 becomes 4,
                // and if page 4 fails, endLoading sets it back to 3.
                pageNo++;
                getXiangguanZhuantiData(pageNo);
            }
        });

        // With no USERID, nothing loads on start, and the list stays empty until the user pulls to
        // refresh.
        if (craftsmanId != -1) {
            getXiangguanZhuantiData(1);
        }
    }

    /**
     * The parameter shadows the pageNo field, so the callbacks below act on the page this call
     * asked for, even if the field changes while the request is running.
     */
    private void getXiangguanZhuantiData(final int pageNo) {
        // Shown for every request, including refresh and load-more; every path through both
        // callbacks dismisses it.
        myDialog.dialogShow();
        OkHttpUtils
                .post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_XIANGGUANZHUANTI)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                        endLoading(pageNo);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.json("ZhuanTiMoreActivity获取相关专题数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Only code "1" changes the list. Any other code, a parse failure or
                            // a network error leaves the screen unchanged, apart from dismissing
                            // the dialog and ending the refresh or load-more.
                            if ("1".equals(code)) {
                                // Compares the raw data text, so it matches only an exact "[]" and
                                // only on page 1; an empty later page goes to the append branch
                                // instead.
                                if ("[]".equals(jsonObject.getString("data")) && pageNo == 1) {
                                    //服务器返回的data数组为空，说明没有数据，
                                    //因此要显示没有内容的默认界面
                                    defultView();
                                } else {
                                    // Any non-empty result shows the list again, undoing a
                                    // placeholder left by an earlier empty page 1.
                                    xrvDongtaiMore.setVisibility(View.VISIBLE);
                                    emptyPurchaseLl.setVisibility(View.GONE);
                                    try {
                                        // The whole response is parsed a second time into the
                                        // bean; a shape mismatch lands in the JsonSyntaxException
                                        // handler, not the outer JSONException one.
                                        qiaoJiangXiangguanzhuantiBean = new Gson().fromJson(response, QiaoJiangXiangguanzhuantiBean.class);
                                        if (pageNo == 1) {
                                            data = qiaoJiangXiangguanzhuantiBean.getData();
                                            // A new adapter over a fresh list means a refresh
                                            // drops every row loaded from earlier pages.
                                            qiaoJiangZhuantiAdapter = new QiaoJiangZhuantiAdapter(ZhuanTiMoreActivity.this, data);
                                            xrvDongtaiMore.setAdapter(qiaoJiangZhuantiAdapter);
                                            xrvDongtaiMore.refreshComplete();
                                        } else {
                                            List<QiaoJiangXiangguanzhuantiBean.DataBean> nextData = qiaoJiangXiangguanzhuantiBean.getData();
                                            // Inserting at data.size() appends at the end. For
                                            // example, 10 rows plus a page of 10 gives 20.
                                            data.addAll(data.size(), nextData);
                                            qiaoJiangZhuantiAdapter.notifyDataSetChanged();
                                            // An empty later page shows the no-more-data toast,
                                            // ends load-more and returns early, skipping the call
                                            // below; pageNo is left on the page just asked for.
                                            if (nextData.size() == 0) {
                                                Toast.makeText(ZhuanTiMoreActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                                                xrvDongtaiMore.loadMoreComplete();
                                                myDialog.dialogDismiss();
                                                return;
                                            }
                                        }
                                        // Also reached on page 1, right after refreshComplete.
                                        xrvDongtaiMore.loadMoreComplete();
                                    } catch (JsonSyntaxException e) {
                                        myDialog.dialogDismiss();
                                        e.printStackTrace();
                                        Logger.e("ZhuanTiMoreActivity获取相关专题数据：数据解析异常！" + e.toString());
                                        Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                        endLoading(pageNo);
                                    }
                                }
                            } else {
                                endLoading(pageNo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
        if (page == 1) {
            xrvDongtaiMore.refreshComplete();
        } else {
            xrvDongtaiMore.loadMoreComplete();
            // For example, a failed page 4 leaves pageNo at 3, so the next load-more asks for page
            // 4 again.
            pageNo = page - 1;
        }
    }

    private void defultView() {
        // Swaps the list for the placeholder; a later non-empty page 1 swaps them back in
        // onResponse.
        xrvDongtaiMore.setVisibility(View.GONE);
        emptyPurchaseLl.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.drawable.nodata);
        emptyText.setText("没有内容，重新加载");
        // Tapping the image asks for page 1 again. Each time the placeholder is shown, a new
        // listener replaces the old one.
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getXiangguanZhuantiData(1);
            }
        });
    }

    @OnClick(R.id.iv_titlebar_left)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this method, so the switch has one case.
        switch (view.getId()) {
            case R.id.iv_titlebar_left://返回
                AnimFinsh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against the content view that is set once super.onCreate
        // returns.
        ButterKnife.bind(this);
    }
}

/*
 * Shows a paged list of reviews for the id passed in the intent. initLinstener reads USERID and
 * type, picks the request parameter name and endpoint, wires pull-to-refresh and load-more to
 * getPingjiaData, and fetches page 1 when an id is present. getPingjiaData posts the id, the page
 * and a page size of 10. On success it either shows the empty placeholder, builds a new adapter
 * for page 1 or appends a later page to the existing list. Failures go through endLoading, which
 * stops the spinner and rolls the shared pageNo back.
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
import com.cyverio.artisan.adapter.QiaoJiangPingjiaAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.QiaoJiangPingjiaBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PingJiaMoreActivity extends Base_SwipeBackActivity {
    private static final String TAG = "PingJiaMoreActivity";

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
     * Given to the adapter when page 1 loads; later pages are appended to this same list before
     * notifyDataSetChanged is called.
     */
    private List<QiaoJiangPingjiaBean.DataBean> data;

    /**
     * The last page requested. onLoadMore increments it before sending, and endLoading decrements
     * it when that request fails.
     */
    private int pageNo = 1;
    /**
     * Stays -1 when the intent carries no USERID, and in that case no first request is made.
     */
    private long craftsmanId;

    private String type = "";

    private MyDialog myDialog;

    /**
     * Set once in initLinstener and read by every request, so all pages use the same endpoint and
     * parameter name.
     */
    private String key = "";
    private String url = "";

    private QiaoJiangPingjiaBean qiaoJiangPingjiaBean;
    private QiaoJiangPingjiaAdapter qiaoJiangPingjiaAdapter;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_dong_tai_more);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvTitleName.setText("评价列表");
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
    }

    @Override
    public void initLinstener() {
        craftsmanId = getIntent().getLongExtra("USERID", -1L);
        type = getIntent().getStringExtra("type");

        // "product" sends the id as goodsId to JIANGZUO_PINGJIA; any other type sends it as userId
        // to JIANGREN_HOMEPAGE_PINGJIA.
        if(type.equals("product")){
            key = "goodsId";
            url = HttpConstant.JIANGZUO_PINGJIA;
        }else{
            key = "userId";
            url = HttpConstant.JIANGREN_HOMEPAGE_PINGJIA;
        }

        xrvDongtaiMore.setLayoutManager(new LinearLayoutManager(this));
        xrvDongtaiMore.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xrvDongtaiMore.setRefreshProgressStyle(1);
                // Resets the counter so that the next load-more after a refresh asks for page 2.
                pageNo = 1;
                getPingjiaData(1);
            }

            @Override
            public void onLoadMore() {
                xrvDongtaiMore.setLoadingMoreProgressStyle(25);

                pageNo++;
                getPingjiaData(pageNo);
            }
        });
        if (craftsmanId != -1L) {
            getPingjiaData(1);
        }
    }

    /**
     * The parameter shadows the field, so the callbacks act on the page this request asked for,
     * not on whatever pageNo holds when the response arrives.
     */
    private void getPingjiaData(final int pageNo) {
        Logger.i("url=" + url);
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", spUtil.getOneyKey())
                .addParams(key, craftsmanId + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", 10 + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                        // 获取数据失败.
                        endLoading(pageNo);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.i(TAG + "获取评论列表数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Any code other than "1" is dropped silently. The dialog is closed
                            // and the refresh or load-more ends, but neither the list nor the
                            // placeholder changes.
                            if ("1".equals(code)) {
                                // Compares the raw text of data with "[]", so only an empty first
                                // page shows the placeholder. An empty later page falls through to
                                // the append branch.
                                if ("[]".equals(jsonObject.getString("data")) && pageNo == 1) {
                                    //如果没有内容,就显示默认界面
                                    defultView();

                                } else {
                                    xrvDongtaiMore.setVisibility(View.VISIBLE);
                                    emptyPurchaseLl.setVisibility(View.GONE);
                                    //如果有内容解析数据
                                    try {
                                        qiaoJiangPingjiaBean = new Gson().fromJson(response, QiaoJiangPingjiaBean.class);
                                        // Page 1 replaces both the list and the adapter, so a
                                        // refresh throws away every page loaded before it.
                                        if (pageNo == 1) {
                                            // 第一页数据
                                            data = qiaoJiangPingjiaBean.getData();
                                            qiaoJiangPingjiaAdapter = new QiaoJiangPingjiaAdapter(PingJiaMoreActivity.this, data);
                                            xrvDongtaiMore.setAdapter(qiaoJiangPingjiaAdapter);

                                            xrvDongtaiMore.refreshComplete();
                                        } else {
                                            //后面页数的数据
                                            List<QiaoJiangPingjiaBean.DataBean> nextData = qiaoJiangPingjiaBean.getData();
                                            // Appends at the end; passing data.size() as the index
                                            // gives the same result as a plain addAll.
                                            data.addAll(data.size(), nextData);
                                            qiaoJiangPingjiaAdapter.notifyDataSetChanged();
                                            // An empty later page stops the spinner and returns
                                            // before the shared completion call below.
                                            if (nextData.size() == 0) {
                                                //加载更多,但是没有数据了
                                                Toast.makeText(PingJiaMoreActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                                                xrvDongtaiMore.loadMoreComplete();
                                                myDialog.dialogDismiss();
                                                return;
                                            }
                                        }

                                        // Reached after page 1 and after a non-empty later page;
                                        // it ends the load-more state in both cases.
                                        xrvDongtaiMore.loadMoreComplete();
                                    } catch (JsonSyntaxException e) {
                                        // A body that passes the code check but doesn't match the
                                        // bean ends loading for this page like any other failure.
                                        myDialog.dialogDismiss();
                                        e.printStackTrace();
                                        Logger.e(TAG + "获取评论列表数据：数据解析异常！" + e.toString());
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
            // For example, a failed request for page 3 sets pageNo to 2, so the next onLoadMore
            // asks for page 3 again.
            pageNo = page - 1;
        }
    }

    /**
     * Hides the list and shows the placeholder; a tap on its image requests page 1 again, and a
     * non-empty result makes the list visible once more.
     */
    private void defultView() {
        xrvDongtaiMore.setVisibility(View.GONE);
        emptyPurchaseLl.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.drawable.nodata);
        emptyText.setText("没有内容，重新加载");
        // Calling setOnClickListener again replaces the previous listener, so showing the
        // placeholder several times leaves only one retry handler.
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPingjiaData(1);
            }
        });
    }

    /**
     * Wired by the generated binder, which forwards clicks on the left title-bar icon to this
     * method.
     */
    @OnClick(R.id.iv_titlebar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                AnimFinsh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

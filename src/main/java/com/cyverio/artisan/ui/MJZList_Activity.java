/*
 * Shows a paged, pull-to-refresh list of one user's works, whose id arrives as the USERID intent
 * extra. initView loads page 1 and wires the list so that pull-down reloads page 1 and pull-up
 * asks for the next page. Every request goes through getQiangJiangZuoPinData, whose callback
 * stores the parsed reply in the qiaoJiangZuopinBean field and then either replaces the list (page
 * 1) or appends to it (later pages). The pageNo field holds the last page requested: it moves
 * forward on pull-up and moves back when a request fails. An empty first page swaps the list for
 * an empty-state view that reloads page 1 when tapped.
 */
package com.cyverio.artisan.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.JiangWuAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.QiaoJiangZuopinBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 匠作list
 */
public class MJZList_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    /**
     * Page name passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so both
     * calls use the same name.
     */
    private final String mPageName = "MJZList_Activity";
    private final String TAG = "MJZList_Activity";
    TextView title;
    private PullToRefreshListView mPullRefreshListView;
    private LinearLayout llEmptyContent;
    private ImageView ivEmpty;
    private TextView emptyText;

    /**
     * Written by parseNetworkResponse from the latest reply and read by onResponse; it is null
     * when the reply's data field is empty or absent.
     */
    private QiaoJiangZuopinBean qiaoJiangZuopinBean;
    /**
     * Rows behind the list: created from page 1 and grown in place by later pages. The adapter is
     * built on this same list object, so notifyDataSetChanged shows appended rows.
     */
    private List<QiaoJiangZuopinBean.DataBean> qiaoJiangZuopinBeanData;
    JiangWuAdapter wuAdapter;
    private MyDialog myDialog = null;

    /**
     * Stays -1 when the USERID extra is absent, and then no request runs when the screen opens.
     */
    private long userid;
    private int offset = 0;
    private int limit = 15;

    /**
     * Last page requested. The callback's own pageNo parameter shadows it, so the callback writes
     * the field through MJZList_Activity.this.
     */
    private int pageNo = 1;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_artisan_craftsmanship);
        SharePreferenceUtil.payActivity.add(this);
    }

    @Override
    public void initView() {
        mPullRefreshListView = findViewById(R.id.zListView1);
        ImageView ivBack = findViewById(R.id.img_back);
        ivBack.setOnClickListener(this);
        ImageView ivSopCart = findViewById(R.id.img_gouwu);
        ivSopCart.setVisibility(View.INVISIBLE);
        title = findViewById(R.id.title);


        title.setText("匠作展示");

        llEmptyContent = findViewById(R.id.empty_purchase_ll);
        ivEmpty = findViewById(R.id.empty_image);
        emptyText = findViewById(R.id.empty_text);
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // BOTH enables pull-down and pull-up, which the listener below maps to reload and next
        // page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        userid = getIntent().getLongExtra("USERID", -1);

        if (userid != -1) {
            getQiangJiangZuoPinData(1);
        }

        /**下拉刷新，上拉加载**/
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Reset before the request so that a later pull-up counts on from page 1.
                pageNo = 1;
                getQiangJiangZuoPinData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The field moves forward before the call, so each pull-up asks for the page after
                // the last one requested. Pull-down sets the field back to 1.
                if (qiaoJiangZuopinBeanData == null) {
                    // With no page 1 loaded yet, a pull-up loads page 1 instead of moving on;
                    // without this, addAll in onResponse would run on a null list.
                    pageNo = 1;
                    getQiangJiangZuoPinData(1);
                    return;
                }
                getQiangJiangZuoPinData(++pageNo);
            }
        });


    }


    /**
     * Posts a request for one page with the token header, the user id, and the location and
     * district from spUtil; pageSize is fixed at 10. The loading dialog shown here is dismissed on
     * every callback path.
     */
    private void getQiangJiangZuoPinData(final int pageNo) {

        myDialog.dialogShow();

        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_ZUOPIN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", userid + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "10")
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude())
                .addParams("districtId", spUtil.getDistrictId())
                .build().execute(new Callback<QiaoJiangZuopinBean>() {
            // Raw data field of the reply, used only to decide whether to run the full parse.
            private String data;

            @Override
            public QiaoJiangZuopinBean parseNetworkResponse(Response response, int id) throws Exception {

                myDialog.dialogDismiss();
                Logger.d(TAG, "idparse" + id);
                Logger.d(TAG, response.toString());
                String string = response.body().string();
                Logger.json(TAG, string);
                // fastjson reads the reply once to check its data field. Only a non-empty data
                // field leads to the Gson parse; otherwise the bean field stays null and
                // onResponse only ends the refresh.
                JSONObject jsonObject = JSONObject.parseObject(string);
                data = jsonObject.getString("data");
                qiaoJiangZuopinBean = null;
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    qiaoJiangZuopinBean = gson.fromJson(string, QiaoJiangZuopinBean.class);
                }

                // The parsed bean goes to the field, not to the return value, so onResponse
                // receives null and reads the field instead.
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                myDialog.dialogDismiss();
                mPullRefreshListView.onRefreshComplete();
                // Undo the pull-up increment so the next pull-up asks for the same page again. If
                // the field reached 3 and that request failed, it drops back to 2, and the next
                // pull-up raises it to 3 again. Page 1 needs no undo.
                if (pageNo > 1) {
                    MJZList_Activity.this.pageNo = pageNo - 1;
                }
                Logger.d(TAG, "服务器异常");
                Logger.d(TAG, "e" + e.toString());
            }

            @Override
            public void onResponse(QiaoJiangZuopinBean response, int id) {

                myDialog.dialogDismiss();

                if (qiaoJiangZuopinBean != null) {
                    // Page 1 replaces the list and builds a new adapter; any later page appends to
                    // the existing list.
                    if (pageNo == 1) {
                        qiaoJiangZuopinBeanData = qiaoJiangZuopinBean.getData();
                        if (qiaoJiangZuopinBeanData.size() == 0) {
                            defaultView();
                            mPullRefreshListView.onRefreshComplete();
                        } else {
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            llEmptyContent.setVisibility(View.GONE);
                            wuAdapter = new JiangWuAdapter(MJZList_Activity.this, qiaoJiangZuopinBeanData);
                            mPullRefreshListView.setAdapter(wuAdapter);
                            myRefreshComplete();
                        }
                    } else {

                        List<QiaoJiangZuopinBean.DataBean> dataBeanList = qiaoJiangZuopinBean.getData();
                        // Appending at size() adds to the end of the list the adapter already
                        // holds. An empty page adds nothing and only shows the no-more-data toast.
                        qiaoJiangZuopinBeanData.addAll(qiaoJiangZuopinBeanData.size(), dataBeanList);

                        myRefreshComplete();
                        if (dataBeanList.size() == 0) {
                            Toast.makeText(mContext, "没有更多数据了。", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    mPullRefreshListView.onRefreshComplete();
                }
            }

            // Waits 500 ms, then notifies the adapter and ends the refresh animation; wuAdapter is
            // still null until a non-empty page 1 has arrived.
            private void myRefreshComplete() {
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (wuAdapter != null) {
                            wuAdapter.notifyDataSetChanged();
                        }
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    /**
     * 请求不到数据的view
     */
    private void defaultView() {
        mPullRefreshListView.setVisibility(View.GONE);
        llEmptyContent.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.nodata);
        emptyText.setText("没有内容，重新加载");
        // Tapping the empty image retries page 1 only.
        ivEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                getQiangJiangZuoPinData(1);
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                AnimFinsh();
                break;

        }
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onPause() {

        super.onPause();
        // Pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {

        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }



}

/*
 * Shows a pull-to-refresh list of recommended craft items, fetched page by page from a server POST
 * that carries the stored longitude, latitude, district and token. initView sets up the views and
 * loads page 1. Pulling down reloads page 1, and pulling up advances the shared pageNum and
 * fetches the next page. A page 1 result replaces the list and, if not empty, goes to GetDataTask,
 * which builds the adapter after a half-second delay; later pages are appended to that same list.
 * When page 1 is empty, or fails before any adapter exists, defaultView swaps the list for an
 * empty panel that reloads when tapped.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.CraftsmanshipAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.home.TuiJianJiangRenBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MArtisan_Craftsmanship_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    private static final String TAG = MArtisan_Craftsmanship_Activity.class.getSimpleName();
    private final String mPageName = "MArtisan_Craftsmanship_Activity";
    private String httpUrl;
    private LinearLayout llEmptyContent;
    private ImageView ivEmpty;
    private TextView emptyText;
    /**
     * Current page, starting at 1. The refresh listener changes it, and the error handler rolls it
     * back when a later page fails.
     */
    private int pageNum;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Backing list of the adapter once GetDataTask has built it. A page 1 response replaces it and
     * later pages append to it, so appending needs an earlier page 1 response to have set it.
     */
    private List<TuiJianJiangRenBean.DataBean> data;
    /**
     * Null until the first non-empty page 1 has been shown; onError checks it to choose between
     * ending the refresh and showing the empty panel.
     */
    CraftsmanshipAdapter craftsmanshipAdapter;
    private MyDialog myDialog=null;
    private int offset = 0;
    private int limit = 15;
    private ImageView iv_shopping_cart;
    TextView title;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_artisan_craftsmanship);
    }

    @Override
    public void initView() {
        llEmptyContent = (LinearLayout) findViewById(R.id.empty_purchase_ll);
        iv_shopping_cart = (ImageView) findViewById(R.id.img_gouwu);
        iv_shopping_cart.setOnClickListener(this);
        ivEmpty = (ImageView)findViewById(R.id.empty_image);
        emptyText = (TextView)findViewById(R.id.empty_text);
        title = (TextView)findViewById(R.id.title);
        title.setText("匠心匠作");
        mPullRefreshListView=(PullToRefreshListView)findViewById(R.id.zListView1);
        findViewById(R.id.img_back).setOnClickListener(this);
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // BOTH enables the pull-down gesture (reload page 1) and the pull-up gesture (next page).
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pageNum = 1;
        initData(pageNum);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                initData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request is sent; onError steps it back if that page fails,
                // so the next pull-up asks for the same page again.
                pageNum ++;
                initData(pageNum);
            }
        });
    }
    /**
     * The parameter shadows the pageNum field. The callbacks test the parameter's value, so
     * onError has to qualify the field explicitly to roll it back.
     */
    private void initData(final int pageNum) {
        Map<String, String> params = new HashMap<String, String>();
        // Shown for every request and dismissed once a response arrives or an error is reported.
        myDialog.dialogShow();
        httpUrl= HttpConstant.HOME_TUIJIANG_JIANGZUO;
        params.put("gpsX", spUtil.getLongitude());
        params.put("gpsY", spUtil.getLatitude());
        params.put("districtId", spUtil.getDistrictId());
        // pageNo is 1-based, and each request asks the server for 10 items.
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        OkHttpUtils.post()
                .url(httpUrl)
                .addHeader("token", spUtil.getOneyKey())
                .params(params)
                .build()
                .execute(new Callback<TuiJianJiangRenBean>() {
                    @Override
                    public TuiJianJiangRenBean parseNetworkResponse(Response response, int id) throws Exception {
                        // Closes the loading dialog as soon as a response arrives, before the body
                        // is read and parsed with Gson into the bean.
                        myDialog.dialogDismiss();
                        Logger.d(TAG, "idparse" + id);
                        Logger.d(TAG, response.toString());
                        String string = response.body().string();
                        Logger.json(TAG, string);
                        TuiJianJiangRenBean tuiJianJiangRenBean = new Gson().fromJson(string, TuiJianJiangRenBean.class);
                        return tuiJianJiangRenBean;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());
                        myDialog.dialogDismiss();
                        // A later page failed, so step the field back: with pageNum 3 failing, the
                        // field returns to 2 and the next pull-up requests 3 again. If page 1
                        // fails while a list is shown, that list is kept; with no adapter yet, the
                        // empty panel appears.
                        if (pageNum != 1) {
                            MArtisan_Craftsmanship_Activity.this.pageNum--;
                            mPullRefreshListView.onRefreshComplete();
                        } else if (craftsmanshipAdapter != null) {
                            mPullRefreshListView.onRefreshComplete();
                        } else {
                            defaultView();
                        }
                    }

                    @Override
                    public void onResponse(TuiJianJiangRenBean response, int id) {
                        // Page 1 covers the first load, a pull-down and a retry from the empty
                        // panel; an empty result shows the empty panel instead of the list.
                        if(pageNum == 1){
                            data = response.getData();
                            if(data.size() == 0){
                                defaultView();

                            }else{
                                mPullRefreshListView.setVisibility(View.VISIBLE);
                                llEmptyContent.setVisibility(View.GONE);
                                // Adapter creation goes through GetDataTask, which builds a new
                                // adapter over this list after a half-second delay.
                                new GetDataTask(data).execute();
                            }
                        }else{
                            List<TuiJianJiangRenBean.DataBean> nextData = response.getData();
                            // Appends to the list the adapter already holds, e.g. a 10-item page 1
                            // plus a 10-item page 2 gives 20 rows. An empty page leaves the list
                            // unchanged and shows a no-more-data toast.
                            data.addAll(data.size(),nextData);
                            craftsmanshipAdapter.notifyDataSetChanged();
                            if(nextData.size() == 0) {
                                CustomToast.ImageToast(MArtisan_Craftsmanship_Activity.this, mContext.getString(R.string.no_recommend_data), Toast.LENGTH_SHORT);
                                mPullRefreshListView.onRefreshComplete();

                            }
                            myDialog.dialogDismiss();
                            try {
                                // Waits half a second before ending the pull-up refresh animation.
                                Thread.sleep(500);//休眠半秒
                            } catch (InterruptedException e) {
                            }
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }
                });

    }

    /**
     * Hides the list and shows the no-data image and text. The image gets a tap listener that
     * requests page 1 again.
     */
    private void defaultView() {
        mPullRefreshListView.setVisibility(View.GONE);
        llEmptyContent.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.nodata);
        emptyText.setText("没有内容，重新加载");
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData(1);

            }
        });
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                AnimFinsh();
                break;
            case R.id.img_gouwu:
                // The tap goes through only when isNotFastDoubleClick() returns true. A logged-in
                // user goes to the cart; anyone else goes to the login screen with a custom
                // transition.
                if (isNotFastDoubleClick()) {
                    if (spUtil.isLogin()) {
                        Intent intent = new Intent(mContext, MShopcartActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MLogin_Activity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                    }
                }
                break;
        }
    }
    /**
     * Sleeps half a second on a background thread, then on the main thread builds a fresh adapter
     * over the given list, attaches it and ends the refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        private final List<TuiJianJiangRenBean.DataBean> dataList;

        public GetDataTask(List<TuiJianJiangRenBean.DataBean> data) {
            dataList = data;
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A new adapter is made on every non-empty page 1 load, so a pull-down replaces both
            // the previous adapter and its list.
            craftsmanshipAdapter=new CraftsmanshipAdapter(MArtisan_Craftsmanship_Activity.this,dataList);
            mPullRefreshListView.setAdapter(craftsmanshipAdapter);
            craftsmanshipAdapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
        }
    }
    /**
     * Ends page tracking under mPageName before the session pause; onResume starts both again in
     * the reverse order.
     */
    @Override
    public void onPause() {
        super.onPause();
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

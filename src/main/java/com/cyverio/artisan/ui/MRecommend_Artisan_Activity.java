/*
 * Shows a paged, pull-to-refresh list of recommended entries loaded by POST request, with a cart
 * button and an empty-state view that offers a reload. initView wires the views, requests page 1
 * and installs the pull listeners: pulling down reloads page 1, and pulling up asks for the next
 * page through the shared pageNum field. A page-1 response replaces the data list and hands it to
 * GetDataTask, which builds the adapter after a short background wait; later pages are appended to
 * data and the adapter is notified. While the screen is started, EventBus events with code 2
 * update one item in the adapter, and finish posts a code-2 event of its own.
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
import com.cyverio.artisan.adapter.RecommendAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.home.TuiJianJiangRenBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MRecommend_Artisan_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    private String TAG = "MRecommend_Artisan_Activity";
    private PullToRefreshListView mPullRefreshListView;
    ImageView iv_shopping_cart;
    /**
     * Holds every loaded page; page 1 replaces it, and later pages are appended to it before the
     * adapter is notified.
     */
    private List<TuiJianJiangRenBean.DataBean> data;
    RecommendAdapter recommendAdapter;
    private final String mPageName = "MRecommend_Artisan_Activity";
    private MyDialog myDialog = null;
    private int offset = 0;
    private int limit = 15;
    /**
     * Last page requested: set to 1 on a first load, reload or retry, and pre-incremented on each
     * pull-up.
     */
    private int pageNum;
    /**
     * Position taken from the last code-2 event that was handled.
     */
    private String otherPosition;
    private TextView emptyText;
    private ImageView ivEmpty;
    private LinearLayout llEmptyContent;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_recommend_artisan);
    }

    @Override
    public void initView() {

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView1);
        iv_shopping_cart = (ImageView) findViewById(R.id.img_gouwu);
        llEmptyContent = (LinearLayout) findViewById(R.id.empty_purchase_ll);
        ivEmpty = (ImageView) findViewById(R.id.empty_image);
        emptyText = (TextView) findViewById(R.id.empty_text);

        iv_shopping_cart.setOnClickListener(this);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        back.setOnClickListener(this);

        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // BOTH turns on pull-down and pull-up, so the two callbacks below can fire.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pageNum = 1;
        // The first load runs before the refresh listener is attached.
        initData(pageNum);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                initData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment advances the field before the request, so with pageNum at 1 this
                // asks for page 2 and leaves pageNum at 2.
                initData(++pageNum);
            }
        });
    }

    /**
     * The parameter hides the pageNum field, so the callback below branches on the page this call
     * requested, not on the field's current value.
     */
    private void initData(int pageNum) {
        Logger.i("gpsX=" + spUtil.getLongitude());
        Logger.i("gpxY=" + spUtil.getLatitude());
        myDialog.dialogShow();
        // The page number is sent as a string with a fixed page size of "10", plus the stored
        // token, coordinates and district id.
        OkHttpUtils.post().url(HttpConstant.HOME_TUIJIANG_JIANGREN).
                addHeader("token", spUtil.getOneyKey()).
                addParams("pageNo", pageNum + "").
                addParams("pageSize", "10").
                addParams("gpsX", spUtil.getLongitude()).
                addParams("gpxY", spUtil.getLatitude()).
                addParams("districtId", spUtil.getDistrictId()).
                build().
                execute(new Callback<TuiJianJiangRenBean>() {

                    @Override
                    public TuiJianJiangRenBean parseNetworkResponse(Response response, int id) throws Exception {
                        // The loading dialog is closed before the body is read, so it also closes
                        // when parsing throws.
                        myDialog.dialogDismiss();
                        Logger.d(TAG, "idparse" + id);
                        Logger.d(TAG, response.toString());
                        String responseStr = response.body().string();
                        Logger.json(TAG, responseStr);
                        // Gson maps the whole body onto TuiJianJiangRenBean, and that object is
                        // what onResponse receives.
                        TuiJianJiangRenBean tuiJianJiangRenBean = new Gson().fromJson(responseStr, TuiJianJiangRenBean.class);
                        return tuiJianJiangRenBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());
                        myDialog.dialogDismiss();
                        // A failed request falls back to the empty view, whose image starts a
                        // page-1 reload.
                        defaultView();

                    }

                    @Override
                    public void onResponse(final TuiJianJiangRenBean response, int id) {
                        if (pageNum == 1) {
                            data = response.getData();
                            // An empty first page switches to the empty view instead of building
                            // an adapter.
                            if (data.size() == 0) {
                                defaultView();
                            } else {
                                mPullRefreshListView.setVisibility(View.VISIBLE);
                                llEmptyContent.setVisibility(View.GONE);
                                new GetDataTask(data).execute();
                            }
                        } else {
                            List<TuiJianJiangRenBean.DataBean> nextData = response.getData();
                            // Inserting at index size() appends the new page to the end of the
                            // shared list.
                            data.addAll(data.size(), nextData);
                            recommendAdapter.notifyDataSetChanged();
                            // A later page with no entries shows a toast that there is no more
                            // data.
                            if (nextData.size() == 0) {
                                CustomToast.ImageToast(MRecommend_Artisan_Activity.this, mContext.getString(R.string.no_recommend_data), Toast.LENGTH_SHORT);
                                mPullRefreshListView.onRefreshComplete();
                            }
                            myDialog.dialogDismiss();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Waits 500 ms in doInBackground, then, in onPostExecute, builds a new adapter over the list
     * it was given, attaches it and ends the refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        private final List<TuiJianJiangRenBean.DataBean> dataList;

        public GetDataTask(List<TuiJianJiangRenBean.DataBean> data) {
            this.dataList = data;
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

            // Every page-1 load creates a fresh adapter; onResponse for later pages and the event
            // handler reuse the adapter created here.
            recommendAdapter = new RecommendAdapter(MRecommend_Artisan_Activity.this, dataList);
            mPullRefreshListView.setAdapter(recommendAdapter);
            recommendAdapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the activity's life, so registration is skipped when this
        // instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events arrive only between onStart and
        // onStop.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {

        // Only code 2 is handled, and only when the event reports a click; the adapter then gets
        // the click state, the operation state and the position.
        if (event.getEvent() == 2) {
            otherPosition = event.getPosition();
            boolean onClickState = event.isOnClickState();
            if (onClickState) {
                boolean operaState = event.isOperaState();
                recommendAdapter.setItemData(onClickState, operaState, otherPosition);
                recommendAdapter.notifyDataSetChanged();
                Logger.d(TAG, "position:" + otherPosition + "operaState:" + operaState);

            }
        }
    }

    @Override
    public void initLinstener() {

    }


    /**
     * Hides the list, shows the no-data image and text, and makes the image act as a reload
     * button.
     */
    private void defaultView() {
        mPullRefreshListView.setVisibility(View.GONE);
        llEmptyContent.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.nodata);
        emptyText.setText("没有内容，重新加载");
        // Each call replaces the previous listener. A tap resets the pageNum field and reloads as
        // page 1.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                initData(1);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted with code 2 after the activity is finished.
        RememberIndex rememberIndex = new RememberIndex(2);
        EventBus.getDefault().post(rememberIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AnimFinsh();
                break;
            case R.id.img_gouwu:
                // The action goes ahead only when isNotFastDoubleClick() returns true.
                if (isNotFastDoubleClick()) {
                    // A logged-in user goes to the cart; otherwise the login screen opens with a
                    // custom transition.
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
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-end call here pairs with the page-start call in onResume, so each visible
        // period is recorded under mPageName.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking for mPageName each time the activity returns to the foreground.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);

    }
}

/*
 * Lets the user pick a specialty in two levels and returns the choice to the caller. initView
 * reads the PAGETYPE and POSITION extras and requests the children of PAGETYPE. That reply fills
 * data1, and the row at selectIndex is used to request its own children into data2, after which
 * both list adapters are built. Tapping a left row clears the right list and requests that row's
 * children. Tapping a right row puts its parent id, id, name and the left index into a result
 * intent and finishes. Both requests send the stored token, and a third-level reply is dropped
 * unless it still belongs to the selected left row.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.MyListViewAdapter1;
import com.cyverio.artisan.adapter.ThirdCateAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.HomeFenleiListBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:专业领域
 */

public class MSpecialized_Field_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    private final String mPageName = "MSpecialized_Field_Activity";
    /**
     * The token is read once in initView and sent as the token header on both requests.
     */
    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;
    private MyListViewAdapter1 adapter1;
    private ThirdCateAdapter adapter2;
    private ListView mListView1, mListView2;
    /**
     * Index into data1 of the highlighted left row; it is shared by both request callbacks, the
     * left adapter, the click handlers and the result intent.
     */
    private int selectIndex = 0;

    List<HomeFenleiListBean.DataBean> data1 = new ArrayList<>();
    List<HomeFenleiListBean.DataBean> data2 = new ArrayList<>();

    ImageView img_back;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_specialized_field);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        mListView1 = (ListView) findViewById(R.id.list_item_1);
        mListView2 = (ListView) findViewById(R.id.list_item_2);
        String pagetype = getIntent().getStringExtra("PAGETYPE");
        // POSITION gives the left row to select at first; it is used as an index into data1 once
        // the first reply arrives.
        selectIndex = getIntent().getIntExtra("POSITION", -1);
        Logger.i("PAGETYPE=" + pagetype);
        Logger.i("selectIndex=" + selectIndex);

        getFeiLeiListData(pagetype);
    }

    /**
     * 获取分级的列表
     */
    private void getFeiLeiListData(String str) {
        // parentId is the PAGETYPE extra. The JSON is parsed with Gson in parseNetworkResponse,
        // and onResponse receives the parsed bean.
        OkHttpUtils.post().url(HttpConstant.HOME_FENLEI_LIST).addHeader("token", X_API_KEY).addParams("parentId", str).build().execute(new com.zhy.http.okhttp.callback.Callback<HomeFenleiListBean>() {
            @Override
            public HomeFenleiListBean parseNetworkResponse(Response response, int id) throws Exception {
                String respon = response.body().string();
                Logger.i("response1=" + respon);
                return new Gson().fromJson(respon, HomeFenleiListBean.class);
            }

            // A failed first-level request is ignored, so neither list ever gets an adapter.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HomeFenleiListBean response, int id) {
                // An empty first level stops here: no third-level request is made and no adapters
                // are set.
                if (response.getData().size() != 0) {
                    data1 = response.getData();
                    // Flag "1" marks this first load, whose reply builds both adapters; taps on
                    // left rows use "2", which only refills the right list.
                    getThirdType(data1.get(selectIndex).getId(), "1");
                }
            }
        });
    }

    /**
     * 第三级列表
     */
    private void getThirdType(final String thirdId, final String flag) {
        OkHttpUtils.post().url(HttpConstant.THIRD_CRAFTSMAN).addHeader("token", X_API_KEY).addParams("parentId", thirdId).build().execute(new com.zhy.http.okhttp.callback.Callback<HomeFenleiListBean>() {
            @Override
            public HomeFenleiListBean parseNetworkResponse(Response response, int id) throws Exception {
                String respon = response.body().string();
                Logger.i("response2=" + respon);
                return new Gson().fromJson(respon, HomeFenleiListBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure, only a request made by a tap clears the right list, and only while
                // its row is still selected. The first load, flag "1", is excluded because
                // adapter2 does not exist until setLeftFenleiAdapter runs.
                if (!flag.equals("1") && thirdId.equals(data1.get(selectIndex).getId())) {
                    data2 = new ArrayList<>();
                    adapter2.setData(data2);
                    adapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(HomeFenleiListBean response, int id) {
                // Drops stale replies: if the user tapped another row while this request was in
                // flight, the ids no longer match and the reply is thrown away. For example, tap
                // row 2, then row 5 before row 2 replies; row 2's reply is dropped and only row
                // 5's fills the list.
                if (!thirdId.equals(data1.get(selectIndex).getId())) {
                    return;
                }
                if (flag.equals("1")) {
                    data2 = response.getData();
                    setLeftFenleiAdapter();
                } else {
                    data2 = response.getData();
                    adapter2.setData(data2);
                    // Setting the adapter again makes the ListView rebuild from the new data and
                    // start at the top.
                    mListView2.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds both adapters from the current data1, data2 and selectIndex, and installs both click
     * handlers. It is called only from the first third-level reply, so no row responds to taps
     * before then.
     */
    private void setLeftFenleiAdapter() {
        adapter1 = new MyListViewAdapter1(data1, mContext, selectIndex);
        adapter2 = new ThirdCateAdapter(mContext);
        adapter2.setData(data2);
        mListView1.setAdapter(adapter1);
        mListView2.setAdapter(adapter2);

        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps selectIndex, the highlighted row, the scroll position and the emptied
                // second list in step before requesting that item's third level.
                selectIndex = i;
                data2 = new ArrayList<>();
                adapter2.setData(data2);
                adapter2.notifyDataSetChanged();
                adapter1.setIndex(i);
                adapter1.notifyDataSetChanged();
                mListView1.smoothScrollToPositionFromTop(i, 0);
                getThirdType(data1.get(i).getId(), "2");
            }
        });
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ids are passed as strings; secondClassify carries the chosen item's parent id
                // and thirdClassify its own id.
                Intent resultIntent = new Intent();
                resultIntent
                        .putExtra("secondClassify", String.valueOf(data2.get(i).getParentId()));
                resultIntent
                        .putExtra("thirdClassify", String.valueOf(data2.get(i).getId()));
                resultIntent
                        .putExtra("classifyName", data2.get(i).getClassifyName());
                resultIntent
                        .putExtra("selectIndex", selectIndex);
                // The result code is MApplyThree_Activity.DATATAG rather than RESULT_OK, and the
                // activity closes right after.
                setResult(MApplyThree_Activity.DATATAG, resultIntent);
                finish();
            }
        });
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Going back closes the page without setting a result.
                AnimFinsh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }
}

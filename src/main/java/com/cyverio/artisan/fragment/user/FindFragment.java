/*
 * Loads a paged feed from one of two endpoints chosen by pageType and shows it in a
 * pull-to-refresh list. Type 0 is the latest feed; type 1 is followed content and needs login.
 * When there is nothing to show, an empty-state view replaces the list. initListView requests the
 * first page and wires pull-down to page 1 and pull-up to the next page. getDongTaiData posts the
 * request: page 1 builds a new DynamicAdapter over the returned list, and later pages append to
 * that same list. While started, RememberIndex events from EventBus update one item's like data in
 * the adapter.
 */
package com.cyverio.artisan.fragment.user;

import android.content.Intent;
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
import com.cyverio.artisan.adapter.DynamicAdapter;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.Dynamic;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.find.FindDongtaiBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MFindTab_Activity;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.util.AnimationUtil;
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

public class FindFragment extends FragmentBase {
    PullToRefreshListView mPullRefreshListView;

    private final String mPageName = "FindFragment";

    private Handler handler = new Handler();

    private static final String TAG = "FindFragment";
    /**
     * Position string from the last RememberIndex event, passed unchanged to the adapter.
     */
    private String otherPosition;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    DynamicAdapter adapter;

    private ArrayList<Dynamic> list = new ArrayList<>();

    /**
     * getDongTaiData's parameter shadows this field, so the callbacks write rollbacks through
     * FindFragment.this.pageNo.
     */
    private int pageNo = 1;
    /**
     * Defaults to 0 (latest feed) and is overwritten on every getDongTaiData call, so pulls reuse
     * the last type requested.
     */
    private int pageType;
    public int limit = 15;

    private MyDialog myDialog = null;
    /**
     * Null until a page-1 response arrives; it is the list the current adapter was built over, and
     * later pages append to it.
     */
    private List<FindDongtaiBean.DataBean> data;

    private String X_API_KEY;

    DataLayout common_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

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

    protected SharePreferenceUtil spUtil;

    private void initListView() {
        spUtil = mApplication.getSpUtil();

        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        emptyView = (LinearLayout) findViewById(R.id.empty_purchase_ll);
        emptyImage = (ImageView) findViewById(R.id.empty_image);
        emptyText = (TextView) findViewById(R.id.empty_text);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Both directions are enabled from the start, so pull-up can run before any data has
        // loaded.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The first load uses the default pageType and page 1, and runs before the refresh
        // listener is attached.
        getDongTaiData(pageType, 1);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getDongTaiData(pageType, pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; the server-code and parse-failure paths step it
                // back for pages above 1.
                pageNo++;
                getDongTaiData(pageType, pageNo);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice when onStart runs again; EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop means events posted while the fragment is stopped are not
        // applied to the adapter.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex info) {
        // Only event 1 with the click state set changes anything, and it assumes a page-1 response
        // has already created adapter.
        if (info.getEvent() == 1) {
            otherPosition = info.getPosition();
            Logger.d(TAG, "position:" + otherPosition);
            boolean onClickState = info.isOnClickState();
            if (onClickState) {
                boolean operaState = info.isOperaState();
                boolean doubleOnClick = info.isDoubleOnClick();
                int count = info.getCount();
                //修改点赞数和点赞用户
                adapter.setItemData(onClickState, operaState, doubleOnClick, otherPosition, count);
                adapter.notifyDataSetChanged();
                Logger.d(TAG, "position:" + otherPosition + "operaState:" + operaState + "count:" + count);
            }
        }
    }

    /**
     * Hides the list and shows the empty view. Tapping the image retries the same type and page;
     * types other than 0 and 1 keep whatever image and text were there.
     */
    private void defaultView(final int pagetype, final int pageno) {
        mPullRefreshListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        //根据页面类型显示空状态
        if (pagetype == 0) {
            emptyImage.setImageResource(R.drawable.nodata);
            emptyText.setText("没有内容，重新加载");
        } else if (pagetype == 1) {
            emptyImage.setImageResource(R.drawable.ic_no_attdata);
            emptyText.setText("您还没有关注任何内容哦");
        }
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDongTaiData(pagetype, pageno);
            }
        });
    }

    //获取动态数据
    public void getDongTaiData(final int pageType, final int pageNo) {
        Logger.i(TAG, "pageNo:" + pageNo);
        // Stored first so the refresh listener reuses this type on later pulls.
        this.pageType = pageType;
        myDialog.dialogShow();
        String url = HttpConstant.GET_ZUIXIN_DONGTAI;
        // Types other than 0 and 1 keep the latest-feed URL assigned above.
        if (pageType == 0) {//最新动态
            url = HttpConstant.GET_ZUIXIN_DONGTAI;
        } else if (pageType == 1) {//已关注动态先判断登录否
            // Without login no request is sent: the login screen opens, the host activity (which
            // must be an MFindTab_Activity) switches tab, and any loaded data is cleared.
            boolean login = spUtil.isLogin();
            if (!login) {
                getActivity().startActivity(new Intent(getActivity(), MLogin_Activity.class));
                AnimationUtil.setLayout(R.anim.activity_open01, R.anim.activity_close01);
                MFindTab_Activity mFindTab_activity = (MFindTab_Activity) getActivity();
                mFindTab_activity.switchTab();
                myDialog.dialogDismiss();
                // data stays null until a page-1 response, so it is cleared only if something was
                // loaded.
                if (data != null) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            url = HttpConstant.GET_YIGUANZHU_DONGTAI;
        }
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("pageNo", "" + pageNo)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failure shows the empty view for the requested type and page, even
                        // when earlier pages are on screen, so tapping the image retries that
                        // page.
                        defaultView(pageType, pageNo);
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        // The dialog is closed first, so a detached fragment still ends up with no
                        // dialog showing.
                        if (getActivity() == null) {
                            return;
                        }
                        Logger.json(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Other codes close the dialog, end the refresh indicator and leave the
                            // list as it was.
                            if ("1".equals(code)) {
                                String dataString = jsonObject.getString("data");
                                // Compares the raw data text, so only an empty page 1 shows the
                                // empty view. An empty later page falls through and triggers the
                                // no-more toast below.
                                if ("[]".equals(dataString) && pageNo == 1) {
                                    defaultView(pageType, pageNo);
                                } else {
                                    mPullRefreshListView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    try {
                                        FindDongtaiBean findDongtaiBean = new Gson().fromJson(response, FindDongtaiBean.class);
                                        // Page 1 replaces data and creates a new adapter, so a
                                        // pull-down rebuilds the list instead of appending to it.
                                        if (pageNo == 1) {
                                            data = findDongtaiBean.getData();
                                            adapter = new DynamicAdapter((BaseActivity) getActivity(), mPullRefreshListView, data, pageType);
                                            mPullRefreshListView.setAdapter(adapter);
                                            myRefreshComplete();
                                        } else {
                                            List<FindDongtaiBean.DataBean> nextData = findDongtaiBean.getData();
                                            // Appending requires data from an earlier page-1 load;
                                            // the adapter sees the new rows after the delayed
                                            // notify.
                                            data.addAll(data.size(), nextData);
                                            myRefreshComplete();
                                            if (nextData.size() == 0) {
                                                Toast.makeText(getActivity(), "已经没有了，请待会来看看吧~", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        Logger.e(TAG, "获取最新动态列表，数据解析异常");
                                        // Example: a parse failure on page 4 sets the field back
                                        // to 3, so the next pull-up requests page 4 again.
                                        if (pageNo > 1) {
                                            FindFragment.this.pageNo = pageNo - 1;
                                        }
                                        mPullRefreshListView.onRefreshComplete();
                                        Toast.makeText(getActivity(), "获取最新动态列表，数据解析异常。", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if (pageNo > 1) {
                                    FindFragment.this.pageNo = pageNo - 1;
                                }
                                mPullRefreshListView.onRefreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (pageNo > 1) {
                                FindFragment.this.pageNo = pageNo - 1;
                            }
                            mPullRefreshListView.onRefreshComplete();
                            Toast.makeText(getActivity(), "获取最新动态列表，数据解析异常。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Waits 500 ms before notifying the adapter and ending the refresh; it reads
                    // the adapter field when the runnable runs, after page 1 has replaced it.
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
}

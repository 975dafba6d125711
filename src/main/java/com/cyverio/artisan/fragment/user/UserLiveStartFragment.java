/*
 * Lists live sessions fetched page by page from the LIVE_LIST endpoint with status 0 in a
 * pull-to-refresh list, with the same setup, paging and redraw flow as the playback fragment. A
 * row tap only checks the entry's ids and RTMP URL and shows a toast: an address-error toast if
 * any is missing, otherwise a toast saying the session has not started. initListView shows the
 * dialog and loads page 1; getliveListFromServer merges each page into myList according to pageNo,
 * which pull gestures reset or advance and failures roll back.
 */
package com.cyverio.artisan.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.user.UserLiveAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.video.ArtisanLiveBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*用户开始直播Fragment*/
public class UserLiveStartFragment extends FragmentBase implements UserLiveAdapter.ConvertViewClickInterface {

    DataLayout common_data;
    PullToRefreshListView mPullRefreshListView;
    protected SharePreferenceUtil spUtil;
    /**
     * Same Umeng page name as the playback fragment, so both fragments are counted as one page.
     */
    private final String mPageName = "User_LiveList_Activity";//友盟统计页面名称

    private String X_API_KEY;
    private UserLiveAdapter.ConvertViewClickInterface convertViewClickInterface;
    /**
     * Holds the delayed list redraws; onDestroy removes all of them so none runs after the
     * fragment is destroyed.
     */
    private Handler handler = new Handler();
    private List<ArtisanLiveBean.DataBean> myList = new ArrayList<>();
    /**
     * pageNo starts at 1 and is sent with each request; pageSize stays 10.
     */
    private int pageNo = 1, pageSize = 10;
    private MyDialog myDialog = null;
    UserLiveAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }

    /***
     * 初始化
     */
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
        // myDialog is only set in initListView, so this relies on onActivityCreated having run
        // before destruction.
        myDialog.dialogDismiss();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 初始化直播列表ui
     */
    private void initListView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Starts with pull-down only; pull-up is enabled after a page that contains rows.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new UserLiveAdapter(getActivity());
        adapter.setConvertViewClickInterface(this);
        mPullRefreshListView.setAdapter(adapter);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, which makes the response replace the list.
                pageNo = 1;
                getliveListFromServer();
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request; error and non-success paths step it back.
                pageNo++;
                getliveListFromServer();
            }

        });

        // The dialog covers the first load and is dismissed by whichever outcome arrives.
        myDialog.dialogShow();
        getliveListFromServer();

    }

    /**
     * 点击回调直播地址
     */
    @Override
    public void convertViewClick(int id, String roomId, String rtmpPullUrl, String vId) {
        Logger.i("id=" + id + " roomId=" + roomId + " rtmpPullUrl=" + rtmpPullUrl);
        // Unlike the playback fragment, the check uses rtmpPullUrl instead of vId, and no request
        // is made in either branch.
        if (id == 0 || roomId.equals("") || rtmpPullUrl.equals("")) {
            CustomToast.ImageToast(getActivity(), "直播地址有误！", Toast.LENGTH_SHORT);
        } else {
            CustomToast.ImageToast(getActivity(), "匠客还未开始直播，请稍后再试", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Fetches page pageNo, merges it into myList and, after one second, redraws the list, ends the
     * refresh and picks the pull mode for the next gesture.
     */
    private void getliveListFromServer() {

        // Offline: dismiss the dialog, end the pull after the current gesture, empty the list and
        // register a retry that reloads page 1.
        if (!NetUtil.hasNetwork(getActivity())) {
            myDialog.dialogDismiss();
            mPullRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            });
            myList.removeAll(myList);
            adapter.notifyDataSetChanged();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    pageNo = 1;
                    getliveListFromServer();
                }
            });
            return;
        }

        common_data.setRight();
        // Same request as the playback list, except that status is "0".
        OkHttpUtils
                .post()
                .url(HttpConstant.LIVE_LIST)
                .addHeader("token", X_API_KEY)
                .addParams("pageNo", "" + pageNo)
                .addParams("pageSize", "" + pageSize)
                .addParams("status", "0")
                .addParams("keyword","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Rolls a failed pull-up back to the previous page; page 1 stays 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        myDialog.dialogDismiss();
                        // The refresh indicator ends one second later, matching the delay on the
                        // success path.
                        mPullRefreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 数据加载完成后，调用服mPullRefreshListView.onRefreshComplete();来提示内部状态已重置
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 1000);
                        e.printStackTrace();
                        CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Empty bodies, bodies not starting with '{', codes other than "1" and an
                        // empty data string each end the refresh and show a toast.
                        if (response.length() > 0) {
                            Logger.i("response=", response.toString());
                            if (response.toString().substring(0, 1).equals("{")) {
                                JSONObject jsonObj = JSONObject.parseObject(response);
                                String retCode = jsonObj.getString("code");
                                if (retCode.equals("1")) {
                                    String Data = jsonObj.getString("data");
                                    if (!Data.equals("")) {
                                        Gson gson = new Gson();
                                        // Gson maps the full response to ArtisanLiveBean; getData
                                        // gives this page's rows.
                                        ArtisanLiveBean liveBean = gson.fromJson(response, ArtisanLiveBean.class);
                                        List<ArtisanLiveBean.DataBean> list = liveBean.getData();

                                        // Append first, then for page 1 clear and refill, so e.g.
                                        // two loads of 10 and 3 rows give 13, and a later
                                        // pull-down that returns 10 rows leaves 10.
                                        if (list.size() > 0) {
                                            myList.addAll(list);
                                        }
                                        if (pageNo == 1) {
                                            myList.removeAll(myList);
                                            myList.addAll(list);
                                        }
                                        adapter.setListData(myList);
                                        // Redraw and mode change run one second later; pageNo is
                                        // read at that moment, not when the response arrived.
                                        handler.postDelayed(new Runnable() {
                                            public void run() {

                                                adapter.notifyDataSetChanged();
                                                // 数据加载完成后，调用服mPullRefreshListView.onRefreshComplete();来提示内部状态已重置
                                                mPullRefreshListView.onRefreshComplete();
                                                adapter.notifyDataSetChanged();

                                                // An empty page after the first disables pull-up,
                                                // then shows the end-of-data toast after another 500
                                                // ms.
                                                if (list.size() == 0 && pageNo != 1) {
                                                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                    handler.postDelayed(new Runnable() {
                                                        public void run() {
                                                            CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                        }
                                                    }, 500);

                                                } else if (list.size() == 0 && pageNo == 1) {
                                                    // No rows on page 1 shows the "no live" message; its
                                                    // click listener is empty.
                                                    common_data.setOnDataerrorClickListener(getString(R.string.user_no_live), new DataLayout.onDataerrorClickListener() {
                                                        @Override
                                                        public void onClick() {

                                                        }
                                                    });
                                                } else {
                                                    // Rows came back, so pull-up is allowed for the next
                                                    // page.
                                                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                }

                                            }
                                        }, 1000);

                                    } else {
                                        mPullRefreshListView.onRefreshComplete();
                                        CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                    }

                                } else {
                                    // The refresh is ended and a pull-up page rolled back before
                                    // the server's msg is shown.
                                    mPullRefreshListView.onRefreshComplete();
                                    if (pageNo > 1) {
                                        pageNo--;
                                    }
                                    CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                }

                            } else {
                                // For a body that does not start with '{', pageNo is not rolled
                                // back, unlike the error and non-success paths.
                                mPullRefreshListView.onRefreshComplete();
                                CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            }
                        } else {
                            mPullRefreshListView.onRefreshComplete();
                            CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                        }
                        // Every response path ends by dismissing the dialog; the delayed redraw
                        // runs later through the handler.
                        myDialog.dialogDismiss();
                    }
                });
    }

}

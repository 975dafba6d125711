/*
 * Shows the user's live-playback entries in a pull-to-refresh list, loaded page by page from the
 * LIVE_LIST endpoint with status 2, and plays an entry when its row is tapped. initListView wires
 * the adapter and the refresh listener, shows the loading dialog and requests page 1.
 * getliveListFromServer then appends rows to myList or replaces them, depending on pageNo, which
 * the pull gestures reset or advance and the failure paths roll back. A row tap reaches
 * convertViewClick, which checks the ids and calls getVideo to fetch a source URL and open
 * VideoPlayerActivity. The token read at setup goes as a header on every request.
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
import com.cyverio.artisan.ui.VideoPlayerActivity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.util.VideoCheckUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*用户直播回放Fragment*/
public class UserLivePlayBackFragment extends FragmentBase implements UserLiveAdapter.ConvertViewClickInterface {

    /**
     * Status view that is switched with setRight before each request and shows the retry or
     * empty-list prompts.
     */
    DataLayout common_data;
    PullToRefreshListView mPullRefreshListView;
    protected SharePreferenceUtil spUtil;
    /**
     * Umeng page name reported in onResume and onPause; the start-live fragment reports under the
     * same name.
     */
    private final String mPageName = "User_LiveList_Activity";//友盟统计页面名称

    private String X_API_KEY;
    private UserLiveAdapter.ConvertViewClickInterface convertViewClickInterface;
    /**
     * Created on the main thread, so the delayed list redraws posted through it run on the UI
     * thread; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    /**
     * Rows handed to the adapter: page 1 replaces its contents, later pages are appended.
     */
    private List<ArtisanLiveBean.DataBean> myList = new ArrayList<>();
    /**
     * pageNo is 1-based and is sent with every list request; pageSize is fixed at 10 rows per
     * page.
     */
    private int pageNo = 1, pageSize = 10;
    /**
     * Created in initListView and dismissed by every request outcome; onDestroy also dismisses it,
     * so it must have been created before the fragment is destroyed.
     */
    private MyDialog myDialog = null;
    UserLiveAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout is used by the start-live fragment; it must contain the
        // common_actiondata and zListView views looked up in initListView.
        return inflater.inflate(R.layout.fragment_property, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView because initListView needs the
        // inflated view and the host activity to be ready.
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
        // Ends the Umeng page span opened in onResume, so each visible period of the fragment is
        // counted once.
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
        // Passing null removes every pending runnable of this handler, so a delayed redraw cannot
        // touch the list after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 初始化直播列表ui
     */
    private void initListView() {

        spUtil = mApplication.getSpUtil();
        // The stored token is read once here and reused as the "token" header by getVideo and
        // getliveListFromServer.
        X_API_KEY = spUtil.getOneyKey();

        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);

        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Pull-up loading stays off until a page comes back with rows; the response handler then
        // switches to BOTH.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new UserLiveAdapter(getActivity());
        adapter.setConvertViewClickInterface(this);
        mPullRefreshListView.setAdapter(adapter);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, so the response replaces the whole list
                // instead of appending.
                pageNo = 1;
                getliveListFromServer();
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is advanced before the request; if it fails or the server rejects it, the
                // handlers step it back so the next pull-up asks for the same page again.
                pageNo++;
                getliveListFromServer();
            }

        });


        // Shows the loading dialog for the first load only; later pulls rely on the list's own
        // refresh indicator.
        myDialog.dialogShow();
        getliveListFromServer();


    }

    /**
     * 点击回调播放地址
     */
    @Override
    public void convertViewClick(int id, String roomId, String rtmpPullUrl, String vId) {
        Logger.i("id=" + id + " roomId=" + roomId + " rtmpPullUrl=" + rtmpPullUrl + " vId=" + vId);

        // rtmpPullUrl is only logged; playback needs a non-zero id, a non-empty roomId and a
        // non-empty vId, which getVideo sends to the server.
        if (id == 0 || roomId.equals("") || vId.equals("")) {
            CustomToast.ImageToast(getActivity(), "播放地址有误！", Toast.LENGTH_SHORT);
            return;
        }
        getVideo(id ,vId);

    }

    /**
     * Requests a playable URL for one entry (vid plus liveId) and, if the server returns a
     * non-empty origUrl that VideoCheckUtil accepts, opens VideoPlayerActivity with it and the
     * entry's liveName.
     */
    void getVideo(int id , String vId){

        // Without a network no request is made; the dialog is dismissed and a toast explains why.
        if (!NetUtil.hasNetwork(getActivity())) {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            return;
        }

        common_data.setRight();
        OkHttpUtils
                .post()
                .url(HttpConstant.GET_VIDEO)
                .addHeader("token", X_API_KEY)
                .addParams("vid", vId)
                .addParams("liveId", id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback can arrive after the fragment is detached; getActivity() is
                        // then null and nothing that needs a context may run.
                        if (getActivity() == null) {
                            return;
                        }
                        myDialog.dialogDismiss();
                        e.printStackTrace();
                        CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.length() > 0) {
                            Logger.i("response=", response.toString());
                            // Only a body whose first character is '{' is parsed as JSON; anything
                            // else gets a generic retry toast.
                            if (response.toString().substring(0, 1).equals("{")) {
                                JSONObject jsonObj = JSONObject.parseObject(response);
                                String retCode = jsonObj.getString("code");
                                // A code of "1" means success; any other code shows the server's
                                // msg text.
                                if (retCode.equals("1")) {
                                    String Data = jsonObj.getString("data");
                                    if (!Data.equals("")) {
                                        // origUrl and liveName are both read from the data object;
                                        // playback starts only when origUrl is non-null and
                                        // non-empty.
                                        String url = JSONObject.parseObject(Data).getString("origUrl");
                                        String liveName = JSONObject.parseObject(Data).getString("liveName");

                                        Logger.i("播放地址" + url);

                                        Logger.i("播放地址：liveName：" + liveName);

                                        if (url != null && !url.equals("")) {
                                            if (VideoCheckUtil.checkUrlValidate(getActivity(), url)) {
                                                VideoPlayerActivity.startActivity(getActivity(), url, liveName);
                                            }
                                        }
                                    }

                                } else {
                                    CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            }
                        } else {
                            CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                        }
                        // Every response path ends here, so the dialog is dismissed whether or not
                        // playback started.
                        myDialog.dialogDismiss();
                    }
                });

    }

    /**
     * Loads page pageNo of the list and merges it into myList, then, one second later, redraws,
     * ends the refresh gesture and picks the next pull mode.
     */
    private void getliveListFromServer() {

        if (!NetUtil.hasNetwork(getActivity())) {
            myDialog.dialogDismiss();
            // onRefreshComplete is posted rather than called directly so it runs after the current
            // gesture handling, letting the list leave its refreshing state.
            mPullRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            });
            // Offline, the list is emptied and a retry handler is registered that reloads from
            // page 1.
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
        // The status parameter is "2" here; the start-live fragment sends "0" to the same
        // endpoint.
        OkHttpUtils
                .post()
                .url(HttpConstant.LIVE_LIST)
                .addHeader("token", X_API_KEY)
                .addParams("pageNo", "" + pageNo)
                .addParams("pageSize", "" + pageSize)
                .addParams("status", "2")
                .addParams("keyword","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Rolls back the page advanced by a pull-up; e.g. a failed page 3 leaves
                        // pageNo at 2, so the next pull-up requests page 3 again. Page 1 is never
                        // rolled below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        myDialog.dialogDismiss();
                        // The refresh indicator is ended after a one-second delay, as on the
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
                        if (response.length() > 0) {
                            Logger.i("response=", response.toString());
                            if (response.toString().substring(0, 1).equals("{")) {
                                JSONObject jsonObj = JSONObject.parseObject(response);
                                String retCode = jsonObj.getString("code");
                                if (retCode.equals("1")) {
                                    String Data = jsonObj.getString("data");
                                    if (!Data.equals("")) {

                                        Gson gson = new Gson();
                                        // The whole response body is mapped to ArtisanLiveBean
                                        // with Gson; its data list holds the rows of this page.
                                        ArtisanLiveBean liveBean = gson.fromJson(response, ArtisanLiveBean.class);
                                        List<ArtisanLiveBean.DataBean> list = liveBean.getData();

                                        // Rows are appended first; for page 1 the next block then
                                        // clears and refills, so e.g. 10 rows on page 1 and 4 on
                                        // page 2 give 14 rows, and a pull-down that returns 10
                                        // rows leaves exactly 10.
                                        if (list.size() > 0) {
                                            myList.addAll(list);
                                        }
                                        if (pageNo == 1) {
                                            myList.removeAll(myList);
                                            myList.addAll(list);
                                        }
                                        // The adapter receives the same myList instance on every
                                        // load, so the notifyDataSetChanged calls in the runnable
                                        // redraw the merged rows.
                                        adapter.setListData(myList);
                                        // The redraw runs one second later, and pageNo is read
                                        // only when it runs, so a pull that changes pageNo in that
                                        // second changes which branch is taken.
                                        handler.postDelayed(new Runnable() {
                                            public void run() {

                                                adapter.notifyDataSetChanged();
                                                // 数据加载完成后，调用服mPullRefreshListView.onRefreshComplete();来提示内部状态已重置
                                                mPullRefreshListView.onRefreshComplete();
                                                adapter.notifyDataSetChanged();

                                                // An empty later page turns pull-up off, so only
                                                // pull-down (back to page 1) stays possible; pageNo
                                                // keeps the empty page's number until then. The
                                                // end-of-data toast follows after a further 500 ms.
                                                if (list.size() == 0 && pageNo != 1) {
                                                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                    handler.postDelayed(new Runnable() {
                                                        public void run() {
                                                            CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                                        }
                                                    }, 500);

                                                } else if (list.size() == 0 && pageNo == 1) {
                                                    // An empty first page shows the "no live" message in
                                                    // the status view; its click listener does nothing.
                                                    common_data.setOnDataerrorClickListener(getString(R.string.user_no_live), new DataLayout.onDataerrorClickListener() {
                                                        @Override
                                                        public void onClick() {

                                                        }
                                                    });
                                                } else {
                                                    // A page with rows enables pull-up so the next page
                                                    // can be requested.
                                                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                }

                                            }
                                        }, 1000);

                                    } else {
                                        mPullRefreshListView.onRefreshComplete();
                                        CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                    }

                                } else {
                                    // A non-success code rolls back a pull-up page the same way as
                                    // a network error.
                                    if (pageNo > 1) {
                                        pageNo--;
                                    }
                                    mPullRefreshListView.onRefreshComplete();
                                    CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                }

                            } else {
                                // For a non-JSON or empty body the refresh is ended and a toast is
                                // shown, but pageNo keeps its advanced value.
                                mPullRefreshListView.onRefreshComplete();
                                CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            }
                        } else {
                            mPullRefreshListView.onRefreshComplete();
                            CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                        }
                        // Reached on every response path except the one-second redraw, which runs
                        // separately through the handler.
                        myDialog.dialogDismiss();
                    }
                });
    }

}

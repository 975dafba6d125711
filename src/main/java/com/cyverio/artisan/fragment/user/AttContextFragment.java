/*
 * Shows the signed-in user's followed topics in a pull-to-refresh list, fetched page by page from
 * the FOLLOW_THEME endpoint with a token header, and lets the user unfollow one by long-pressing
 * it. Setup runs from onActivityCreated through initListView, which shows the loading dialog and
 * requests page 1; pull-down resets pageNo to 1, and pull-up increments it before each call to
 * getFollowTheme. The network callbacks share pageNo, myList, the adapter and the dialog, roll
 * pageNo back when a page fails, and switch the list's pull mode depending on whether more pages
 * may exist. A sticky MediaEvent whose refresh flag is 2 also reloads page 1.
 */
package com.cyverio.artisan.fragment.user;

import android.content.DialogInterface;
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
import com.cyverio.artisan.adapter.ArticleContentAdapter;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.MediaEvent;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.ArticleContent;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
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

/**
 * Receives long clicks from ArticleContentAdapter rows through ConvertViewClickInterface and turns
 * them into an unfollow confirmation.
 */
public class AttContextFragment extends FragmentBase implements
        ArticleContentAdapter.ConvertViewClickInterface {
    PullToRefreshListView mPullRefreshListView;


    /**
     * Paired MobclickAgent page name, started in onResume and ended in onPause, so that both calls
     * report the same page.
     */
    private final String mPageName = "MyAttention_Activity";
    protected SharePreferenceUtil spUtil;
    /**
     * Read from SharePreferenceUtil.getOneyKey in initListView and sent as the "token" header on
     * both requests.
     */
    private String X_API_KEY;
    /**
     * Created with the fragment on the main thread, so its delayed runnables update the list views
     * on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Rows shown by the adapter: page 1 replaces the contents, and later pages are appended.
     */
    private List<ArticleContent.DataBean> myList = new ArrayList<>();
    /**
     * One-based page index: 1 after pull-down, incremented on pull-up, and decremented again
     * whenever a later page fails, so it never drops below 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Stays null until initListView runs, which the event handler checks before reloading.
     */
    DataLayout common_data;
    private MyDialog myDialog = null;
    ArticleContentAdapter contentAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // The inflated layout holds zListView and common_actiondata, which initListView looks up
        // once the activity exists.
        View v = inflater.inflate(R.layout.fragment_property, container, false);
        return v;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in both onCreate and onStart because onStop unregisters; the
        // isRegistered guard stops EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, the last MediaEvent posted before registration is
     * delivered right away; only events with an isRefresh value of 2 reload, and the null check
     * skips events that arrive before the views are set up.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaEvent event) {
        if (event.getIsRefresh() == 2 && common_data != null) {
            pageNo = 1;
            getFollowTheme();
        }
    }


    private void initListView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        // The dialog must exist before getFollowTheme runs, because every result path
        // dismisses it.
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data  = (DataLayout) findViewById(R.id.common_actiondata);

        mPullRefreshListView  = (PullToRefreshListView) findViewById(R.id.zListView);
        // Pull-up is left off until a page comes back non-empty, at which point the mode becomes
        // BOTH.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        contentAdapter = new ArticleContentAdapter(getActivity());
        contentAdapter.setConvertViewClickInterface(this);
        mPullRefreshListView.setAdapter(contentAdapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from the first page, and the response handler then
                // replaces myList instead of appending to it.
                pageNo = 1;
                getFollowTheme();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request so that the request asks for the next
                // page; a failure rolls the value back.
                pageNo++;
                getFollowTheme();
            }
        });
        // Shown only for the first load; pull refreshes rely on the list's own indicator, and each
        // result path dismisses the dialog.
        myDialog.dialogShow();
        getFollowTheme();
    }

    /**
     * 获取关注的专题
     */
    private void getFollowTheme() {
        // When offline, the request is skipped and the offline branch at the end of this method
        // runs.
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            OkHttpUtils.post()
                    .url(HttpConstant.FOLLOW_THEME)
                    .addHeader("token", X_API_KEY)
                    .addParams("pageNo", pageNo + "")
                    .addParams("pageSize", pageSize + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    myDialog.dialogDismiss();
                    // The refresh indicator is closed after one second rather than right away, as
                    // the success path also does.
                    mPullRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 1000);

                    e.printStackTrace();
                    // Example: a pull-up moves pageNo from 2 to 3; if that request fails, pageNo
                    // goes back to 2, so the next pull-up asks for page 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    // The callback can arrive after the fragment has been detached, when
                    // getActivity returns null and no resources are available for the toast.
                    if (getActivity() == null) {
                        return;
                    }
                    CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }


                @Override
                public void onResponse(String response, int id) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.length() > 0) {
                        Logger.i("response1=", response.toString());
                        // Only a body starting with "{" is parsed as JSON; any other non-empty
                        // body is treated as a bad response.
                        if (response.toString().substring(0, 1).equals("{")) {
                            com.alibaba.fastjson.JSONObject jsonObj = JSONObject.parseObject(response);
                            // A code of "1" means success; any other code shows the server's "msg"
                            // field.
                            if (jsonObj.getString("code").equals("1")) {
                                // An empty "data" string is treated as an error, not as an empty
                                // page.
                                if (!jsonObj.getString("data").equals("")) {
                                    Gson gson = new Gson();
                                    ArticleContent articleContent = gson.fromJson(response, ArticleContent.class);
                                    List<ArticleContent.DataBean> list1 = articleContent.getData();
                                    // Example: on page 2 with 10 new items, myList grows from 10
                                    // to 20; on page 1, the items are appended and then the code
                                    // below clears myList and refills it with just this page.
                                    if (list1.size() > 0) {
                                        myList.addAll(list1);
                                    }
                                    if (pageNo == 1) {
                                        myList.removeAll(myList);
                                        myList.addAll(list1);
                                    }
                                    contentAdapter.setListData(myList);
                                    // The one-second delay matches onError, and the activity is
                                    // checked again because the fragment may be detached during
                                    // the wait.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            mPullRefreshListView.onRefreshComplete();
                                            contentAdapter.notifyDataSetChanged();
                                            // An empty later page means the end of the list has
                                            // been reached, so pull-up is turned off again and a
                                            // "no more data" toast is shown.
                                            if (list1.size() == 0 && pageNo != 1) {
                                                Logger.i("加载完了list1=" + list1.size() + " pageNo=" + pageNo);
                                                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                CustomToast.ImageToast(getActivity(), "数据加载完了哦！", Toast.LENGTH_SHORT);
                                            } else if (list1.size() == 0 && pageNo == 1) {
                                                Logger.i("没有数据list1=" + list1.size() + " pageNo=" + pageNo);
                                                common_data.setdataerrorImg(R.drawable.ic_no_attdata);
                                                common_data.setOnDataerrorClickListener("您还没有关注任何内容哦", new DataLayout.onDataerrorClickListener() {
                                                    @Override
                                                    public void onClick() {

                                                    }
                                                });
                                            } else {
                                                Logger.i("加载更多list1=" + list1.size() + " pageNo=" + pageNo);
                                                // A non-empty page turns on pull-up so the next page
                                                // can be requested.
                                                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                            }
                                        }
                                    }, 1000);
                                } else {
                                    mPullRefreshListView.onRefreshComplete();
                                    if (pageNo > 1) {
                                        pageNo--;
                                    }
                                    CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }

                            } else {
                                mPullRefreshListView.onRefreshComplete();
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            mPullRefreshListView.onRefreshComplete();
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                        }
                    } else {
                        mPullRefreshListView.onRefreshComplete();
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                    }
                    // Reached on every path except the early return for a detached fragment.
                    myDialog.dialogDismiss();
                }
            });
        } else {
            myDialog.dialogDismiss();
            // While offline, the list is emptied and common_data gets a retry action that reloads
            // from page 1.
            myList.removeAll(myList);
            contentAdapter.notifyDataSetChanged();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    pageNo = 1;
                    getFollowTheme();
                }
            });
        }
    }

    @Override
    public void convertViewLongClick(final int id, final int index) {
        // index is the row position reported by the adapter and is later used to remove that row
        // from myList.
        showNoticeDialogCancel(id, index, "确定要取消对该专题的关注吗？");
    }

    void showNoticeDialogCancel(final int id, final int index, String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The unfollow request is sent only after the user confirms; the negative button
                // just closes the dialog.
                cancelAtt(id, index);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Posts the topic id with coclletType "2" to COLLECT_OPT. On a success code, the row at index
     * is removed from myList, and each result ends with a toast.
     */
    public void cancelAtt(final int id, final int index) {
        if (NetUtil.hasNetwork(getActivity())) {
            common_data.setRight();
            OkHttpUtils.post()
                    .url(HttpConstant.COLLECT_OPT)
                    .addHeader("token", X_API_KEY)
                    .addParams("id", String.valueOf(id))
                    .addParams("coclletType", "2")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    myDialog.dialogDismiss();
                    e.printStackTrace();
                    if (getActivity() == null) {
                        return;
                    }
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
                            com.alibaba.fastjson.JSONObject jsonObj = JSONObject.parseObject(response);
                            if (jsonObj.getString("code").equals("1")) {
                                // This relies on index still pointing at the same row in myList; a
                                // reload between the long press and the response could change
                                // that.
                                myList.remove(index);
                                contentAdapter.notifyDataSetChanged();
                                CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            } else {
                                CustomToast.ImageToast(getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            CustomToast.ImageToast(getActivity(), "返回数据出错，请重试", Toast.LENGTH_SHORT);
                        }
                    } else {
                        CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
                    }
                    // The dialog is dismissed on every path except the early return for a detached
                    // fragment.
                    myDialog.dialogDismiss();
                }
            });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(getActivity(), getActivity().getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }
}

/*
 * Lists the artisan's own posts on the workbench, fetched ten per page from JIANGREN_DONGTAI_LIST
 * with the saved token and shown through the inner DynamicListAdapter and DynamicHolder. Views are
 * found and the first load starts in onActivityCreated, once the fragment's view exists. Refresh
 * and the empty-state image reload page 1, and load-more asks for pageNo + 1. Tapping a row opens
 * its detail screen, and deletion goes through a confirm dialog and is followed by a reload. The
 * photo screen is opened for a result and the video screen is opened plainly.
 */
package com.cyverio.artisan.fragment.artisan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.DynamicEvent;
import com.cyverio.artisan.model.home.QiaoJiangDongtaiBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.JKZLogActivity;
import com.cyverio.artisan.ui.artisan.JKZManageDetailActivity;
import com.cyverio.artisan.ui.artisan.ReleaseVideoActivity;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作台的动态页：匠人自己发布的动态（打开详情、删除），以及发布图文、视频动态的入口。
 * 发布成功后（图文页返回 801，视频页发 DynamicEvent）重新加载第一页。
 */
public class JKDynamicFragment extends FragmentBase {
    private static final String TAG = "JKDynamicFragment";
    /** Result code JKZLogActivity finishes with after a post opened from here. */
    private static final int RESULT_PUBLISHED = 801;

    private XRecyclerView xrvDynamic;
    private View emptyView;
    private List<QiaoJiangDongtaiBean.DataBean> data;
    private DynamicListAdapter adapter;
    private MyDialog myDialog;
    /**
     * The last page that arrived with data; reset to 1 on every first-page load.
     */
    private int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here. Controls are found later through FragmentBase.findViewById, which
        // needs getView() to return this view.
        return inflater.inflate(R.layout.fragment_jk_dynamic, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before any getDynamicList call, because that method shows the dialog without a
        // null check.
        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        xrvDynamic = (XRecyclerView) findViewById(R.id.xrv_dynamic);
        emptyView = findViewById(R.id.empty_purchase_ll);
        xrvDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrvDynamic.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDynamicList(1);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that arrived with data.
                getDynamicList(pageNo + 1);
            }
        });
        findViewById(R.id.empty_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDynamicList(1);
            }
        });
        findViewById(R.id.tv_publish_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JKZLogActivity.class);
                intent.putExtra("fromPage", "GONGZUOTAI");
                // 801 is also passed as the request code, but onActivityResult tests only the
                // result code.
                startActivityForResult(intent, RESULT_PUBLISHED);
            }
        });
        findViewById(R.id.tv_publish_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video screen reports a new post through a sticky DynamicEvent rather than an
                // activity result.
                startAnimActivity(ReleaseVideoActivity.class);
            }
        });
        getDynamicList(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Avoids registering twice when onStart runs again, since EventBus rejects a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A sticky DynamicEvent posted while the fragment is stopped is still delivered when
        // onStart registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        if (myDialog != null) {
            myDialog.dialogDismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Example: JKZLogActivity finishing with result code 801 reloads page 1, while RESULT_OK
        // or a cancel does nothing.
        if (resultCode == RESULT_PUBLISHED) {
            getDynamicList(1);
        }
    }

    /** A post published on the video screen (or the home tab) is announced with a sticky DynamicEvent. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        // Removing the sticky event first stops it from being delivered again on the next register
        // in onStart, which would cause a second reload.
        EventBus.getDefault().removeStickyEvent(event);
        getDynamicList(1);
    }

    /** 我的动态：page 为 1 时替换列表，否则接在后面 */
    private void getDynamicList(final int page) {
        // xrvDynamic is null until onActivityCreated has found the views, so an earlier call is
        // dropped instead of touching a missing list.
        if (xrvDynamic == null) {
            return;
        }
        // Shown before every request and dismissed in both callbacks.
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.JIANGREN_DONGTAI_LIST)
                .addHeader("token", mApplication.getSpUtil().getOneyKey())
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myDialog.dialogDismiss();
                xrvDynamic.refreshComplete();
                // Both spinners are stopped whatever started the request.
                xrvDynamic.loadMoreComplete();
                // A failed first page switches to the empty view; a failed later page keeps the
                // list.
                if (page == 1) {
                    showList(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                myDialog.dialogDismiss();
                xrvDynamic.refreshComplete();
                xrvDynamic.loadMoreComplete();
                Logger.i(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code other than "1" shows the server msg and leaves the list, adapter and
                    // pageNo untouched.
                    if (!"1".equals(jsonObject.getString("code"))) {
                        CustomToast.ImageToast(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    String json = jsonObject.getString("data");
                    // Only an empty string or "[]" counts as no results, and Gson is skipped in
                    // that case.
                    boolean empty = json.equals("") || json.equals("[]");
                    // The whole response is parsed into QiaoJiangDongtaiBean, and getData yields
                    // the posts.
                    List<QiaoJiangDongtaiBean.DataBean> list = empty ? null : new Gson().fromJson(response, QiaoJiangDongtaiBean.class).getData();
                    if (page == 1) {
                        showList(!empty);
                        if (!empty) {
                            data = list;
                            // The adapter reads the outer data field, so data is assigned before
                            // the adapter is attached.
                            adapter = new DynamicListAdapter();
                            xrvDynamic.setAdapter(adapter);
                        }
                        // Reset even when the first page is empty, so the next load-more asks for
                        // page 2.
                        pageNo = 1;
                    } else if (empty) {
                        // pageNo is left unchanged, so another pull-up asks for the same page
                        // again.
                        Toast.makeText(getActivity(), "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    } else {
                        // Appends to the list from the last first page. Example: after pages 1 and
                        // 2 pageNo is 2, and the next request is for page 3.
                        data.addAll(list);
                        adapter.notifyDataSetChanged();
                        pageNo = page;
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing code, msg or data key ends here, after the
                    // dialog has been dismissed and the spinners stopped.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showList(boolean show) {
        // Exactly one of the list and the empty view is visible at a time.
        xrvDynamic.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** 删除一条自己的动态，成功后重新加载 */
    private void deleteDynamic(int newsId) {
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.DELETE_DONGTAI)
                .addHeader("token", mApplication.getSpUtil().getOneyKey())
                .addParams("id", newsId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myDialog.dialogDismiss();
                // A network failure shows the generic exception_hint text and leaves the list as
                // it is.
                CustomToast.ImageToast(getActivity(), getString(R.string.exception_hint), Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                myDialog.dialogDismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server msg is shown whether or not the delete worked. Only code "1"
                    // reloads, and it reloads from page 1, dropping any later pages already shown.
                    CustomToast.ImageToast(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                    if ("1".equals(jsonObject.getString("code"))) {
                        getDynamicList(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private class DynamicListAdapter extends RecyclerView.Adapter<DynamicHolder> {
        @Override
        public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DynamicHolder(View.inflate(getActivity(), R.layout.item_my_dynamic, null));
        }

        @Override
        public void onBindViewHolder(DynamicHolder holder, final int position) {
            // post and position are final so the click listeners below capture this row's values.
            final QiaoJiangDongtaiBean.DataBean post = data.get(position);
            holder.content.setText(post.getNewsContent());
            holder.time.setText(post.getPublishTime());
            // A video post shows its cover, a photo post its first picture.
            String pic = "1".equals(post.getMedieType()) ? post.getVideoPic()
                    : post.getMediePath() == null || post.getMediePath().isEmpty() ? "" : post.getMediePath().get(0);
            if (!TextUtils.isEmpty(pic)) {
                // Picasso shows default_pic while loading and when the load fails.
                Picasso.with(getActivity()).load(pic).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(holder.pic);
            } else {
                holder.pic.setImageResource(R.drawable.default_pic);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), JKZManageDetailActivity.class);
                    // All extras are passed as strings; position is the row's adapter index and
                    // pageType marks the workbench as the source.
                    intent.putExtra("userId", "" + post.getUserId());
                    intent.putExtra("id", "" + post.getId());
                    intent.putExtra("position", "" + position);
                    intent.putExtra("pageType", "GONGZUOTAI");
                    startActivity(intent);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyIOSAlertDialog(getActivity()).builder().setMsg("确定删除这条动态吗？")
                            .setPositiveButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes by the post's id; the row stays on screen until a
                                    // successful reply triggers the reload.
                                    deleteDynamic(post.getId());
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the first non-empty page has set data.
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Holds the four row views, looked up once for each inflated item.
     */
    private static class DynamicHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView content, time, delete;

        DynamicHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.iv_dynamic_pic);
            content = (TextView) view.findViewById(R.id.tv_dynamic_content);
            time = (TextView) view.findViewById(R.id.tv_dynamic_time);
            delete = (TextView) view.findViewById(R.id.tv_dynamic_delete);
        }
    }
}

/*
 * Shows one posted item in detail, fetched using userId and id from the launching intent, and lets
 * the user refresh it, toggle praise and post a reply. initView reads the extras and calls
 * getDongtaiDetailData. The response fills the header, either an image grid or a video player, the
 * view count, the comment list and the praise icon, and the parsed item is stored in data. The
 * praise and reply requests are sent only after data has loaded, and a successful reply triggers a
 * fresh detail load. The evBus fields record what happened on the screen, and finish posts them to
 * EventBus together with the list position from the intent.
 */
package com.cyverio.artisan.ui.artisan;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.DongtaiPinLunAdapter;
import com.cyverio.artisan.adapter.artisan.JKZManageDetaiHuifuViewAdapter;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.find.FindDongtaiDetailBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.util.InputMyManager;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGridView1;
import com.cyverio.artisan.view.MyRecyclerView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：******************工作台->剑客知详情页面***********<br>
 */
public class JKZManageDetailActivity extends BaseActivity {
    private static final String TAG = "JKZManageDetailActivity";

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
    @BindView(R.id.riv_detail_icon)
    CircleImageView rivDetailIcon;
    @BindView(R.id.tv_detail_user)
    TextView tvDetailUser;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_state)
    TextView tvDetailState;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.rv_detail_icon)
    MyGridView1 rvDetailIcon;
    @BindView(R.id.tv_detail_look)
    TextView tvDetailLook;
    @BindView(R.id.iv_detail_dianzan)
    ImageView ivDetailDianzan;
    @BindView(R.id.iv_detail_pinglun)
    ImageView ivDetailPinglun;
    @BindView(R.id.iv_detail_share)
    ImageView ivDetailShare;
    @BindView(R.id.rv_detail_pinglun)
    MyRecyclerView rvDetailPinglun;
    /**
     * Obtained in loadLayout and used only by the comment-button click.
     */
    private InputMyManager instances;
    @BindView(R.id.sv_jkz_detail)
    PullToRefreshScrollView svJkzDetail;
    @BindView(R.id.jc_video)
    JCVideoPlayerStandard jcVideo;

    /**
     * Loading dialog shown around the detail and praise requests. initView creates it before its
     * first detail request, which depends on that order.
     */
    private MyDialog myDialog;
    private String videoUrl;
    /**
     * id is the item id, sent as newsId. position is kept only to be reported back in finish, and
     * stays null when userId or id is missing.
     */
    private String userId, id, position, pageType;
    /**
     * Last item that loaded successfully. It is null until the first detail response with code "1"
     * arrives, and the praise and reply clicks send nothing while it is null.
     */
    private FindDongtaiDetailBean.DataBean data;
    private DongtaiPinLunAdapter.GridAdapter adapter1;
    @BindView(R.id.et_pinglun)
    EditText etPinglun;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;
    private PromptDialog promptDialog;
    /**
     * Becomes true after the first successful reply and is never reset here. Every later detail
     * load, including pull-to-refresh, therefore keeps the current video instead of calling setUp
     * again.
     */
    private boolean replyOpera = false;

    @BindView(R.id.ll_dongtai_root)
    LinearLayout LlDongtaiRoot;


    /**
     * Binds the views with ButterKnife right after inflating the layout. initView reads bound
     * views such as etPinglun and ivDetailDianzan, so this method must have run first.
     */
    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_jkzmanage_detail);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.string_detail);//设置标题
        promptDialog = new PromptDialog(this);
        instances = InputMyManager.getInstances(this);
    }

    @Override
    public void initView() {
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        svJkzDetail = (PullToRefreshScrollView) findViewById(R.id.sv_jkz_detail);
        // The request is asynchronous, so onRefreshComplete clears the pull indicator at once
        // while the loading dialog covers the wait for the response.
        svJkzDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDongtaiDetailData();
                svJkzDetail.onRefreshComplete();
            }
        });
        // Only a pull down from the top triggers a refresh.
        svJkzDetail.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        userId = getIntent().getStringExtra("userId");
        id = getIntent().getStringExtra("id");
        pageType = getIntent().getStringExtra("pageType");
        // For this page type the praise and comment buttons are hidden, so their clicks cannot
        // occur.
        if ("GONGZUOTAI".equals(pageType)) {
            ivDetailDianzan.setVisibility(View.GONE);
            ivDetailPinglun.setVisibility(View.GONE);
        }
        // Without both ids no request is made and the screen stays empty; position is read only
        // when both are present.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(id)) {
            position = getIntent().getStringExtra("position");
            getDongtaiDetailData();
            Logger.d(TAG, "userId" + userId + "id:" + id);
        }
        // Focus is requested 500 ms later through the field's own post queue rather than during
        // initView.
        etPinglun.postDelayed(new Runnable() {
            @Override
            public void run() {//获取焦点
                etPinglun.setFocusableInTouchMode(true);
                etPinglun.setFocusable(true);
                etPinglun.requestFocus();
            }
        }, 500);


    }

    /**
     * Each call shows the loading dialog and sends one POST with the stored token, userId, and id
     * as newsId. Both callbacks dismiss the dialog first, so it closes after a failure, a non-"1"
     * code or a parse error.
     */
    private void getDongtaiDetailData() {//获取详情数据
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(HttpConstant.GET_DONGTAI_DETAIL)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", userId)
                .addParams("newsId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.d(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when code is missing, and the catch below only
                            // prints the error. Any code other than "1" leaves the screen as it
                            // was.
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                FindDongtaiDetailBean findDongtaiDetailBean = new Gson().fromJson(response, FindDongtaiDetailBean.class);
                                data = findDongtaiDetailBean.getData();
                                // An empty or null logo path skips Picasso and shows the default
                                // drawable, and a failed load falls back to the same drawable.
                                if (!TextUtils.isEmpty(data.getLogoPath())) {
                                    Picasso.with(JKZManageDetailActivity.this).load(data.getLogoPath())
                                            .placeholder(R.drawable.home_78)
                                            .error(R.drawable.home_78)
                                            .into(rivDetailIcon);
                                } else {
                                    rivDetailIcon.setImageResource(R.drawable.home_78);
                                }
                                tvDetailUser.setText(data.getShopName());
                                tvDetailTime.setText(data.getSelfDescription());
                                tvDetailState.setText(data.getPublishTime());
                                // Empty content hides the text view, and visibility is recomputed
                                // on every load, so a later load that has content shows it again.
                                tvDetailContent.setVisibility(TextUtils.isEmpty(data.getNewsContent()) ? View.GONE : View.VISIBLE);
                                tvDetailContent.setText(data.getNewsContent());
                                tvDetailLook.setText("浏览" + data.getViewsNum() + "人次");
                                // Media type "0" fills the image grid and hides the player, and
                                // "1" shows the player. Any other value runs neither branch and
                                // leaves both views as they were.
                                if ("0".equals(data.getMedieType())) {//图片
                                    jcVideo.setVisibility(View.GONE);
                                    // A new grid adapter is built on each load, so a refresh
                                    // replaces the images instead of adding to them.
                                    adapter1 = new DongtaiPinLunAdapter.GridAdapter(mContext, data.getMediePath());
                                    rvDetailIcon.setAdapter(adapter1);
                                    // Tapping image n opens the preview at index n over the same
                                    // path list, with deletion turned off.
                                    rvDetailIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                                            intent.setCurrentItem(position);
                                            // The cast requires the bean's list to be an ArrayList
                                            // at runtime.
                                            intent.setPhotoPaths((ArrayList<String>) (data.getMediePath()));
                                            intent.setIsDelete(false);
                                            mContext.startActivity(intent);

                                        }
                                    });

                                } else if ("1".equals(data.getMedieType())) {//视屏
                                    jcVideo.setVisibility(View.VISIBLE);
                                    videoUrl = data.getVideoUrl();
                                    // Skipping setUp here keeps the player from being reset by the
                                    // reload that a reply triggers.
                                    if (!replyOpera) {//刚回复之后不再重新设置视频
                                        jcVideo.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                                        Picasso.with(JKZManageDetailActivity.this).load(data.getVideoPic())
                                                .into(jcVideo.thumbImageView);
                                    }


                                }
                                // The comment list also gets a fresh adapter and layout manager on
                                // every successful load, so it always matches the latest response.
                                JKZManageDetaiHuifuViewAdapter viewAdapter = new JKZManageDetaiHuifuViewAdapter(JKZManageDetailActivity.this, data.getCommentList());
                                rvDetailPinglun.setAdapter(viewAdapter);
                                rvDetailPinglun.setLayoutManager(new LinearLayoutManager(JKZManageDetailActivity.this));
                                rvDetailPinglun.setItemAnimator(new DefaultItemAnimator());

                                // Only praiseFlag 1 shows praise_icon; 0 or any other value shows
                                // unpraise_icon.
                                if (data.getPraiseFlag() == 1) {//0未点赞；1点赞
                                    ivDetailDianzan.setImageResource(R.drawable.praise_icon);
                                } else {
                                    ivDetailDianzan.setImageResource(R.drawable.unpraise_icon);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void initLinstener() {
    }

    @OnClick({R.id.iv_detail_dianzan, R.id.iv_titlebar_left, R.id.iv_detail_pinglun, R.id.iv_detail_share, R.id.tv_detail_state, R.id.tv_huifu, R.id.et_pinglun})
    public void onClick(View view) {
        // Login is read once per click. The praise, reply and input taps send a logged-out user to
        // the login screen instead of acting.
        boolean login = spUtil.isLogin();
        switch (view.getId()) {
            case R.id.iv_detail_dianzan:
                if (login) {
                    if (data != null) {
                        sendDianzanData(data.getId(), ivDetailDianzan);
                    }
                } else {
                    spUtil.startLoginUI(this);
                }
                break;

            case R.id.iv_detail_pinglun:
                instances.totleShowSoftInput();

                break;
            case R.id.iv_detail_share:
                break;
            // Tapping the input only checks login and sends nothing.
            case R.id.et_pinglun:
                if (!login) {
                    spUtil.startLoginUI(this);
                }
                break;
            case R.id.tv_huifu:
                // postHuifuContent returns as soon as the request is queued. The input is cleared
                // only later, in the success callback.
                if (login) {
                    postHuifuContent();
                    softinput(etPinglun, 0);
                } else {
                    spUtil.startLoginUI(this);
                }

                break;
            case R.id.iv_titlebar_left:
                AnimFinsh();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    public void onBackPressed() {
        // When the player handles the press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reports the screen's outcome on every finish, including one reached through the default back
     * handling. The event carries the intent's position and the evBus flags and counter as they
     * stand at that moment.
     */
    @Override
    public void finish() {
        super.finish();
        RememberIndex rememberIndex = new RememberIndex(1);
        rememberIndex.setPosition(position);
        rememberIndex.setOnClickState(evBusIsOnClick);
        rememberIndex.setOperaState(evBusDianzan);
        rememberIndex.setDoubleOnClick(evBusDoubleClick);
        rememberIndex.setCount(evbusCount);
        EventBus.getDefault().post(rememberIndex);
    }

    /**
     * Set after any successful praise or reply.
     */
    private boolean evBusIsOnClick = false;
    /**
     * Mirrors the praise state from the latest praise response, and stays false until one
     * succeeds.
     */
    private boolean evBusDianzan = false;
    /**
     * Flips on each successful praise response, so it is true after an odd count: one praise gives
     * true, and a second gives false again.
     */
    private boolean evBusDoubleClick = false;
    /**
     * Number of successful replies on this screen; for example, two replies post a count of 2.
     */
    private int evbusCount = 0;

    /**
     * Sends the trimmed input as a reply to the loaded item. An empty or all-space input only
     * shows a toast, and nothing is sent while data is null.
     */
    private void postHuifuContent() {//发送回复
        String huifu = etPinglun.getText().toString().trim();
        if (TextUtils.isEmpty(huifu)) {
            CustomToast.ImageToast(this, "请回复点内容吧！", Toast.LENGTH_SHORT);
        } else if (data != null) {
            // No loading dialog is shown for replies, so the error callback only logs.
            OkHttpUtils.post()
                    .url(HttpConstant.POST_HUIFU)
                    .addHeader("token", spUtil.getOneyKey())
                    .addParams("parentId", data.getId() + "")
                    .addParams("reviewContent", huifu)
                    .addParams("reviewType", "1")
                    .addParams("optType", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.e(TAG, e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.d(TAG, "回复动态：" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                // On success the flags are updated, the input is cleared and the
                                // detail is reloaded so the new comment appears. A non-"1" code
                                // shows the server message and keeps the typed text.
                                if ("1".equals(code)) {
                                    evBusIsOnClick = true;
                                    evbusCount += 1;
                                    CustomToast.ImageToast(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                                    etPinglun.setText("");
                                    replyOpera = true;//回复后刷新时不再重新初始化视频
                                    getDongtaiDetailData();
                                } else {
                                    CustomToast.ImageToast(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * The ImageView parameter shadows the field of the same name, but the only caller passes that
     * field, so both name the same view. The server's data value, not the current icon, decides
     * the new image.
     */
    private void sendDianzanData(int id, final ImageView ivDetailDianzan) {//点赞
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_DIANZAN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("id", id + "")
                .addParams("praiseType", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d(TAG, e.toString());
                myDialog.dialogDismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                myDialog.dialogDismiss();
                Logger.d(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        evBusIsOnClick = true;
                        String data = jsonObject.getString("data");
                        if (evBusDoubleClick) {
                            evBusDoubleClick = false;
                        } else {
                            evBusDoubleClick = true;
                        }
                        // Only "1" counts as praised. The loaded data's praiseFlag is not changed
                        // here, so it is updated only by the next detail load.
                        if ("1".equals(data)) {//1点赞，其他为未点赞
                            evBusDianzan = true;
                            ivDetailDianzan.setImageResource(R.drawable.praise_icon);

                        } else {
                            evBusDianzan = false;
                            ivDetailDianzan.setImageResource(R.drawable.unpraise_icon);
                        }
                    } else {

                        // On a failure code, the server's msg is shown with a plain Toast, unlike
                        // the reply path, which uses CustomToast.
                        Toast.makeText(JKZManageDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

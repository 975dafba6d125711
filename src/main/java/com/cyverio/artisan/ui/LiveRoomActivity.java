/*
 * The two static starters fill the extras; initView branches on isStreamer, and the streamer
 * branch sends START_LIVE at once. The close button and Back both go through onBackPressed, where
 * the streamer sends CLOSE_LIVE and the screen is finished in that request's callback, while
 * onPause releases every video player.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.liveStreaming.PublishParam;
import com.cyverio.artisan.net.HttpConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import okhttp3.Call;

/**
 * 直播间。观众端播放拉流地址；主播端显示房间号和推流地址，并负责开始和结束这场直播。
 */
public class LiveRoomActivity extends Base_SwipeBackActivity {
    private static final String TAG = "LiveRoomActivity";

    /**
     * Read from the extra in initView with default false, so an intent without the extra, such as
     * one from startAudience, opens the audience view.
     */
    private boolean isStreamer;
    /**
     * Defaults to 0 when the extra is missing and is sent as a string form field, e.g. 12 becomes
     * "12".
     */
    private int liveId;

    /** 主播进入直播间 */
    public static void startLive(Context context, String roomId, int liveId, PublishParam publishParam) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("isStreamer", true);
        intent.putExtra("roomId", roomId);
        intent.putExtra("liveId", liveId);
        intent.putExtra("publishParam", publishParam);
        context.startActivity(intent);
    }

    /** 观众进入直播间，播放 rtmpPullUrl。isSoftDecode 是原推流库的解码选项，这里的播放器不需要 */
    public static void startAudience(Context context, String roomId, String rtmpPullUrl, int liveId, boolean isSoftDecode) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("rtmpPullUrl", rtmpPullUrl);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_live_room);
    }

    @Override
    public void initView() {
        isStreamer = getIntent().getBooleanExtra("isStreamer", false);
        liveId = getIntent().getIntExtra("liveId", 0);
        String roomId = getIntent().getStringExtra("roomId");
        TextView tvClose = (TextView) findViewById(R.id.tv_live_close);
        if (isStreamer) {
            PublishParam param = (PublishParam) getIntent().getSerializableExtra("publishParam");
            TextView tvHint = (TextView) findViewById(R.id.tv_live_hint);
            tvHint.setVisibility(View.VISIBLE);
            // A null publishParam shows an empty push address instead of failing on param.pushUrl.
            tvHint.setText("直播间 " + roomId + "\n推流地址：" + (param == null ? "" : param.pushUrl));
            tvClose.setText("结束直播");
            liveRequest(HttpConstant.START_LIVE);
        } else {
            JCVideoPlayerStandard jcLive = (JCVideoPlayerStandard) findViewById(R.id.jc_live);
            jcLive.setVisibility(View.VISIBLE);
            // The title joins the label with roomId, e.g. roomId "1001" gives "直播间 1001".
            jcLive.setUp(getIntent().getStringExtra("rtmpPullUrl"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "直播间 " + roomId);
            // Playback starts at once instead of waiting for a tap.
            jcLive.startVideo();
        }
    }

    @Override
    public void initLinstener() {
        findViewById(R.id.tv_live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegating keeps the close button and Back on one path, so a streamer's close
                // also ends the live.
                onBackPressed();
            }
        });
    }

    /**
     * Tells the server the live has started (START_LIVE) or ended (CLOSE_LIVE). A live started from
     * the publish screen is already running, so a refused start is only logged; the end closes this
     * room whatever the answer.
     */
    private void liveRequest(final String url) {
        // Both requests post the same token header and liveId, so only the url tells a start from
        // an end.
        OkHttpUtils.post().url(url).addHeader("token", spUtil.getOneyKey())
                .addParams("liveId", liveId + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(TAG, e.toString());
                // On failure only the end request closes the room; a failed start leaves the
                // streamer in it.
                if (url.equals(HttpConstant.CLOSE_LIVE)) {
                    AnimFinsh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i(TAG, response);
                if (url.equals(HttpConstant.CLOSE_LIVE)) {
                    // Only a reply starting with "{" is parsed for its msg, so plain text skips
                    // the toast instead of making parseObject throw; either way the room closes.
                    if (response.startsWith("{")) {
                        CustomToast.ImageToast(mContext, JSONObject.parseObject(response).getString("msg"), Toast.LENGTH_SHORT);
                    }
                    AnimFinsh();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen is paused; since startVideo runs only in initView,
        // returning here does not resume it.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The streamer's way out ends the live; the audience just leaves (the player first takes
        // Back to leave full screen).
        if (isStreamer) {
            // The screen stays open here; it is finished from the request callback, whether it
            // errors or answers.
            liveRequest(HttpConstant.CLOSE_LIVE);
        } else if (!JCVideoPlayer.backPress()) {
            AnimFinsh();
        }
    }
}

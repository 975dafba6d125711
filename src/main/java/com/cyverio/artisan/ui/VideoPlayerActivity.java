/*
 * Plays one video URL from the intent in a JCVideoPlayerStandard that starts as soon as it is set
 * up, with the title shown both in the header and on the player. The static startActivity methods
 * build the intent. The player is released on pause and gets the first claim on Back.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.Intent;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.view.HeaderLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放（直播回放）：播放 extra "url"，标题为 extra "title"。
 */
public class VideoPlayerActivity extends Base_SwipeBackActivity {

    public static void startActivity(Context context, String url) {
        // Delegates with an empty title, which the header and the player show as blank.
        startActivity(context, url, "");
    }

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_video_player);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton(title == null ? "" : title, R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                AnimFinsh();
            }
        });
        JCVideoPlayerStandard jcVideo = (JCVideoPlayerStandard) findViewById(R.id.jc_video);
        // A null title becomes empty for both header and player; SCREEN_LAYOUT_NORMAL starts the
        // player embedded rather than full screen.
        jcVideo.setUp(getIntent().getStringExtra("url"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title == null ? "" : title);
        jcVideo.startVideo();
    }

    @Override
    public void initLinstener() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every player whenever the screen leaves the foreground; nothing here
        // starts playback again on resume.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player takes Back first to leave full screen.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}

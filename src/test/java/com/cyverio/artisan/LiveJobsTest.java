package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.fragment.user.UserLiveFragment;
import com.cyverio.artisan.fragment.user.UserLivePlayBackFragment;
import com.cyverio.artisan.ui.LiveRoomActivity;
import com.cyverio.artisan.ui.VideoPlayerActivity;
import com.cyverio.artisan.ui.user.MLive_Detail_Activity;
import com.cyverio.artisan.ui.user.User_LiveList_Activity;

import org.junit.Test;

/** Lives: watching a live or a replay (J21), a craftsman's schedule, start and management (A10). */
public class LiveJobsTest extends PostingTest {

    /** The view of the pager's fragment of the given type. */
    static View page(android.support.v4.app.FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void watchALiveStreamAndItsReplay() throws Exception {
        String craftsman = tokenOf(newCraftsman()), name = "现场开坯" + System.nanoTime();
        JSONObject live = as(craftsman, "craftsmanLive/publishLive", "liveName", name, "coverPath", "@/img/c1.png",
                "liveType", "1", "vcloudStatus", "1").getJSONObject("data");
        signIn(newBuyer(), "123456");
        User_LiveList_Activity list = start(User_LiveList_Activity.class);
        View now = page(list, UserLiveFragment.class);
        later(1000); // the list shows a second after the reply
        waitFor("the live in the list", () -> shows(now, name));
        FeedJobsTest.tap(inRow(now, name, R.id.tv_live_status));
        LiveRoomActivity room = next(list, LiveRoomActivity.class);
        assertEquals(live.getString("rtmpPullUrl"), room.getIntent().getStringExtra("rtmpPullUrl"));

        as(craftsman, "craftsmanLive/closeLive", "liveId", live.getString("liveId"));
        click(list, R.id.rl_tab3_text);
        FeedJobsTest.scrolled(list);
        View replays = page(list, UserLivePlayBackFragment.class);
        later(1000);
        waitFor("the replay in the list", () -> shows(replays, name));
        FeedJobsTest.tap(inRow(replays, name, R.id.tv_details));
        MLive_Detail_Activity detail = next(list, MLive_Detail_Activity.class);
        assertEquals("直播已结束", text(detail, R.id.tv_start_time));
        click(detail, R.id.tv_start_time);
        VideoPlayerActivity player = next(detail, VideoPlayerActivity.class);
        assertTrue(player.getIntent().getStringExtra("url").endsWith("/video/v" + live.getString("liveId") + ".mp4"));
    }
}

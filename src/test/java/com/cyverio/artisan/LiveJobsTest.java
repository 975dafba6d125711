/*
 * Tests live streaming from both sides. A buyer joins a running live from the live list and, after
 * the craftsman closes it, plays its replay. A craftsman schedules a live through the add form,
 * starts it from its detail and closes it, and the server's vcloudStatus is checked at each step.
 * Further tests show that a scheduled live cannot be watched yet and can be deleted while a
 * running one shows no delete button. Joining a live closed since the list loaded is refused.
 * Lives are published and closed through server calls, and liveOf finds one by name in the
 * craftsman's future or history list.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.fragment.artisan.JKLiveFragment;
import com.cyverio.artisan.fragment.user.UserLiveFragment;
import com.cyverio.artisan.fragment.user.UserLivePlayBackFragment;
import com.cyverio.artisan.ui.LiveRoomActivity;
import com.cyverio.artisan.ui.VideoPlayerActivity;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.ui.artisan.MAdd_Live_Activity;
import com.cyverio.artisan.ui.artisan.MArtisan_Live_Detail_Activity;
import com.cyverio.artisan.ui.artisan.MWorkTab_Activity;
import com.cyverio.artisan.ui.artisan.SelectZuoPingActivity;
import com.cyverio.artisan.ui.user.MLive_Detail_Activity;
import com.cyverio.artisan.ui.user.User_LiveList_Activity;
import com.foamtrace.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lives: watching a live or a replay, a craftsman's schedule, start and management. */
public class LiveJobsTest extends PostingTest {

    @Test
    public void watchALiveStreamAndItsReplay() throws Exception {
        // Publishes a live that is already running, with vcloudStatus 1, so it appears in the
        // current list.
        String craftsman = token(newShop()), name = "现场开坯" + System.nanoTime();
        JSONObject live = postAs(craftsman, "craftsmanLive/publishLive", "liveName", name, "coverPath", "@/img/c1.png",
                "liveType", "1", "vcloudStatus", "1").getJSONObject("data");
        signIn(newBuyer(), "123456");
        User_LiveList_Activity list = start(User_LiveList_Activity.class);
        View now = page(list, UserLiveFragment.class);
        later(1000); // the list shows a second after the reply
        waitFor("the live in the list", () -> shows(now, name));
        click(inRow(now, name, R.id.tv_live_status));
        LiveRoomActivity room = next(list, LiveRoomActivity.class);
        // The room must receive the pull URL the server returned when the live was published.
        assertEquals(live.getString("rtmpPullUrl"), room.getIntent().getStringExtra("rtmpPullUrl"));

        // Closing the live on the server moves it from the current list to the replays.
        postAs(craftsman, "craftsmanLive/closeLive", "liveId", live.getString("liveId"));
        click(list, R.id.rl_tab3_text);
        scrolled(list);
        View replays = page(list, UserLivePlayBackFragment.class);
        later(1000);
        waitFor("the replay in the list", () -> shows(replays, name));
        click(inRow(replays, name, R.id.tv_details));
        MLive_Detail_Activity detail = next(list, MLive_Detail_Activity.class);
        assertEquals("直播已结束", text(detail, R.id.tv_start_time));
        click(detail, R.id.tv_start_time);
        VideoPlayerActivity player = next(detail, VideoPlayerActivity.class);
        // The replay URL must end with a path built from the live id. For live 42 that would be
        // /video/v42.mp4.
        assertTrue(player.getIntent().getStringExtra("url").endsWith("/video/v" + live.getString("liveId") + ".mp4"));
    }

    @Test
    public void scheduleStartAndManageMyLives() throws Exception {
        String phone = newShop(), name = "预约开窑" + System.nanoTime();
        // Grants the camera, audio, storage and phone-state permissions in advance, so starting
        // the live is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        String cover = picture("live-cover.png");
        signIn(phone, "123456");
        ArtisanMainTabActivity main = start(ArtisanMainTabActivity.class);
        click(main, R.id.ll_tab03);
        // The work tab runs as a child activity of the main tab host and is taken from the host's
        // local activity manager.
        MWorkTab_Activity work = (MWorkTab_Activity) main.getLocalActivityManager().getCurrentActivity();
        click(work, R.id.rl_tab2_text);
        scrolled(work);
        View lives = page(work, JKLiveFragment.class);
        click(lives.findViewById(R.id.iv_release_live));

        MAdd_Live_Activity add = next(work, MAdd_Live_Activity.class);
        type(add, R.id.et_name, name);
        type(add, R.id.tv_live_des, "柴窑开窑全过程");
        click(add, R.id.tv_zblx);
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pro);
        // Chooses the second live type, whose name the server later reports for the live.
        types.performItemClick(null, 1, 1);
        click(add, R.id.tv_ghfm);
        forResult(add, PhotoPickerActivity.class, picker -> pick(picker, cover));
        // With the linked-works box ticked, the work selection screen must refuse confirming while
        // nothing is chosen.
        click(add, R.id.check_box1);
        click(add, R.id.tv_gljz);
        click(next(add, SelectZuoPingActivity.class), R.id.tv_titlebar_right);
        assertEquals("请至少选择一件匠作", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tv_time02);
        // The time picker is a DialogFragment found by its tag. Confirming it keeps its preset
        // time.
        DialogFragment time = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("MONTH_DAY_HOUR_MIN");
        clickText(time.getView(), "确定");
        click(add, R.id.btn_start_live);
        assertTrue(add.isFinishing());
        JSONObject mine = liveOf(phone, "future", name);
        assertEquals("技艺教学", mine.getString("typeName"));
        // A scheduled live is saved with vcloudStatus 0. It becomes 1 once started and 2 after
        // closing, when it also moves to the history list.
        assertEquals("0", mine.getString("vcloudStatus"));
        // A newly started work tab must open at its first page.
        assertEquals(0, ((ViewPager) start(MWorkTab_Activity.class).findViewById(R.id.pager)).getCurrentItem());

        waitFor("the scheduled live in the list", () -> shows(lives, name));
        click(row((ListView) lives.findViewById(R.id.list_item_1), name));
        MArtisan_Live_Detail_Activity detail = next(work, MArtisan_Live_Detail_Activity.class);
        assertEquals("预约时间", text(detail, R.id.tv_guanzhu01));
        click(detail, R.id.tv_live_status);
        // Confirms the start dialog by clicking its button text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        LiveRoomActivity room = next(detail, LiveRoomActivity.class);
        // The room's hint must include the push URL the server holds for this live.
        assertTrue(text(room, R.id.tv_live_hint).contains(mine.getString("pushUrl")));
        assertEquals("1", liveOf(phone, "future", name).getString("vcloudStatus"));
        click(room, R.id.tv_live_close);
        assertTrue(room.isFinishing());
        assertEquals("2", liveOf(phone, "history", name).getString("vcloudStatus"));
    }

    @Test
    public void aScheduledLiveIsNotYetWatchableAndCanBeDeletedWhileARunningOneCannot() throws Exception {
        String phone = newShop(), token = token(phone), soon = "明日开窑" + System.nanoTime(), now = "正在拉坯" + System.nanoTime();
        // The scheduled time is one day, 86400000 ms, after now, formatted as the server takes it.
        String when = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis() + 86400000L);
        postAs(token, "craftsmanLive/publishLive", "liveName", soon, "coverPath", "@/img/c1.png", "liveType", "1", "vcloudStatus", "0", "startTime", when);
        postAs(token, "craftsmanLive/publishLive", "liveName", now, "coverPath", "@/img/c1.png", "liveType", "1", "vcloudStatus", "1");
        // The buyer detail is opened by the id from the future list, while signed out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MLive_Detail_Activity.class)
                .putExtra("liveId", liveOf(phone, "future", soon).getIntValue("id"));
        MLive_Detail_Activity detail = start(MLive_Detail_Activity.class, intent);
        click(detail, R.id.tv_start_time);
        assertEquals("匠客还未开始直播，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the screen, so no player or room is started.
        assertTrue(shadowOf(detail).getNextStartedActivity() == null);

        signIn(phone, "123456");
        MWorkTab_Activity work = start(MWorkTab_Activity.class);
        click(work, R.id.rl_tab2_text);
        scrolled(work);
        ListView lives = (ListView) page(work, JKLiveFragment.class).findViewById(R.id.list_item_1);
        // The running live's row hides its delete button, while the scheduled live's row offers
        // one.
        assertEquals(View.GONE, row(lives, now).findViewById(R.id.tv_live_delete).getVisibility());
        click(row(lives, soon).findViewById(R.id.tv_live_delete));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertFalse(shows(lives, soon));
        // After the delete, only the running live remains in the future list.
        assertEquals(1, postAs(token, "craftsmanLive/liveOrderList").getJSONObject("data").getJSONArray("future").size());
        assertEquals("0", postAs(token, "craftsmanLive/delLive", "liveId", liveOf(phone, "future", now).getString("id")).getString("code"));
    }

    @Test
    public void joiningALiveThatHasJustEndedSaysSo() throws Exception {
        String token = token(newShop()), name = "收工前" + System.nanoTime();
        String id = postAs(token, "craftsmanLive/publishLive", "liveName", name, "coverPath", "@/img/c1.png", "liveType", "1",
                "vcloudStatus", "1").getJSONObject("data").getString("liveId");
        User_LiveList_Activity list = start(User_LiveList_Activity.class);
        View now = page(list, UserLiveFragment.class);
        later(1000);
        waitFor("the live in the list", () -> shows(now, name));
        // The live is closed after the list has loaded, so its row still looks live when clicked.
        // The join must check the live's state first and refuse.
        postAs(token, "craftsmanLive/closeLive", "liveId", id);
        click(inRow(now, name, R.id.tv_live_status));
        assertEquals("直播未开始或已结束", ShadowToast.getTextOfLatestToast());
        // No room is started for the closed live.
        assertTrue(shadowOf(list).getNextStartedActivity() == null);
    }

    /** The craftsman's live of the given name in the list ("future" or "history") of the live page. */
    static JSONObject liveOf(String phone, String list, String name) {
        // Scans the named list of the craftsman's lives and returns the first one whose name
        // matches exactly. It fails the test if none matches.
        for (Object l : postAs(token(phone), "craftsmanLive/liveOrderList").getJSONObject("data").getJSONArray(list)) {
            if (name.equals(((JSONObject) l).getString("liveName"))) return (JSONObject) l;
        }
        throw new AssertionError("no live " + name + " in " + list);
    }

}

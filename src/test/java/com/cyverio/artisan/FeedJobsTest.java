/*
 * Drives the feed, post detail, notice, chat and posting screens, then checks both what the
 * screens show and what the server records. Test data is made through token-based server calls:
 * new shops post, new buyers like or comment. A buyer or shop then signs in and the screens are
 * started. Post texts carry System.nanoTime(), so rows can be found by exact text among rows left
 * by earlier tests. Results are read back through the news detail and list endpoints, and media
 * posts are compared byte for byte with the files uploaded.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.fragment.artisan.JKDynamicFragment;
import com.cyverio.artisan.fragment.artisan.JKNoticeFragment;
import com.cyverio.artisan.fragment.user.FindFragment;
import com.cyverio.artisan.ui.MFindTab_Activity;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.ui.MMsgTab_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.ui.artisan.JKZLogActivity;
import com.cyverio.artisan.ui.artisan.JKZManageDetailActivity;
import com.cyverio.artisan.ui.artisan.MWorkTab_Activity;
import com.cyverio.artisan.ui.artisan.ReleaseVideoActivity;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.file.Files;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The feed and messages: the find feed, a post's detail, notices and chats and posting. */
public class FeedJobsTest extends PostingTest {

    /** A new craftsman's new post; returns its id. */
    private static String newPost(String token, String text) {
        // Publishes a text post with media type 0, then takes the first item of the craftsman's
        // own first page as the new post's id. The shop is new, so no older post of its own can
        // come before it in that list.
        call(token, "craftsmannews/addNews", "newsContent", text, "medieType", "0");
        return postAs(token, "craftsmannews/newsList", "pageNo", "1", "pageSize", "10")
                .getJSONArray("data").getJSONObject(0).getString("id");
    }

    @Test
    public void browseTheFindFeedLatestAndFollowedAndLikeAPost() throws Exception {
        // Two shops post, so the latest feed must show both. Once the buyer follows only the first
        // shop, the followed feed must drop the other post.
        String craftsman = token(newShop()), text = "新作上架" + System.nanoTime(), other = "别家新作" + System.nanoTime();
        String id = newPost(craftsman, text);
        newPost(token(newShop()), other);
        String buyer = newBuyer();
        signIn(buyer, "123456");
        MFindTab_Activity find = start(MFindTab_Activity.class);
        View root = page(find, FindFragment.class); // the tabs reload the first page
        waitFor("the new posts in the latest feed", () -> shows(root, text) && shows(root, other));
        // Likes through the heart view of the row found by this post's text, so the count checked
        // next belongs to this post.
        click(inRow(root, text, R.id.ivAgree));
        waitFor("the like count", () -> "1".equals(((TextView) inRow(root, text, R.id.tv_agree_num)).getText().toString()));
        // The server must hold the like for this buyer, not just the row's counter.
        assertEquals(1, detail(token(buyer), id).getIntValue("praiseFlag"));

        // The follow is made through the server using the post author's id while the feed is open.
        // Switching to the followed tab must then load the changed list.
        postAs(token(buyer), "follow/followOpt", "userId", detail(craftsman, id).getString("userId"));
        click(find, R.id.rl_tab3_text);
        // Waiting for the other shop's post to vanish proves the followed tab has loaded. Only
        // after that does the presence of the followed post mean anything.
        waitFor("the followed feed", () -> !shows(root, other));
        assertTrue(shows(root, text));
    }

    @Test
    public void openAPostLikeItAndReply() throws Exception {
        String text = "开窑记" + System.nanoTime(), id = newPost(token(newShop()), text);
        String buyer = newBuyer();
        signIn(buyer, "123456");
        MFindTab_Activity find = start(MFindTab_Activity.class);
        View root = page(find, FindFragment.class);
        waitFor("the new post in the feed", () -> shows(root, text));
        click(inRow(root, text, R.id.tvContent));
        JKZManageDetailActivity post = next(find, JKZManageDetailActivity.class);
        assertEquals(text, text(post, R.id.tv_detail_content));
        click(post, R.id.iv_detail_dianzan);
        type(post, R.id.et_pinglun, "做工真好");
        click(post, R.id.tv_huifu);
        waitFor("the reply on the page", () -> shows(post.getWindow().getDecorView(), "做工真好"));
        // The reply time must start with a date written as a four-digit year, a two-digit month
        // and a two-digit day, followed by a space and the rest.
        assertTrue(text(post, R.id.tv_huifu_time).matches("\\d{4}-\\d\\d-\\d\\d .*"));
        // The server keeps this buyer's like and the reply as the first entry of the post's
        // comment list.
        JSONObject detail = detail(token(buyer), id);
        assertEquals(1, detail.getIntValue("praiseFlag"));
        assertEquals("做工真好", detail.getJSONArray("commentList").getJSONObject(0).getString("reviewContent"));
        // Going back from the detail must refresh the feed row's comment and like counts, each
        // expected to be 1.
        click(post, R.id.iv_titlebar_left);
        idle();
        waitFor("the counts in the feed row", () -> "1".equals(((TextView) inRow(root, text, R.id.tv_comment_num)).getText().toString())
                && "1".equals(((TextView) inRow(root, text, R.id.tv_agree_num)).getText().toString()));
        // Rebinding the rows twice checks that the like count stays at the stored value of 1
        // rather than changing when a row is bound again.
        BaseAdapter feed = (BaseAdapter) find(root, ListView.class).getAdapter();
        for (int i = 0; i < 2; i++) { // the rows are bound again, as scrolling back to them does
            feed.notifyDataSetChanged();
            later(100);
        }
        assertEquals("1", ((TextView) inRow(root, text, R.id.tv_agree_num)).getText().toString());
    }

    @Test
    public void chatWithACraftsmanAndReadMyChats() throws Exception {
        String buyer = newBuyer();
        signIn(buyer, "123456");
        // The craftsman id is passed as a long extra, which the homepage reads to load that
        // craftsman.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MQJHomepage_Activity.class).putExtra("craftsmanId", 1002L);
        MQJHomepage_Activity home = start(MQJHomepage_Activity.class, intent);
        click(home, R.id.tv_warehouse);
        P2PMessageActivity chat = next(home, P2PMessageActivity.class);
        // The chat screen must show the craftsman's IM account, which for craftsman 1002 is
        // expected to read im1002.
        assertTrue(shows(chat.getWindow().getDecorView(), "im1002"));

        MMsgTab_Activity messages = start(MMsgTab_Activity.class);
        // A fresh login through the server returns the buyer's IM id. It must equal the account
        // the IM cache holds after the sign-in through the screen.
        assertEquals(post("loginApp/commonLoginApp", "loginName", buyer, "loginPassword", "123456")
                .getJSONObject("data").getString("imId"), DemoCache.getAccount());
        assertTrue(shows(messages.getWindow().getDecorView(), "暂无消息"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anIncomingMessageDoesNotHoldTheScreensAndTheirObserversGoWithThem() throws Exception {
        signIn(newShop(), "123456");
        // Reads the IM service's private list of receive observers by reflection, so the test can
        // count the observers the screens add and check they are removed.
        Field field = MsgServiceObserve.class.getDeclaredField("receiveObservers");
        field.setAccessible(true);
        List<Observer<List<IMMessage>>> observers = (List<Observer<List<IMMessage>>>) field.get(NIMClient.getService(MsgServiceObserve.class));
        List<Observer<List<IMMessage>>> before = new ArrayList<>(observers); // those of earlier tests' screens
        ActivityController<MWorkTab_Activity> work = Robolectric.buildActivity(MWorkTab_Activity.class).setup();
        ActivityController<MMsgTab_Activity> messages = Robolectric.buildActivity(MMsgTab_Activity.class).setup();
        // Only the observers added since the snapshot count. Exactly two are expected: one from
        // the work tab and one from the message tab.
        List<Observer<List<IMMessage>>> added = new ArrayList<>(observers);
        added.removeAll(before);
        assertEquals(2, added.size());
        // Each new observer is called directly on the test thread with an empty message list. Both
        // calls must return within one second in total, so no observer blocks its caller.
        long start = System.nanoTime();
        for (Observer<List<IMMessage>> o : added) o.onEvent(new ArrayList<IMMessage>());
        assertTrue("the message waits on the main thread", System.nanoTime() - start < 1_000_000_000L);
        // Destroying both screens must unregister their observers, leaving the list equal to its
        // snapshot.
        work.pause().stop().destroy();
        messages.pause().stop().destroy();
        assertEquals(before, observers);
    }

    @Test
    public void readSystemNoticesAndTheBadge() throws Exception {
        String phone = newShop(), id = newPost(token(phone), "新品预告");
        // A buyer comments on the shop's post through the server, which gives the shop an unread
        // notice before it signs in.
        postAs(token(newBuyer()), "reqLogin/saveComment", "parentId", id, "reviewContent", "何时开售？");
        signIn(phone, "123456");
        MWorkTab_Activity work = start(MWorkTab_Activity.class);
        View badge = work.findViewById(R.id.img_tz_value1);
        // The badge must already be visible when the work tab opens, before the notices are
        // viewed.
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Opening the notices tab must list both the comment and the platform notice, then hide
        // the badge. The server's unread count is checked to be 0 afterwards, so viewing must also
        // mark the notices read on the server.
        click(work, R.id.rl_tab4_text);
        scrolled(work);
        View notices = page(work, JKNoticeFragment.class);
        waitFor("the notices", () -> shows(notices, "何时开售？") && shows(notices, "平台公告"));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, postAs(token(phone), "reqLogin/getNoticeNum").getJSONObject("data").getIntValue("noticeNum"));
    }

    @Test
    public void publishAPhotoPost() throws Exception {
        String phone = newShop(), text = "今日新作" + System.nanoTime(), photo = picture("post.png");
        signIn(phone, "123456");
        MWorkTab_Activity work = start(MWorkTab_Activity.class);
        View posts = page(work, JKDynamicFragment.class);
        // The photo button opens the post editor, and the picker it starts is answered with the
        // picture file made for this test.
        click(posts.findViewById(R.id.tv_publish_photo));
        JKZLogActivity log = next(work, JKZLogActivity.class);
        type(log, R.id.et_edit_content, text);
        click(log, R.id.btnMuilt);
        forResult(log, PhotoPickerActivity.class, picker -> pick(picker, photo));
        click(log, R.id.btn_save);
        // Saving uploads the photo and publishes the post before the editor finishes, so the test
        // waits for the editor to close.
        waitFor("the post screen to close", log::isFinishing);
        back(work, log);
        // The newest post on the shop's first page must carry the typed text and exactly one media
        // path, for the one picked photo.
        JSONObject post = postAs(token(phone), "craftsmannews/newsList", "pageNo", "1", "pageSize", "10").getJSONArray("data").getJSONObject(0);
        assertEquals(text, post.getString("newsContent"));
        assertEquals(1, post.getJSONArray("mediePath").size());
        // On return, the shop's post list must refresh and show the new post.
        waitFor("the post in my posts", () -> shows(posts, text));
    }

    @Test
    public void publishAVideoPost() throws Exception {
        String phone = newShop(), text = "拉坯视频" + System.nanoTime();
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        video.getParentFile().mkdirs();
        // A few bytes are written to a real file so the uploaded video can later be compared with
        // it byte for byte.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers a 320x240 frame at time 1 for this path in the shadow metadata retriever, so a
        // cover image can be taken from the clip.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        signIn(phone, "123456");
        ArtisanMainTabActivity main = start(ArtisanMainTabActivity.class);
        click(main, R.id.ll_tab03);
        // The work tab runs as a child activity of the main tab host and is taken from the host's
        // local activity manager.
        MWorkTab_Activity work = (MWorkTab_Activity) main.getLocalActivityManager().getCurrentActivity();
        click(page(work, JKDynamicFragment.class).findViewById(R.id.tv_publish_video));
        ReleaseVideoActivity release = next(work, ReleaseVideoActivity.class);
        answerPermissions(release, PackageManager.PERMISSION_GRANTED); // the recorder opens once they are allowed
        // The recorder is a no-camera stand-in: the test answers as a recording would, with the video made.
        Intent recorder = shadowOf(release).getNextStartedActivityForResult().intent;
        // The release screen must have launched the recorder for a result once the permissions
        // were granted.
        assertEquals(AliyunVideoRecorder.class.getName(), recorder.getComponent().getClassName());
        // Sends back the result a finished recording gives: result type 4002 with the clip's path
        // as the output path.
        shadowOf(release).receiveResult(recorder, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 4002).putExtra("output_path", video.getPath()));
        type(release, R.id.et_edit_content, text);
        click(release, R.id.btn_save);
        waitFor("the video post", () -> release.isFinishing());
        JSONObject post = postAs(token(phone), "craftsmannews/newsList", "pageNo", "1", "pageSize", "10").getJSONArray("data").getJSONObject(0);
        assertEquals(text, post.getString("newsContent"));
        // Media type 1 marks the post as a video post, unlike the 0 used for text posts.
        assertEquals("1", post.getString("medieType"));
        // The cover file is taken from the video_cover folder in external storage. The uploaded
        // video and cover must both equal their local files byte for byte.
        File cover = new File(Environment.getExternalStorageDirectory(), "video_cover").listFiles()[0];
        assertArrayEquals(Files.readAllBytes(video.toPath()), download(post.getString("videoUrl")));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), download(post.getString("videoPic")));
    }

    /** Answers the screen's permission request as the user does, alike for each permission asked. */
    private static void answerPermissions(Activity screen, int result) {
        // Reads the permissions of the screen's last request and fills one result per permission.
        // On a grant it also grants them on the application, so later permission checks by the
        // screen pass.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // The request code is passed back unchanged so the screen matches the answer to its own
        // request.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, results);
    }

    private static byte[] download(String url) throws Exception {
        // Fetches the URL with a new OkHttp client and returns the whole body. Try-with-resources
        // closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void emptyPostsRepliesAndVideosAreRefusedBeforeAnyRequest() throws Exception {
        String phone = newShop(), token = token(phone), id = newPost(token, "窑变");
        signIn(phone, "123456");
        // The editor is started directly with only the fromPage extra, so no text or media is
        // present when saving.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JKZLogActivity.class).putExtra("fromPage", "GONGZUOTAI");
        JKZLogActivity log = start(JKZLogActivity.class, intent);
        click(log, R.id.btn_save);
        assertEquals("您还没有输入任何内容，不能发布动态！", ShadowToast.getTextOfLatestToast());
        // Still only the post made above, so the refusal happened before any publish request.
        assertEquals(1, postAs(token, "craftsmannews/newsList", "pageNo", "1", "pageSize", "10").getJSONArray("data").size());

        intent = new Intent(RuntimeEnvironment.getApplication(), JKZManageDetailActivity.class)
                .putExtra("userId", detail(token, id).getString("userId")).putExtra("id", id);
        JKZManageDetailActivity post = start(JKZManageDetailActivity.class, intent);
        // A whitespace-only reply must be refused like an empty one.
        type(post, R.id.et_pinglun, "  ");
        click(post, R.id.tv_huifu);
        assertEquals("请回复点内容吧！", ShadowToast.getTextOfLatestToast());
        // The post's comment list is still empty on the server.
        assertEquals(0, detail(token, id).getJSONArray("commentList").size());

        ReleaseVideoActivity release = start(ReleaseVideoActivity.class);
        // Denying the permissions must show the need-permission toast. The only start that follows
        // is the system permission request, not the recorder.
        answerPermissions(release, PackageManager.PERMISSION_DENIED);
        assertEquals(release.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        assertEquals("no recorder without its permissions", PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(release).getNextStartedActivity().getAction());
        click(release, R.id.btn_save); // so no video was made
        assertEquals("视频不能为空", ShadowToast.getTextOfLatestToast());
        // Still one post on the server, so the empty video post was refused on the screen.
        assertEquals(1, postAs(token, "craftsmannews/newsList", "pageNo", "1", "pageSize", "10").getJSONArray("data").size());
    }

    @Test
    public void aSignedOutReaderIsSentToLoginForTheFollowedFeedAndLikes() throws Exception {
        // No sign-in happens here, because the latest feed must be readable while signed out.
        String token = token(newShop()), text = "无需登录可看" + System.nanoTime(), id = newPost(token, text);
        MFindTab_Activity find = start(MFindTab_Activity.class);
        View root = page(find, FindFragment.class);
        waitFor("the latest feed", () -> shows(root, text));
        // The followed tab redirects to login, and the latest feed stays shown afterwards.
        click(find, R.id.rl_tab3_text);
        assertEquals(MLogin_Activity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        waitFor("the latest feed again", () -> shows(root, text));
        // Liking while signed out also redirects to login and records nothing on the server.
        click(inRow(root, text, R.id.ivAgree));
        assertEquals(MLogin_Activity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, detail(token, id).getIntValue("likeNum"));
    }

    /**
     * Fetches a post's detail as seen by the token's user. The tests read praiseFlag from it for
     * the user who liked.
     */
    static JSONObject detail(String token, String id) {
        return postAs(token, "news/geNewsDetail", "newsId", id).getJSONObject("data");
    }
}

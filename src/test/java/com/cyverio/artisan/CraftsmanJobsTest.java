/*
 * Drives the app's craftsman and goods screens against ArtisanServer's fixed data, one test per
 * user job, and asserts on the text each screen shows. Tests open screens through small helpers
 * that build the Intent each screen reads: a long craftsmanId for homepages and an int ID for work
 * and service details. Account state comes from signing in a fresh buyer, or from direct server
 * calls through asMe with the app's stored token, so the follows and favourites tabs start from
 * known entries. List helpers build rows straight from adapters instead of reading laid-out
 * children. Private fields of the app and of XRecyclerView are reached by reflection.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.fragment.user.AttContextFragment;
import com.cyverio.artisan.fragment.user.AttJKFragment;
import com.cyverio.artisan.fragment.user.AttJZFragment;
import com.cyverio.artisan.fragment.user.AttMediaPersonFragment;
import com.cyverio.artisan.fragment.user.BrowseJKFragment;
import com.cyverio.artisan.fragment.user.BrowseJZFragment;
import com.cyverio.artisan.model.GoodsBean;
import com.cyverio.artisan.ui.DongTaiMoreActivity;
import com.cyverio.artisan.ui.MBrowseRecord_Activity;
import com.cyverio.artisan.ui.MConfirm_Order_Activity;
import com.cyverio.artisan.ui.MHomeTab_Activity;
import com.cyverio.artisan.ui.MJZList_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.MShopcartActivity;
import com.cyverio.artisan.ui.MyAttention_Activity;
import com.cyverio.artisan.ui.PingJiaMoreActivity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.cyverio.artisan.ui.ZhuanTiMoreActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArtisanServer;

/** Discovery jobs on a craftsman and his goods: homepage, follow, work and service details, favourites, my follows, history. */
public class CraftsmanJobsTest extends AppTest {

    /**
     * craftsmanId goes in as a long; int ids such as 1002 widen to it. DiscoveryJobsTest reads the
     * same extra back with getLongExtra.
     */
    static MQJHomepage_Activity homepage(long craftsmanId) {
        Intent intent = new Intent(CustomApplcation.getInstance(), MQJHomepage_Activity.class);
        intent.putExtra("craftsmanId", craftsmanId);
        return start(MQJHomepage_Activity.class, intent);
    }

    /**
     * Searches the decor view, so text anywhere in the activity's window counts, not only its
     * content view.
     */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    @Test
    public void visitACraftsmansHomepage() throws Exception {
        MQJHomepage_Activity page = homepage(1002);
        assertEquals("木心木作", text(page, R.id.tv_art_title));
        assertTrue(shows(page, "新作松鹤延年完成"));
        assertTrue(shows(page, "东阳木雕的三种刀法"));
        // The predicate skips title views whose text is still empty, so the check lands on a
        // filled-in work title.
        TextView work = find(page.findViewById(R.id.qiaojiangzuopin_banner), TextView.class, t -> t.getId() == R.id.tv_zuopin_title && t.length() > 0);
        assertEquals("东阳木雕·松鹤延年摆件", work.getText().toString());
        // Passes only if the view is at least as tall as its laid-out text plus its top and bottom
        // padding. A shorter view would cut off the lower lines of the name.
        assertTrue("the carousel shows the whole name", work.getHeight() >= work.getLayout().getHeight() + work.getTotalPaddingTop() + work.getTotalPaddingBottom());
        click(page, R.id.tv_zuopin_more);
        MJZList_Activity works = next(page, MJZList_Activity.class);
        waitFor("his works", () -> shows(works, "胡桃木手工茶盘"));
        click(page, R.id.tv_dongtai_more);
        DongTaiMoreActivity posts = next(page, DongTaiMoreActivity.class);
        waitFor("his posts", () -> shows(posts, "木雕开坯过程分享"));
        click(page, R.id.tv_qiaojiang_pingjia_more);
        PingJiaMoreActivity reviews = next(page, PingJiaMoreActivity.class);
        // The reviews screen is checked only for the type extra the homepage hands it, not for
        // loaded rows.
        assertEquals("jiangke", reviews.getIntent().getStringExtra("type"));
        click(page, R.id.tv_zhuanti_more);
        ZhuanTiMoreActivity topics = next(page, ZhuanTiMoreActivity.class);
        waitFor("his topics", () -> shows(topics, "东阳木雕的三种刀法"));
        // The following assertion holds only if the first page already held all of craftsman
        // 1002's topics, so asking for more answers with the end-of-list toast.
        loadMore(topics);
        assertEquals("没有更多数据啦", ShadowToast.getTextOfLatestToast());

        // Craftsman 1006 has no works, so the works section shows its empty-state line. waitFor
        // allows for that line appearing only after the answer arrives.
        MQJHomepage_Activity bare = homepage(1006);
        waitFor("the no-works line", () -> bare.findViewById(R.id.tv_zuopin_desc).isShown());
        assertEquals("这位匠客还没来得及上传他的匠作~", text(bare, R.id.tv_zuopin_desc));
    }

    @Test
    public void aHomepageRefusedOrLeftBeforeItsAnswersStaysWhole() throws Exception {
        // A refused load followed by leaving must not crash the screen, so the only thing checked
        // is that it is finishing.
        MQJHomepage_Activity refused = homepage(999999); // no such craftsman: the server refuses
        refused.finish(); // and back, with no craftsman to report
        assertTrue(refused.isFinishing());

        Intent intent = new Intent(CustomApplcation.getInstance(), MQJHomepage_Activity.class).putExtra("craftsmanId", 1002L);
        // Built by hand rather than through start, so each lifecycle step can be driven inside the
        // lock below.
        ActivityController<MQJHomepage_Activity> left = Robolectric.buildActivity(MQJHomepage_Activity.class, intent);
        signIn(newBuyer(), "123456");
        synchronized (ArtisanServer.class) { // the server answers only once the user has tapped follow and left
            left.setup().get().findViewById(R.id.tv_preview_draft).performClick();
            left.pause().stop().destroy();
        }
        // Lets the held answers arrive after destroy, which is the case this test is about.
        settle();
        // slideHandler is a private field of the screen, read by reflection, and renaming it
        // breaks this test with NoSuchFieldException. No pending messages or callbacks means
        // destroy stopped the banner's auto-slide.
        Field slides = MQJHomepage_Activity.class.getDeclaredField("slideHandler");
        slides.setAccessible(true);
        assertFalse("the banner stops sliding", ((Handler) slides.get(left.get())).hasMessagesOrCallbacks());
    }

    /** Asks the screen's list for its next page, as scrolling to its end does. */
    static void loadMore(Activity screen) throws Exception {
        XRecyclerView list = find(screen.getWindow().getDecorView(), XRecyclerView.class);
        // loadingListener is private in XRecyclerView, so the listener the screen registered is
        // fetched by reflection and called directly, with no scroll needed.
        Field listener = XRecyclerView.class.getDeclaredField("loadingListener");
        listener.setAccessible(true);
        ((XRecyclerView.LoadingListener) listener.get(list)).onLoadMore();
        // Lets the load's answer be handled before callers assert on the toast or rows.
        settle();
    }

    @Test
    public void likeAPostOnACraftsmansHomepage() throws Exception {
        // Liking needs a signed-in user.
        signIn(newBuyer(), "123456");
        MQJHomepage_Activity page = homepage(1002);
        View root = page.getWindow().getDecorView();
        // inRow finds the like counter in the row of the post 新作松鹤延年完成.
        TextView count = (TextView) PostingTest.inRow(root, "新作松鹤延年完成", R.id.tv_dongtai_dianzan_count);
        // The expected text is the count plus one, e.g. a counter showing 12 expects "13".
        // parseInt throws if the counter shows anything but a plain number.
        String liked = "" + (Integer.parseInt(count.getText().toString()) + 1);
        click(PostingTest.inRow(root, "新作松鹤延年完成", R.id.ll_dongtai_dianzan));
        // The count must change at once on the tap, before any rebind.
        assertEquals(liked, count.getText().toString());
        ((RecyclerView) page.findViewById(R.id.rv_dongtai_list)).getAdapter().notifyDataSetChanged(); // rebinds the row, as scrolling back to it does
        later(100);
        // Looks the row up again after the rebind, because the earlier count view may have been
        // reused. The like must survive the adapter binding from its own data.
        assertEquals(liked, ((TextView) PostingTest.inRow(root, "新作松鹤延年完成", R.id.tv_dongtai_dianzan_count)).getText().toString());
    }

    @Test
    public void followAndUnfollowACraftsman() throws Exception {
        signIn(newBuyer(), "123456");
        MQJHomepage_Activity page = homepage(1003);
        // Craftsman 1003 starts unfollowed for a fresh buyer.
        assertEquals("关注", text(page, R.id.tv_preview_draft));
        click(page, R.id.tv_preview_draft);
        assertEquals("已关注", text(page, R.id.tv_preview_draft));
        // A new homepage loads the follow state from the server, so this proves the follow was
        // saved and not only redrawn. The final homepage below proves the same for the unfollow.
        MQJHomepage_Activity again = homepage(1003);
        assertEquals("已关注", text(again, R.id.tv_preview_draft));
        click(again, R.id.tv_preview_draft);
        assertEquals("关注", text(again, R.id.tv_preview_draft));
        assertEquals("关注", text(homepage(1003), R.id.tv_preview_draft));
    }

    /**
     * ID goes in as an int, and DiscoveryJobsTest reads it back with getIntExtra. The same helper
     * serves ProductionDetailActivity and ServerDetailActivity.
     */
    static <T extends Activity> T detail(Class<T> type, int id) {
        Intent intent = new Intent(CustomApplcation.getInstance(), type);
        intent.putExtra("ID", id);
        return start(type, intent);
    }

    @Test
    public void viewAWorkAndAddItToTheCart() throws Exception {
        signIn(newBuyer(), "123456");
        ProductionDetailActivity work = detail(ProductionDetailActivity.class, 2002);
        assertTrue(shows(work, "胡桃木手工茶盘"));
        click(work, R.id.bt_add);
        // One tap on bt_add gives 2, so the quantity starts at 1.
        assertEquals("2", text(work, R.id.et_num));
        // Adds the work to the cart, and img_car then opens the cart screen, where the work must
        // appear.
        click(work, R.id.tv_good_detail_shop_cart);
        click(work, R.id.img_car);
        MShopcartActivity cart = next(work, MShopcartActivity.class);
        waitFor("the work in the cart", () -> shows(cart, "胡桃木手工茶盘"));
    }

    @Test
    public void viewAServiceAndBookATimeSlot() throws Exception {
        signIn(newBuyer(), "123456");
        ServerDetailActivity service = detail(ServerDetailActivity.class, 2301);
        assertTrue(shows(service, "空调清洗保养"));
        click(service, R.id.tv_good_detail_buy);
        // The time picker is a popup window, not part of the activity's views, so its content
        // comes from the application shadow's latest popup.
        View pop = org.robolectric.Shadows.shadowOf(CustomApplcation.getInstance()).getLatestPopupWindow().getContentView();
        TabLayout days = (TabLayout) pop.findViewById(R.id.tab_time);
        RecyclerView slots = (RecyclerView) pop.findViewById(R.id.rv_time);
        // Waits until all seven day tabs are built.
        waitFor("the days", () -> days.getTabCount() == 7);
        // Selects days in turn until one shows a visible slot list. If none does, the loop ends
        // after the last day and the later steps fail.
        for (int i = 0; i < days.getTabCount() && slots.getVisibility() != View.VISIBLE; i++) days.getTabAt(i).select();
        SelectServiceTimeAdapter slotAdapter = (SelectServiceTimeAdapter) slots.getAdapter();
        // Creates and binds a holder for the last slot by hand, with view type 0, because it need
        // not be laid out in the list. Clicking it makes it the adapter's chosen slot.
        RecyclerView.ViewHolder last = slotAdapter.createViewHolder(slots, 0);
        slotAdapter.onBindViewHolder((SelectServiceTimeAdapter.ViewHolder) last, slotAdapter.getItemCount() - 1);
        last.itemView.performClick();
        // buyServiceTime gives back the slot the adapter now holds as chosen, and the order check
        // below needs it.
        String slot = slotAdapter.buyServiceTime();
        pop.findViewById(R.id.btn_queding).performClick();
        MConfirm_Order_Activity order = next(service, MConfirm_Order_Activity.class);
        // GOODSCONTENT carries a serialized list of GoodsBean. The cast is unchecked, and item 0
        // is the booked service.
        GoodsBean booked = ((List<GoodsBean>) order.getIntent().getSerializableExtra("GOODSCONTENT")).get(0);
        assertEquals(2301, booked.getGoodsId());
        // The service time must be a date of four, two and two digits, then a space, then the
        // chosen slot's text as buyServiceTime gave it.
        assertTrue(booked.getServiceTime(), booked.getServiceTime().matches("\\d{4}-\\d\\d-\\d\\d " + slot));
        waitFor("the booked service", () -> shows(order, "空调清洗保养"));
    }

    @Test
    public void saveAWorkAndAServiceToFavourites() throws Exception {
        signIn(newBuyer(), "123456");
        ProductionDetailActivity work = detail(ProductionDetailActivity.class, 2101);
        click(work, R.id.ll_good_detail_collect);
        // The collect label turns to 已关注 for a work and for a service alike.
        assertEquals("已关注", text(work, R.id.tv_shoucang));
        ServerDetailActivity service = detail(ServerDetailActivity.class, 2302);
        click(service, R.id.ll_good_detail_collect);
        assertEquals("已关注", text(service, R.id.tv_shoucang));
        // Fresh detail screens must show the saved state from the server, not only the clicked
        // screen's redraw.
        assertEquals("已关注", text(detail(ProductionDetailActivity.class, 2101), R.id.tv_shoucang));
        assertEquals("已关注", text(detail(ServerDetailActivity.class, 2302), R.id.tv_shoucang));
    }

    /** A setup call to the server as the signed-in user (the token the app keeps). */
    static void asMe(String path, String... params) {
        // Every test here calls this after signIn, so the token stored then makes these calls act
        // on the account the screens show.
        call(CustomApplcation.getInstance().getSpUtil().getOneyKey(), path, params);
    }

    /**
     * Takes the first fragment of the given class in the host, then the ListView inside its
     * pull-to-refresh wrapper. If there is no such fragment, the test fails with the page's name.
     */
    static ListView rows(FragmentActivity host, Class<?> page) {
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return ((PullToRefreshListView) f.getView().findViewById(R.id.zListView)).getRefreshableView();
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    static int count(ListView list) {
        // A ListView with headers or footers counts them in its adapter, so they are taken off.
        // For example, 3 items with one header and one footer leave 1 data row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static View row(ListView list, int i) {
        // Builds a new row from the adapter with no view to reuse, so it reflects the adapter's
        // current data and not what is on screen.
        return list.getAdapter().getView(i, null, list);
    }

    /** Long-presses a view of a list row (the row held in a parent, as rows are). */
    static void longPress(View row, int id) {
        // The throwaway FrameLayout only gives the row a parent. An id of 0 long-presses the row
        // itself, and any other id long-presses the child with that id.
        new android.widget.FrameLayout(row.getContext()).addView(row);
        (id == 0 ? row : row.findViewById(id)).performLongClick();
    }

    @Test
    public void manageWhatIFollowAndCollect() throws Exception {
        signIn(newBuyer(), "123456");
        // Setup outside the app gives one entry for each of the four tabs: craftsman 1005
        // followed, goods 2102 (type 1) and 6003 (type 2) collected, and media user 5001 followed.
        asMe("follow/followOpt", "userId", "1005");
        asMe("follow/collectOpt", "id", "2102", "coclletType", "1");
        asMe("follow/collectOpt", "id", "6003", "coclletType", "2");
        asMe("follow/followOptMedia", "medisUserId", "5001", "type", "1");
        MyAttention_Activity mine = start(MyAttention_Activity.class);
        // Gives the first tab's list time to load.
        later(1000);
        ListView craftsmen = rows(mine, AttJKFragment.class);
        assertTrue(shows(row(craftsmen, 0), "墨香书房"));
        // Long-pressing the craftsman row and confirming removes the follow, after which the list
        // has no data rows.
        longPress(row(craftsmen, 0), 0);
        press("确定");
        assertEquals(0, count(craftsmen));
        click(mine, R.id.rl_tab2_text);
        later(1000);
        assertTrue(shows(row(rows(mine, AttJZFragment.class), 0), "柴烧粗陶花器"));
        // Work rows take the long press on ll_zuopin_item, not on the row itself.
        longPress(row(rows(mine, AttJZFragment.class), 0), R.id.ll_zuopin_item);
        press("确定");
        click(mine, R.id.rl_tab3_text);
        later(1000);
        assertTrue(shows(row(rows(mine, AttContextFragment.class), 0), "东阳木雕的三种刀法"));
        click(mine, R.id.rl_tab4_text);
        later(1000);
        assertTrue(shows(row(rows(mine, AttMediaPersonFragment.class), 0), "匠心周刊"));
        // A second screen reloads from the server. The craftsman and work tabs stay empty, so both
        // removals were saved.
        MyAttention_Activity again = start(MyAttention_Activity.class);
        later(1000);
        assertEquals(0, count(rows(again, AttJKFragment.class)));
        assertEquals(0, count(rows(again, AttJZFragment.class)));
    }

    /** The first entry of the newest day of a history list (days hold their own lists). */
    static View firstOfDay(ListView days) {
        // Each outer row is one day holding its own lv_listbrowse list, and this takes the first
        // entry of that inner list.
        return row((ListView) row(days, 0).findViewById(R.id.lv_listbrowse), 0);
    }

    @Test
    public void viewAndClearMyBrowsingHistory() throws Exception {
        signIn(newBuyer(), "123456");
        MHomeTab_Activity home = start(MHomeTab_Activity.class);
        // Fragment 0 is the home feed. Its first recommended craftsman and first work are opened
        // so both land in the browsing history.
        View feed = home.getSupportFragmentManager().getFragments().get(0).getView();
        View craftsman = ((ViewGroup) feed.findViewById(R.id.ll_tuijian)).getChildAt(0);
        // Names read "shop / craftsman", so split keeps the shop part, e.g. "A / B" gives "A".
        String shop = ((TextView) craftsman.findViewById(R.id.tv_artisan_name)).getText().toString().split(" / ")[0];
        craftsman.findViewById(R.id.iv_pic).performClick();
        // Called between the two navigations from the same feed.
        pause();
        View work = ((ViewGroup) feed.findViewById(R.id.ll_jiangzuo)).getChildAt(0);
        String goods = ((TextView) work.findViewById(R.id.tv_des_content)).getText().toString();
        work.findViewById(R.id.iv_pic).performClick();
        settle();
        MBrowseRecord_Activity history = start(MBrowseRecord_Activity.class);
        later(1000);
        assertTrue(shop, shows(firstOfDay(rows(history, BrowseJKFragment.class)), shop));
        // subtitle clears the current tab only. After confirming, the craftsman tab is empty while
        // the works tab still lists the opened work.
        click(history, R.id.subtitle);
        press("确定");
        later(1000);
        assertEquals(0, count(rows(history, BrowseJKFragment.class)));
        assertTrue(goods, shows(firstOfDay(rows(history, BrowseJZFragment.class)), goods));
    }
}

/*
 * Walks the home feed, location choice, recommendation lists, search and category screens against
 * ArtisanServer's fixed data, and asserts which craftsmen, works and services each screen shows or
 * leaves out. Small helpers reach a fragment's view by its index in the fragment manager and
 * unwrap pull-to-refresh lists to their ListView. They also build rows straight from adapters, so
 * row click listeners fire without layout. Most steps start a screen, click something, follow into
 * the screen that opened, and wait for rows before asserting. pause is called between navigations
 * from the same host.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.ui.HomeCategoryActivity;
import com.cyverio.artisan.ui.InputtipsActivity;
import com.cyverio.artisan.ui.MAllCategories_Activity;
import com.cyverio.artisan.ui.MAddressTab_Activity;
import com.cyverio.artisan.ui.MArtisanSearch_Activity;
import com.cyverio.artisan.ui.MArtisan_Craftsmanship_Activity;
import com.cyverio.artisan.ui.MArtisan_Search_Activity2;
import com.cyverio.artisan.ui.MHomeTab_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.MRecommend_Artisan_Activity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Discovery jobs: home recommendations, location, lists, categories, search. */
public class DiscoveryJobsTest extends AppTest {

    /**
     * Index i follows the fragment manager's list order. getView returns null for a fragment whose
     * view is not created.
     */
    static View page(FragmentActivity host, int i) {
        Fragment f = host.getSupportFragmentManager().getFragments().get(i);
        return f.getView();
    }

    static ListView list(Activity a, int id) {
        View v = a.findViewById(id);
        // Pull-to-refresh lists wrap their real ListView, so both kinds come back as a plain
        // ListView.
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    /** Row i of a list as its adapter builds it (with its click listeners). */
    static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * lacks that id.
     */
    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    static void waitForRows(String what, AdapterView<?> list) {
        // Waits until an adapter is set and holds at least one item. Any headers count as items
        // here.
        waitFor(what, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    @Test
    public void browseHomeRecommendations() throws Exception {
        MHomeTab_Activity home = start(MHomeTab_Activity.class);
        View feed = page(home, 0);
        android.view.ViewGroup craftsmen = (android.view.ViewGroup) feed.findViewById(R.id.ll_tuijian);
        android.view.ViewGroup works = (android.view.ViewGroup) feed.findViewById(R.id.ll_jiangzuo);
        // The fixed data gives two recommended craftsmen and two recommended works on the feed.
        assertEquals(2, craftsmen.getChildCount());
        assertEquals(2, works.getChildCount());
        // Craftsman names read as "shop / craftsman".
        assertTrue(text(craftsmen.getChildAt(0), R.id.tv_artisan_name).matches(".+ / .+"));
        assertFalse(text(works.getChildAt(1), R.id.txt_art_name).isEmpty());
        Gallery banner = (Gallery) feed.findViewById(R.id.viewgallery_banner);
        // Banner items are clicked relative to the selected position. That position opens
        // craftsman 1002, and two further on opens the invite page.
        int first = banner.getSelectedItemPosition();
        banner.performItemClick(banner.getSelectedView(), first, first);
        MQJHomepage_Activity page = next(home, MQJHomepage_Activity.class);
        // Read as a long, as the extra is put.
        assertEquals(1002L, page.getIntent().getLongExtra("craftsmanId", 0));
        assertTrue(shows(page.getWindow().getDecorView(), "木心木作"));
        pause();
        feed.findViewById(R.id.img_special01).performClick();
        assertEquals(2301, next(home, ServerDetailActivity.class).getIntent().getIntExtra("ID", 0));
        pause();
        banner.performItemClick(banner.getSelectedView(), first + 2, first + 2);
        Guide_Activity guide = next(home, Guide_Activity.class);
        assertTrue(guide.getIntent().getStringExtra("url").endsWith("/page/invite_craftsman"));
        // Switches the home pager to the 艺士 page.
        tapText(home, "艺士");
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its
        // fragments, so this is the pager's page at position 2.
        View artists = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.homePager + ":2").getView();
        // That page lists 墨香书房 and leaves out 木心木作.
        assertTrue(shows(artists, "墨香书房") && !shows(artists, "木心木作"));
        tapText(artists, "墨香书房");
        assertEquals(1005L, next(home, MQJHomepage_Activity.class).getIntent().getLongExtra("craftsmanId", 0));
        pause();
        // A category in the page's header opens MAllCategories_Activity, which must list that
        // category's craftsmen.
        tapText(artists.findViewById(R.id.rv_header_fenlei), "书画");
        View all = next(home, MAllCategories_Activity.class).getWindow().getDecorView();
        waitFor("the calligraphers", () -> shows(all, "墨香书房"));
    }

    @Test
    public void chooseMyLocationForTheHomeFeed() throws Exception {
        MHomeTab_Activity home = start(MHomeTab_Activity.class);
        click(home, R.id.txt_address);
        MAddressTab_Activity where = next(home, MAddressTab_Activity.class);
        waitForRows("nearby places", list(where, R.id.lv_nearbylist));
        click(where, R.id.txt_spxq);
        // The city picker is started for a result, so it is built from the recorded intent, and
        // back hands its answer to the address screen.
        ShadowActivity.IntentForResult pick = shadowOf(where).getNextStartedActivityForResult();
        CityPickerActivity picker = start(CityPickerActivity.class, pick.intent);
        ListView cities = find(picker.getWindow().getDecorView(), ListView.class);
        cities.performItemClick(null, 6, 6); // 杭州市
        back(where, picker);
        assertEquals("杭州市", text(where, R.id.txt_spxq));
        click(where, R.id.tv_fuwudz);
        InputtipsActivity tips = next(where, InputtipsActivity.class);
        type(tips, R.id.input_edittext, "灵隐");
        ListView found = list(tips, R.id.inputlist);
        waitForRows("tips", found);
        row(found, 0).performClick();
        // Choosing a tip closes both the tips screen and the address screen at once.
        assertTrue(tips.isFinishing() && where.isFinishing());
        assertEquals("灵隐寺", text(home, R.id.txt_address));
        // The choice is also stored: the saved district id is the chosen place's code.
        assertEquals("330106", sp().getDistrictId());
    }

    @Test
    public void seeAllRecommendedCraftsmenAndWorks() throws Exception {
        MHomeTab_Activity home = start(MHomeTab_Activity.class);
        page(home, 0).findViewById(R.id.rl_recommend_more).performClick();
        MRecommend_Artisan_Activity craftsmen = next(home, MRecommend_Artisan_Activity.class);
        ListView rows = list(craftsmen, R.id.zListView1);
        waitForRows("recommended craftsmen", rows);
        // At least four, more than the two the feed shows.
        assertTrue(rows.getAdapter().getCount() >= 4);
        pause();
        page(home, 0).findViewById(R.id.rl_jiangxin).performClick();
        MArtisan_Craftsmanship_Activity works = next(home, MArtisan_Craftsmanship_Activity.class);
        ListView goods = list(works, R.id.zListView1);
        waitForRows("recommended works", goods);
        assertTrue(goods.getAdapter().getCount() > 2);
        // The row is built from the adapter, so its listener fires without being on screen. The
        // started intent is read from the shadow rather than opened.
        row(goods, 0).findViewById(R.id.iv_pic).performClick();
        Intent detail = shadowOf(works).getNextStartedActivity();
        assertTrue(detail.getIntExtra("ID", 0) > 0);
    }

    @Test
    public void searchCraftsmenAndWorks() throws Exception {
        MArtisanSearch_Activity search = start(MArtisanSearch_Activity.class);
        // Gives the hot words time to load.
        later(600);
        assertTrue(shows(search.findViewById(R.id.fl_hot), "木雕"));
        View hot = ((android.view.ViewGroup) search.findViewById(R.id.fl_hot)).getChildAt(0);
        assertEquals("木雕", ((android.widget.TextView) hot).getText().toString());
        // Tapping the first hot word, 木雕, searches for it.
        hot.performClick();
        MArtisan_Search_Activity2 results = next(search, MArtisan_Search_Activity2.class);
        later(1000);
        // Page 0 of the results holds craftsmen and page 1 holds works.
        assertTrue(shows(page(results, 0), "木心木作"));
        click(results, R.id.rl_tab2_text);
        later(1000);
        waitFor("works found", () -> shows(page(results, 1), "松鹤延年"));
        // Services such as 空调 must not appear among works.
        assertFalse(shows(page(results, 1), "空调"));
    }

    @Test
    public void browseCraftsmenByCategory() throws Exception {
        signIn(newBuyer(), "123456");
        Intent intent = new Intent(CustomApplcation.getInstance(), HomeCategoryActivity.class);
        // PAGETYPE carries the category id as a string, the same 174 that newCraftsman applies
        // under.
        intent.putExtra("PAGETYPE", "174");
        HomeCategoryActivity category = start(HomeCategoryActivity.class, intent);
        View root = category.getWindow().getDecorView();
        waitFor("handmade craftsmen", () -> shows(root, "木心木作") && shows(root, "陶艺"));
        // A repair shop from another category must not appear.
        assertFalse(shows(root, "王师傅家电维修"));
        // A Supplier, so the button is looked up again after the rebind instead of keeping a view
        // the adapter may have reused.
        Supplier<View> follow = () -> find(root, View.class, v -> v.getId() == R.id.rl_item_jianggong_list && shows(v, "木心木作"))
                .findViewById(R.id.tv_guanzhu01);
        click(follow.get());
        RecyclerView craftsmen = find(root, XRecyclerView.class);
        craftsmen.getAdapter().notifyDataSetChanged(); // rebinds the rows, as scrolling back to them does
        later(100);
        // A followed craftsman's follow button is hidden, not removed.
        assertEquals(View.INVISIBLE, follow.get().getVisibility());
        RecyclerView header = (RecyclerView) root.findViewById(R.id.rv_header_fenlei);
        // Position 1 of the category header opens that category in MAllCategories_Activity.
        header.findViewHolderForAdapterPosition(1).itemView.performClick();
        MAllCategories_Activity all = next(category, MAllCategories_Activity.class);
        View allRoot = all.getWindow().getDecorView();
        waitFor("pottery craftsmen", () -> shows(allRoot, "茶器") && shows(allRoot, "青山陶舍"));
        assertFalse(shows(allRoot, "木心木作"));
        pause();
        find(allRoot, View.class, v -> v.getId() == R.id.rl_item_jianggong_list && shows(v, "青山陶舍")).performClick();
        next(all, MQJHomepage_Activity.class).finish(); // back from his homepage, which reloads the list
        settle();
        // The reloaded list still shows the craftsman just visited.
        assertTrue(shows(allRoot, "青山陶舍"));
    }
}

package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.model.GoodsBean;
import com.cyverio.artisan.ui.MConfirm_Order_Activity;
import com.cyverio.artisan.ui.MShopcartActivity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.cyverio.artisan.ui.DongTaiMoreActivity;
import com.cyverio.artisan.ui.MJZList_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.PingJiaMoreActivity;
import com.cyverio.artisan.ui.ZhuanTiMoreActivity;

import java.util.List;

import org.junit.Test;

/** Discovery jobs on a craftsman and his goods: homepage, follow, work and service details, favourites, my follows, history. */
public class CraftsmanJobsTest extends AppTest {

    static MQJHomepage_Activity homepage(long craftsmanId) {
        Intent intent = new Intent(CustomApplcation.getInstance(), MQJHomepage_Activity.class);
        intent.putExtra("craftsmanId", craftsmanId);
        return start(MQJHomepage_Activity.class, intent);
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Lets the real-time double-tap guard (isFastDoubleClick, 500 ms of the wall clock) pass the next tap. */
    static void gap() throws InterruptedException {
        Thread.sleep(510);
    }

    @Test
    public void visitACraftsmansHomepage() throws Exception {
        MQJHomepage_Activity page = homepage(1002);
        assertEquals("木心木作", text(page, R.id.tv_art_title));
        assertTrue(shows(page, "新作松鹤延年完成"));
        assertTrue(shows(page, "东阳木雕的三种刀法"));
        click(page, R.id.tv_zuopin_more);
        MJZList_Activity works = next(page, MJZList_Activity.class);
        waitFor("his works", () -> shows(works, "胡桃木手工茶盘"));
        gap();
        click(page, R.id.tv_dongtai_more);
        DongTaiMoreActivity posts = next(page, DongTaiMoreActivity.class);
        waitFor("his posts", () -> shows(posts, "木雕开坯过程分享"));
        gap();
        click(page, R.id.tv_qiaojiang_pingjia_more);
        PingJiaMoreActivity reviews = next(page, PingJiaMoreActivity.class);
        assertEquals("jiangke", reviews.getIntent().getStringExtra("type"));
        gap();
        click(page, R.id.tv_zhuanti_more);
        ZhuanTiMoreActivity topics = next(page, ZhuanTiMoreActivity.class);
        waitFor("his topics", () -> shows(topics, "东阳木雕的三种刀法"));
    }

    @Test
    public void followAndUnfollowACraftsman() throws Exception {
        signIn(newBuyer(), "123456");
        MQJHomepage_Activity page = homepage(1003);
        assertEquals("关注", text(page, R.id.tv_preview_draft));
        click(page, R.id.tv_preview_draft);
        assertEquals("已关注", text(page, R.id.tv_preview_draft));
        MQJHomepage_Activity again = homepage(1003);
        assertEquals("已关注", text(again, R.id.tv_preview_draft));
        click(again, R.id.tv_preview_draft);
        assertEquals("关注", text(again, R.id.tv_preview_draft));
        assertEquals("关注", text(homepage(1003), R.id.tv_preview_draft));
    }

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
        assertEquals("2", text(work, R.id.et_num));
        click(work, R.id.tv_good_detail_shop_cart);
        gap();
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
        View pop = org.robolectric.Shadows.shadowOf(CustomApplcation.getInstance()).getLatestPopupWindow().getContentView();
        TabLayout days = (TabLayout) pop.findViewById(R.id.tab_time);
        RecyclerView slots = (RecyclerView) pop.findViewById(R.id.rv_time);
        waitFor("the days", () -> days.getTabCount() == 7);
        for (int i = 0; i < days.getTabCount() && slots.getVisibility() != View.VISIBLE; i++) days.getTabAt(i).select();
        SelectServiceTimeAdapter free = (SelectServiceTimeAdapter) slots.getAdapter();
        RecyclerView.ViewHolder last = free.createViewHolder(slots, 0);
        free.onBindViewHolder((SelectServiceTimeAdapter.ViewHolder) last, free.getItemCount() - 1);
        last.itemView.performClick();
        String slot = free.buyServiceTime();
        pop.findViewById(R.id.btn_queding).performClick();
        MConfirm_Order_Activity order = next(service, MConfirm_Order_Activity.class);
        GoodsBean booked = ((List<GoodsBean>) order.getIntent().getSerializableExtra("GOODSCONTENT")).get(0);
        assertEquals(2301, booked.getGoodsId());
        assertTrue(booked.getServiceTime(), booked.getServiceTime().matches("\\d{4}-\\d\\d-\\d\\d " + slot));
        waitFor("the booked service", () -> shows(order, "空调清洗保养"));
    }

    @Test
    public void saveAWorkAndAServiceToFavourites() throws Exception {
        signIn(newBuyer(), "123456");
        ProductionDetailActivity work = detail(ProductionDetailActivity.class, 2101);
        click(work, R.id.ll_good_detail_collect);
        assertEquals("已关注", text(work, R.id.tv_shoucang));
        ServerDetailActivity service = detail(ServerDetailActivity.class, 2302);
        click(service, R.id.ll_good_detail_collect);
        assertEquals("已关注", text(service, R.id.tv_shoucang));
        assertEquals("已关注", text(detail(ProductionDetailActivity.class, 2101), R.id.tv_shoucang));
        assertEquals("已关注", text(detail(ServerDetailActivity.class, 2302), R.id.tv_shoucang));
    }
}

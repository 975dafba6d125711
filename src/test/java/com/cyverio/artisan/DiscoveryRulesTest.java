/*
 * Checks the rules the discovery screens keep before an action reaches the server. A signed-out
 * user is redirected to login. Blank search text and a zero quantity are refused with a toast. A
 * day with no free slots cannot be booked, and a work taken off sale closes its detail screen.
 * Each test starts its screens through helpers of the base test class. Outcomes are read from
 * Robolectric shadows: the next started activity, the latest toast and the latest popup window.
 */
package com.cyverio.artisan;

import static com.cyverio.artisan.CraftsmanJobsTest.detail;
import static com.cyverio.artisan.CraftsmanJobsTest.homepage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.MArtisanSearch_Activity;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the discovery jobs rest on: login gates, refused input, quantities, slots, goods off sale. */
public class DiscoveryRulesTest extends AppTest {

    /**
     * Asserts that the next activity started from the screen is the login screen. Each call takes
     * one start off the shadow's queue, so each check in the first test sees only the redirect
     * caused by the click just before it.
     */
    private static void sentToLogin(Activity from) {
        assertEquals(MLogin_Activity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedOutUserIsSentToLoginToFollowCollectOrBuy() throws Exception {
        MQJHomepage_Activity page = homepage(1002);
        click(page, R.id.tv_preview_draft);
        sentToLogin(page);
        // The button keeps its original label, so the redirect happened without any follow being
        // applied.
        assertEquals("关注", text(page, R.id.tv_preview_draft));
        ProductionDetailActivity work = detail(ProductionDetailActivity.class, 2001);
        click(work, R.id.ll_good_detail_collect);
        sentToLogin(work);
        click(work, R.id.tv_good_detail_shop_cart);
        sentToLogin(work);
        ServerDetailActivity service = detail(ServerDetailActivity.class, 2301);
        click(service, R.id.tv_good_detail_buy);
        sentToLogin(service);
        // No popup was opened from the service's buy button, so the slot picker is not reached
        // while signed out.
        assertNull(shadowOf(CustomApplcation.getInstance()).getLatestPopupWindow());
    }

    @Test
    public void anEmptySearchKeywordIsRefused() throws Exception {
        MArtisanSearch_Activity search = start(MArtisanSearch_Activity.class);
        // The text is whitespace only, so the screen must treat blank text as no keyword, not just
        // a literally empty field.
        type(search, R.id.et_search, "   ");
        click(search, R.id.tv_search01);
        assertEquals("您还没有输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aWorksQuantityStaysWithinOneAndItsStockAndZeroIsNotAdded() throws Exception {
        signIn(newBuyer(), "123456");
        ProductionDetailActivity work = detail(ProductionDetailActivity.class, 2102);
        // Reads the stock from the server so the loop can click one past it. With stock 3 there
        // are 4 clicks and the field must show 3. With stock 0 the field must stay at the minimum
        // of 1.
        int stock = post("producthome/getProducthome", "id", "2102").getJSONObject("data").getIntValue("goodsNum");
        for (int i = 0; i <= stock; i++) click(work, R.id.bt_add);
        assertEquals(String.valueOf(Math.max(1, stock)), text(work, R.id.et_num));
        // Four presses reach the floor only while the stock is at most 5. The field must then stop
        // at 1 rather than reach 0.
        for (int i = 0; i < 4; i++) click(work, R.id.bt_reduce);
        assertEquals("1", text(work, R.id.et_num));
        // Typing skips the buttons' floor, so the add-to-cart action itself must refuse a zero
        // quantity.
        type(work, R.id.et_num, "0");
        click(work, R.id.tv_good_detail_shop_cart);
        assertEquals("请至少选择一件", ShadowToast.getTextOfLatestToast());
        click(work, R.id.img_car);
        Activity cart = next(work, com.cyverio.artisan.ui.MShopcartActivity.class);
        // The cart must not list the work by its title, showing that the refused add sent nothing
        // to the server.
        assertTrue(!shows(cart.getWindow().getDecorView(), "柴烧粗陶花器"));
    }

    @Test
    public void aDayOffHasNoSlotsAndBookingWithoutASlotIsRefused() throws Exception {
        signIn(newBuyer(), "123456");
        ServerDetailActivity service = detail(ServerDetailActivity.class, 2301);
        click(service, R.id.tv_good_detail_buy);
        View pop = shadowOf(CustomApplcation.getInstance()).getLatestPopupWindow().getContentView();
        TabLayout days = (TabLayout) pop.findViewById(R.id.tab_time);
        // The day tabs fill in after the popup opens, so the test waits for all seven before
        // choosing one.
        waitFor("the days", () -> days.getTabCount() == 7);
        // Selects the tab whose label begins with the day the test treats as a day off. If no
        // label matches, no tab changes and the visibility checks below fail.
        for (int i = 0; i < 7; i++) if (days.getTabAt(i).getText().toString().startsWith("周日")) days.getTabAt(i).select();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_no_freeTime).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.rv_time).getVisibility());
        pop.findViewById(R.id.btn_queding).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        // Drains every started intent and requires that none opens the order confirmation screen.
        // Intents without a component are let through.
        for (Intent i; (i = shadowOf(service).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().endsWith("MConfirm_Order_Activity"));
        }
    }

    @Test
    public void aWorkTakenOffSaleClosesWithTheServersWord() throws Exception {
        // Opening a work taken off sale finishes the screen during start-up and shows the server's
        // message as a toast.
        ProductionDetailActivity work = detail(ProductionDetailActivity.class, 2003);
        assertTrue(work.isFinishing());
        assertEquals("该匠作已下架", ShadowToast.getTextOfLatestToast());
    }
}

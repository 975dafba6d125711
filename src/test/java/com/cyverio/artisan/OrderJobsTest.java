/*
 * Drives a buyer's cart, checkout, payment, order and review screens under Robolectric, checking
 * both the screens' text and the server's state after each click. Setup goes straight to the
 * server: newWork publishes a ￥88.00 work of the seeded craftsman, newOrder adds a default address
 * and places an unpaid order for a new work, and shipped then marks it paid and has the craftsman
 * accept and ship it. newOrder stores the work's id in lastWork, which tests read after calling
 * newOrder or shipped. Screens are followed through the intents each activity started, and started
 * skips intents for other screens.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.MConfirm_Order_Activity;
import com.cyverio.artisan.ui.MPayOrder_Activity;
import com.cyverio.artisan.ui.MOrder_Detail_Activity;
import com.cyverio.artisan.ui.MPayResult_Activity;
import com.cyverio.artisan.ui.PingJiaMoreActivity;
import com.cyverio.artisan.model.GoodsBean;
import com.cyverio.artisan.ui.MShopcartActivity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.artisan.MAddress_Manage_Activity;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyverio.artisan.ui.artisan.MComment_Activity;
import com.cyverio.artisan.ui.artisan.MLogistics_Progress_Activity;
import com.cyverio.artisan.ui.artisan.TuiKuanJinduActivity;
import com.cyverio.artisan.ui.user.UserOrderActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.alipay.sdk.app.PayTask;
import com.foamtrace.photopicker.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArtisanServer;

/** The cart and order jobs of a buyer: cart, checkout, pay, orders, receipt, review, tracking. */
public class OrderJobsTest extends AppTest {

    // ---- the jobs ----

    @Test
    public void manageTheShoppingCart() throws Exception {
        // The buyer signs in through the login screen, so the screens and the server calls below
        // use the same token.
        String me = signedInBuyer();
        // Two works with stock 5; the second is later dropped from the cart on the server behind
        // the screen's back.
        int work = newWork(5), gone = newWork(5);
        // The cart is filled on the server before the screen opens, so its first load shows both
        // lines.
        call(me, "shoppingcar/addShoppingCar", "goodsId", "" + work, "buyNum", "1");
        call(me, "shoppingcar/addShoppingCar", "goodsId", "" + gone, "buyNum", "1");
        MShopcartActivity cart = start(MShopcartActivity.class);
        View row = row(cart, "作品" + work);
        // The plus button raises the count from 1 to 2, checked on the server rather than on
        // screen.
        click(row.findViewById(R.id.bt_add));
        assertEquals(2, cartLine(me, work).getIntValue("buyNum"));

        // Edit mode shows the et_num_no field and bt_add_no button used next.
        click(cart, R.id.subtitle);
        ((TextView) row(cart, "作品" + work).findViewById(R.id.et_num_no)).setText("");
        // With the field blanked, plus still gives 3 (stored 2 + 1), so the increment starts from
        // the line's count, not the empty text.
        click(row(cart, "作品" + work).findViewById(R.id.bt_add_no));
        assertEquals("3", ((TextView) row(cart, "作品" + work).findViewById(R.id.et_num_no)).getText().toString());
        assertEquals(3, cartLine(me, work).getIntValue("buyNum"));

        click(row(cart, "作品" + gone).findViewById(R.id.check_box0));
        // The server drops the line while the screen still lists it.
        call(me, "shoppingcar/delShoppingCarGoods", "goodsId", "" + gone);
        click(cart, R.id.tv_delete);
        press("确定");
        // Deleting a line the server has already dropped leaves its row on screen.
        assertNotNull(find(cart.getWindow().getDecorView(), "作品" + gone));

        click(row(cart, "作品" + work).findViewById(R.id.check_box0));
        click(cart, R.id.tv_delete);
        press("确定");
        assertEquals(0, call(me, "shoppingcar/shoppingcarInfo").getJSONArray("data").size());
        // The server cart is now empty and the screen shows its empty text.
        assertTrue(shows(cart.getWindow().getDecorView(), "购物车现在是空的"));
    }

    @Test
    public void checkOutTheCartToAnOrderForTheDefaultAddress() throws Exception {
        String me = signedInBuyer();
        int work = newWork(5);
        // The address is saved before the cart opens, so the confirm screen loads it as the
        // default.
        address(me);
        call(me, "shoppingcar/addShoppingCar", "goodsId", "" + work, "buyNum", "2");
        MShopcartActivity cart = start(MShopcartActivity.class);
        click(row(cart, "作品" + work).findViewById(R.id.check_box0));
        click(cart, R.id.tv_go_to_pay);
        MConfirm_Order_Activity confirm = next(cart, MConfirm_Order_Activity.class);
        assertTrue(shows(confirm.getWindow().getDecorView(), "浙江省杭州市西湖区龙井路88号"));
        // 2 × ￥88.00 + ￥10.00 freight = ￥186.00.
        assertEquals("￥186.00", text(confirm, R.id.tv_total_price));
        type(confirm, R.id.et_remark, "请包装好");
        // Clearing the remark again must send an empty buyer message, as asserted on the order
        // detail below.
        type(confirm, R.id.et_remark, "");

        click(confirm, R.id.tv_go_to_pay);
        MPayOrder_Activity pay = next(confirm, MPayOrder_Activity.class);
        // The to-pay tab holds exactly this new order, and its id is the one handed to the pay
        // screen.
        JSONObject order = orders(me, 1).getJSONObject(0);
        assertEquals(pay.getIntent().getStringExtra("orderId"), order.getString("orderId"));
        assertEquals("", call(me, "order/findBuyUserOrderDetail", "orderId", order.getString("orderId")).getJSONObject("data").getString("buyerMsg"));
        assertEquals("186.00", order.getString("subtotal"));
        // Ordering removes the line from the cart.
        assertNull(cartLine(me, work));
        assertEquals("￥186.00", text(pay, R.id.tv_yd_price));
    }

    @Test
    public void payAnOrderUnpaidByDefaultPaidOnTheProvidersNotice() throws Exception {
        String me = signedInBuyer();
        String order = newOrder(me);
        // With no result status set, the pay result reads as failed and the order stays on the
        // to-pay tab.
        MPayResult_Activity result = payWithAlipay(order, false);
        assertEquals("支付失败！", text(result, R.id.tv_zf_result));
        assertEquals(1, orders(me, 1).size());

        // Status "9000" is the answer PayTask gives in this run; the finally resets it so later
        // tests see the default again.
        PayTask.setResultStatusForTest("9000");
        try {
            result = payWithAlipay(order, true);
        } finally {
            PayTask.setResultStatusForTest(null);
        }
        assertEquals("支付成功！", text(result, R.id.tv_zf_result));
        assertEquals("支付宝", text(result, R.id.tv_sp_fs));
        // The to-pay tab is empty once the server has been told of the payment.
        assertEquals(0, orders(me, 1).size());
    }

    @Test
    public void followMyOrdersFromTheListToTheDetailAndPayAPendingOne() throws Exception {
        String me = signedInBuyer();
        String order = newOrder(me);
        // The list opens on the to-pay tab through the orderindex extra.
        UserOrderActivity list = start(UserOrderActivity.class, intent(UserOrderActivity.class).putExtra("orderindex", SharePreferenceUtil.ORDER_DFK));
        // Rows are found by the shop name of the seeded craftsman.
        View row = row(list, "木心木作");
        assertTrue(shows(row, "待付款"));
        assertTrue(shows(row, "去支付"));
        click(row.findViewById(R.id.ll_order_item));
        MOrder_Detail_Activity detail = next(list, MOrder_Detail_Activity.class);
        assertEquals("待付款", text(detail, R.id.tv_order_status));
        assertEquals("张三", text(detail, R.id.tv_yd_time));
        // ￥88.00 work + ￥10.00 freight = ￥98.00.
        assertEquals("￥98.00", text(detail, R.id.tv_shifu));
        click(detail, R.id.tv_contact);
        // The contact button opens a P2P chat, and its account extra is checked against im1002.
        assertEquals("im1002", started(detail, P2PMessageActivity.class).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        // On an unpaid order the action button opens the pay screen for this same order.
        click(detail, R.id.tv_order_state_3);
        assertEquals(order, next(detail, MPayOrder_Activity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() throws Exception {
        String me = signedInBuyer();
        String order = shipped(me);
        MOrder_Detail_Activity detail = start(MOrder_Detail_Activity.class, detailIntent(order));
        assertEquals("确认收货", text(detail, R.id.tv_order_state_3));
        click(detail, R.id.tv_order_state_3);
        // The confirm dialog must be accepted before the order moves on.
        press("确认收货");
        // Tab 3 holds orders waiting for a review.
        assertEquals(1, orders(me, 3).size());
        // The detail reloads its status asynchronously, hence the wait.
        waitFor("the detail to reload", () -> "待评价".equals(text(detail, R.id.tv_order_status)));
    }

    @Test
    public void reviewACompletedOrderWithAPhoto() throws Exception {
        // Compressor decodes the photo with BitmapFactory.decodeFile; under Robolectric on Java 17 that needs the
        // test JVM started with --add-opens=java.base/java.io=ALL-UNNAMED (surefire argLine).
        String me = signedInBuyer();
        String order = shipped(me);
        // Receipt is confirmed on the server so the detail's action button opens the review
        // screen.
        call(me, "order/takeOverGoods", "orderId", order);
        // The photo has to exist before the picker opens, since its first grid item is clicked
        // below.
        picture("tray.png");

        MOrder_Detail_Activity detail = start(MOrder_Detail_Activity.class, detailIntent(order));
        click(detail, R.id.tv_order_state_3);
        MComment_Activity comment = over(detail, MComment_Activity.class);
        // The same three rating bars are set as in every review here;
        // aReviewNeedsStarsBeforeAnythingIsSent shows that sending without stars is refused.
        for (int id : new int[]{R.id.ratingbar_ms, R.id.ratingbar_fw, R.id.ratingbar_yj}) ((RatingBar) comment.findViewById(id)).setRating(5);
        type(comment, R.id.et_edit_content, "做工精细，很喜欢");
        click(comment, R.id.btnMuilt);
        PhotoPickerActivity picker = next(comment, PhotoPickerActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The done button's label counts picked photos out of nine, here 1.
        click(find(picker.getWindow().getDecorView(), "完成(1/9)"));
        // Returning from the picker hands its result to the review screen, whose grid then shows
        // one photo.
        back(comment, picker);
        assertEquals(1, ((GridView) comment.findViewById(R.id.gridView)).getAdapter().getCount());

        click(comment, R.id.btn_save15);
        // The review is done once tab 3 holds no orders.
        waitFor("the review", () -> orders(me, 3).isEmpty());
        // The review is read back from the work's appraisal list, including its one uploaded
        // picture.
        JSONObject review = post("producthome/getGoodsAppraise", "goodsId", "" + lastWork).getJSONArray("data").getJSONObject(0);
        assertEquals("做工精细，很喜欢", review.getString("appraiseContent"));
        assertEquals(1, review.getJSONArray("pictureUrl").size());
        assertEquals("已完成", text(detail, R.id.tv_order_status));
        // A completed order shows no action button.
        assertFalse(detail.findViewById(R.id.tv_order_state_3).isShown());

        // A new unpaid order puts a pay row at position 0, ahead of the finished order at position
        // 1, since the list is newest first.
        newOrder(me);
        View unpaid = row(start(UserOrderActivity.class), "去支付");
        RecyclerView rows = (RecyclerView) unpaid.getParent();
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(unpaid), 1); // a scroll reuses the row for the finished order
        assertTrue(shows(unpaid, "已完成"));
        // Rebinding the pay row's holder to the finished order must hide the button it showed
        // before, so no state of the earlier binding survives.
        assertFalse(unpaid.findViewById(R.id.tv_order_state_3).isShown());
    }

    @Test
    public void trackAShipmentAndARefund() throws Exception {
        String me = signedInBuyer();
        String order = shipped(me);
        MLogistics_Progress_Activity logistics = start(MLogistics_Progress_Activity.class, intent(MLogistics_Progress_Activity.class).putExtra("ORDERID", order));
        // The tracking number is the "SF" + order id that shipped sent.
        assertEquals("SF" + order, text(logistics, R.id.tv_ydnumber));
        assertEquals("顺丰速运", text(logistics, R.id.tv_cygongsi));

        // The refund is requested on the server; the detail then links to its progress.
        call(me, "order/refundOrder", "orderId", order);
        MOrder_Detail_Activity detail = start(MOrder_Detail_Activity.class, detailIntent(order));
        click(detail, R.id.tv_time01);
        TuiKuanJinduActivity progress = next(detail, TuiKuanJinduActivity.class);
        // The progress screen shows the refund of the full ￥98.00.
        assertTrue(shows(progress.getWindow().getDecorView(), "申请退款，退款金额￥98.00"));
    }

    // ---- rules and error paths ----

    @Test
    public void checkoutWaitsForAnAddressAndRefusesAGoodsGoneMeanwhile() throws Exception {
        String me = signedInBuyer();
        int work = newWork(5);
        GoodsBean line = new GoodsBean();
        line.setGoodsId(work);
        line.setBuyNum(1);
        // The confirm screen is opened directly with one cart line, and the buyer has no address
        // yet.
        MConfirm_Order_Activity confirm = start(MConfirm_Order_Activity.class, intent(MConfirm_Order_Activity.class)
                .putExtra("fromPage", "shopCar").putExtra("GOODSCONTENT", new ArrayList<>(List.of(line))));
        assertTrue(confirm.findViewById(R.id.rl_no_address).isShown());
        // Paying stays disabled until there is an address.
        assertFalse(confirm.findViewById(R.id.tv_go_to_pay).isEnabled());

        // The address is saved on the server while the screen is open; coming back from the
        // address screen reloads it.
        address(me);
        click(confirm, R.id.rl_no_address);
        MAddress_Manage_Activity choose = next(confirm, MAddress_Manage_Activity.class);
        click(choose, R.id.img_back);
        assertTrue(confirm.findViewById(R.id.tv_go_to_pay).isEnabled());
        assertEquals("张三", text(confirm, R.id.tv_yd_name));

        // The craftsman takes the work off sale before the buyer pays.
        call(craftsman(), "craftsmanGoods/delProductionOn", "id", "" + work);
        click(confirm, R.id.tv_go_to_pay);
        // The refusal comes as a popup window rather than a toast.
        PopupWindow refused = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(refused.isShowing());
        assertTrue(shows(refused.getContentView(), "该匠作已下架"));
        // No order was created on any tab.
        assertEquals(0, orders(me, 0).size());
    }

    @Test
    public void aGoodsTakenOffSaleIsFlaggedInTheCartAndItsPageSaysItIsGone() throws Exception {
        String me = signedInBuyer();
        String order = newOrder(me);
        // The work of the order is also put in the cart before it goes off sale.
        call(me, "shoppingcar/addShoppingCar", "goodsId", "" + lastWork, "buyNum", "1");
        call(craftsman(), "craftsmanGoods/delProductionOn", "id", "" + lastWork);

        MShopcartActivity cart = start(MShopcartActivity.class);
        View row = row(cart, "作品" + lastWork);
        assertTrue(shows(row, "已失效"));
        assertTrue(shows(row, "该匠作已下架"));
        // An off-sale line has no checkbox, so it cannot be selected.
        assertFalse(row.findViewById(R.id.check_box0).isShown());
        click(cart, R.id.tv_go_to_pay);
        // With nothing selectable, going to pay opens no confirm screen.
        assertNotStarted(cart, MConfirm_Order_Activity.class);

        MOrder_Detail_Activity detail = start(MOrder_Detail_Activity.class, detailIntent(order));
        click(row(detail, "作品" + lastWork).findViewById(R.id.ll_order_item));
        ProductionDetailActivity page = next(detail, ProductionDetailActivity.class);
        assertEquals("该匠作已下架", ShadowToast.getTextOfLatestToast());
        // Opening an off-sale work from an order shows a toast and the page finishes itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void payingNeedsAMethodAndWeChatPayGoesNoFurtherThanWeChat() throws Exception {
        String me = signedInBuyer();
        String order = newOrder(me);
        MPayOrder_Activity pay = start(MPayOrder_Activity.class, intent(MPayOrder_Activity.class).putExtra("orderId", order));
        click(pay, R.id.btn_queding);
        // Paying without a method only shows a toast.
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.rl_wxzf);
        click(pay, R.id.btn_queding);
        // WeChat Pay is refused with a toast while WeChat counts as not installed.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());

        // The installed flag is set only around this one click and reset in the finally, so later
        // tests still see WeChat as absent.
        WXAPIFactory.setWXAppInstalledForTest(true);
        try {
            click(pay, R.id.btn_queding);
        } finally {
            WXAPIFactory.setWXAppInstalledForTest(false);
        }
        assertTrue(pay.findViewById(R.id.btn_queding).isEnabled());
        assertNotStarted(pay, MPayResult_Activity.class);
        // The button stays usable, no result screen opens and the order is still unpaid.
        assertEquals(1, orders(me, 1).size());
    }

    @Test
    public void aReviewWhosePhotoUploadFailedCanBeSentAgain() throws Exception {
        // The phone number is kept so the same buyer can sign in again later.
        String phone = newBuyer();
        signIn(phone, "123456");
        // sp().getOneyKey() is re-read after each sign-in, since signing in again changes the
        // token.
        String order = shipped(sp().getOneyKey());
        call(sp().getOneyKey(), "order/takeOverGoods", "orderId", order);
        String photo = picture("cup.png");
        MComment_Activity comment = start(MComment_Activity.class, intent(MComment_Activity.class).putExtra("ORDERID", order));
        for (int id : new int[]{R.id.ratingbar_ms, R.id.ratingbar_fw, R.id.ratingbar_yj}) ((RatingBar) comment.findViewById(id)).setRating(4);
        type(comment, R.id.et_edit_content, "杯子很好看");
        click(comment, R.id.btnMuilt);
        PostingTest.forResult(comment, PhotoPickerActivity.class, picker -> PostingTest.pick(picker, photo));
        // Signing out on the server ends the session, so the first send fails.
        call(sp().getOneyKey(), "loginApp/loginOut"); // the session ends, so the upload is refused
        click(comment, R.id.btn_save15);

        signIn(phone, "123456");
        pause();
        // The second send after signing in again succeeds, so a failed upload leaves the screen
        // able to resend.
        click(comment, R.id.btn_save15);
        waitFor("the review", () -> orders(sp().getOneyKey(), 3).isEmpty());
    }

    @Test
    public void aWorksReviewsShowWhenTheEmptyListIsReloaded() throws Exception {
        String me = signedInBuyer();
        String order = shipped(me);
        call(me, "order/takeOverGoods", "orderId", order);
        // The review list is for the work of the order, passed as a long under USERID.
        PingJiaMoreActivity reviews = start(PingJiaMoreActivity.class, intent(PingJiaMoreActivity.class).putExtra("USERID", (long) lastWork).putExtra("type", "product"));
        // The work has no reviews yet, so the empty view shows.
        assertTrue(reviews.findViewById(R.id.empty_purchase_ll).isShown());
        call(me, "order/appraiseOrder", "orderId", order, "appraiseContent", "做工精细", "serviceResult", "5", "desResult", "5", "satisfactionResult", "5");
        // Tapping the empty image reloads the list, which now holds the review saved on the
        // server.
        click(reviews, R.id.empty_image);
        assertTrue(find(reviews.getWindow().getDecorView(), "做工精细").isShown());
        CraftsmanJobsTest.loadMore(reviews);
        // The only review fits on the first page, so loading more reports no more data.
        assertEquals("没有更多数据啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReviewNeedsStarsBeforeAnythingIsSent() throws Exception {
        String me = signedInBuyer();
        String order = shipped(me);
        call(me, "order/takeOverGoods", "orderId", order);
        MComment_Activity comment = start(MComment_Activity.class, intent(MComment_Activity.class).putExtra("ORDERID", order));
        type(comment, R.id.et_edit_content, "还行");
        click(comment, R.id.btn_save15);
        // Without stars the review is refused before anything is sent, and the order stays on tab
        // 3.
        assertEquals("请至少打一颗星", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders(me, 3).size());
    }

    // ---- helpers ----

    private static int lastWork;

    /** Pays the order on the pay screen with Alipay (the stand-in answers as set) and opens the result screen. */
    private static MPayResult_Activity payWithAlipay(String order, boolean providerNotifies) {
        // Each call opens a fresh pay screen for the order.
        MPayOrder_Activity pay = start(MPayOrder_Activity.class, intent(MPayOrder_Activity.class).putExtra("orderId", order));
        click(pay, R.id.rl_zfbzf);
        click(pay, R.id.btn_queding);
        // Waits until the latest started intent names a screen, meaning the Alipay answer has been
        // handled.
        waitFor("the Alipay answer", () -> {
            Intent next = shadowOf(pay).peekNextStartedActivity();  // the sign-in's permission request lies below it
            return next != null && next.getComponent() != null;
        });
        // notifyPaid marks the order paid on the server; without it the order stays on tab 1, as
        // the first call in the payment test shows.
        if (providerNotifies) ArtisanServer.notifyPaid(order, "支付宝");
        return next(pay, MPayResult_Activity.class);
    }

    private static void assertNotStarted(Activity from, Class<?> screen) {
        assertNull(started(from, screen));
    }

    /** The intent of the next screen of that class started (skipping others, such as permission requests), or null. */
    private static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so intents skipped here are gone
        // for later lookups; null once the queue is empty.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Intent detailIntent(String order) {
        return intent(MOrder_Detail_Activity.class).putExtra("ORDERID", order).putExtra("PAGETYPE", -1).putExtra("SWITCHTYPE", 0);
    }

    /** An unpaid order of one new ￥88.00 work (+￥10.00 freight) to the buyer's new default address; returns its id. */
    private static String newOrder(String token) {
        // Each order gets its own new default address and its id for promptOrder.
        String address = call(token, "saveAddr/saveAddrInfo", "name", "张三", "contactNum", "13712345678", "addrOne", "龙井路88号",
                "districtCode", "330106", "isDefault", "1").getJSONObject("data").getString("id");
        // lastWork is set here and read by tests after newOrder or shipped.
        lastWork = newWork(5);
        // One unit of the new work; firmOrder runs before promptOrder, which turns it into the
        // order.
        call(token, "shoppingcar/firmOrder", "goods", "[{\"goodsId\":" + lastWork + ",\"buyNum\":1}]");
        // The first id of orderIdList is taken as the order.
        return call(token, "shoppingcar/promptOrder", "goods", "[{}]", "addressId", address)
                .getJSONObject("data").getJSONArray("orderIdList").getString(0);
    }

    /** An order paid (as the provider notifies), accepted and shipped by the craftsman; returns its id. */
    private static String shipped(String token) {
        String order = newOrder(token), seller = craftsman();
        // The order is marked paid on the server, as the payment provider's notice would do.
        ArtisanServer.notifyPaid(order, "支付宝");
        // The craftsman accepts the order (auditFlag 1) before shipping it.
        call(seller, "order/auditOrder", "orderId", order, "auditFlag", "1");
        // The tracking number "SF" + order id is what trackAShipmentAndARefund expects on screen.
        call(seller, "order/sendOutGoods", "orderId", order, "carryWay", "顺丰速运", "invoiceNo", "SF" + order);
        return order;
    }

    /** Saves a default address in 浙江省杭州市西湖区 (a setup step; the address screens are AddressJobsTest's). */
    private static void address(String token) {
        call(token, "saveAddr/saveAddrInfo", "name", "张三", "contactNum", "13712345678", "addrOne", "龙井路88号",
                "districtCode", "330106", "isDefault", "1");
    }

    /** The buyer's orders on a tab (0 all, 1 to pay, 2 to receive, 3 to review, 4 refunds), newest first. */
    private static JSONArray orders(String token, int tab) {
        // orderType selects the tab; the reply's data array is the list itself.
        return call(token, "order/myOrderList", "pageType", "1", "orderType", "" + tab).getJSONArray("data");
    }

    /** Signs a fresh buyer in through the login screen; returns the buyer's token. */
    static String signedInBuyer() {
        signIn(newBuyer(), "123456");
        // The token is read from the app's preferences after the login screen has stored it, so it
        // matches what the screens send.
        return CustomApplcation.getInstance().getSpUtil().getOneyKey();
    }

    /** A token of the seeded woodwork craftsman (木心木作). */
    private static String craftsman() {
        // The craftsman is found by phone number, and a token is taken for it.
        return token("13900000002");
    }

    /** Publishes a new work "作品<id>" of the seeded woodwork craftsman, ￥88.00 with the given stock; returns its id. */
    private static int newWork(int stock) {
        // The nanoTime name is unique, so review can find this work among earlier ones.
        String seller = craftsman(), name = "作品" + System.nanoTime();
        call(seller, "craftsmanGoods/publishWorks", "goodsName", name, "goodsPicture", System.getProperty("artisan.server") + "img/w.png", "firstClassify", "1",
                "secondClassify", "101", "price", "88", "goodsNum", "" + stock, "flag", "1");
        // review returns the id of the work with that name.
        String id = review(seller, name, null);
        // Publishing again with the id renames the work to "作品<id>", the text tests use to find
        // its rows.
        call(seller, "craftsmanGoods/publishWorks", "id", id, "goodsName", "作品" + id, "goodsPicture", System.getProperty("artisan.server") + "img/w.png",
                "firstClassify", "1", "secondClassify", "101", "price", "88", "goodsNum", "" + stock, "flag", "1");
        // The renamed work is reviewed again under its new name.
        review(seller, "作品" + id, null);
        return Integer.parseInt(id);
    }

    private static JSONObject cartLine(String token, int work) {
        JSONArray shops = call(token, "shoppingcar/shoppingcarInfo").getJSONArray("data");
        // Scans every shop's cargsInfoList; null when the work is not in the cart, which the
        // checkout test relies on.
        for (int i = 0; i < shops.size(); i++) for (Object l : shops.getJSONObject(i).getJSONArray("cargsInfoList"))
            if (((JSONObject) l).getIntValue("goodsId") == work) return (JSONObject) l;
        return null;
    }

    /** The list row (the direct child of the list) that shows the text. */
    static View row(Activity activity, String text) {
        // The text must sit inside a list, or the climb below never reaches a list parent.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        // Climbs until the parent is a list, so the returned view is the whole row and ids inside
        // it can be found.
        while (!(v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof android.support.v7.widget.RecyclerView))
            v = (View) v.getParent();
        return v;
    }

}

/*
 * Runs the craftsman's shop work through the real screens against the stub server. It covers a
 * buyer's three-step application and its review, the shop profile, the shipping and door fees,
 * service hours and areas, publishing and managing works, and handling a sold order, plus the
 * refusals for bad input. Tests set up accounts and server state with calls such as newCraftsman,
 * newShop, work, order, ArtisanServer.review and ArtisanServer.notifyPaid. They then sign in and
 * drive screens with taps and typed text. Saved results are checked on screen and, in many tests,
 * also by a direct server call with a token, so a value that is only displayed does not pass.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.JiangrenOrder_Detail_Activity;
import com.cyverio.artisan.ui.MExpenses_Setting_Activity;
import com.cyverio.artisan.ui.MMyTab_Activity;
import com.cyverio.artisan.ui.MShop_Setting_Activity;
import com.cyverio.artisan.ui.artisan.MArtisan_Info_Activity;
import com.cyverio.artisan.ui.artisan.MArtisan_MyTab_Activity;
import com.cyverio.artisan.ui.artisan.MAdd_Service_Range_Activity;
import com.cyverio.artisan.ui.artisan.MApplyOne_Activity;
import com.cyverio.artisan.ui.artisan.MJZCategory_Activity;
import com.cyverio.artisan.ui.artisan.ProductManageActivity;
import com.cyverio.artisan.ui.artisan.ReleaseProductActivity;
import com.cyverio.artisan.ui.artisan.MApplyThree_Activity;
import com.cyverio.artisan.ui.artisan.MApplyTwo_Activity;
import com.cyverio.artisan.ui.artisan.MCheckResult_Activity;
import com.cyverio.artisan.ui.artisan.MService_Setting_Activity;
import com.cyverio.artisan.ui.artisan.MSpecialized_Field_Activity;
import com.cyverio.artisan.ui.artisan.ServiceInputtipsActivity;
import com.cyverio.artisan.ui.artisan.MSubmitResult_Activity;
import com.cyverio.artisan.ui.artisan.MUpload_ZiZhi_Activity;
import com.cyverio.artisan.ui.artisan.MUpload_identify_Activity;
import com.cyverio.artisan.ui.user.UserOrderActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArtisanServer;

/** The craftsman's shop jobs: applying, the shop profile, fees, service hours, works and sold orders. */
public class ShopJobsTest extends CraftsmanTest {

    /**
     * The application is refused once with a reason, then reopened from the refusal and
     * resubmitted, and finally approved. The reopened form still holds the answers given before
     * the refusal.
     */
    @Test
    public void buyerAppliesInThreeStepsAndSeesTheApproval() throws Exception {
        signIn(newBuyer(), "123456");
        picture("work.png");
        MApplyOne_Activity one = start(MApplyOne_Activity.class);
        // Builds 136 plus the last eight digits of the microsecond clock, zero-padded: 67890123
        // gives 13667890123. This number and the password 654321 become the craftsman's sign-in
        // once the application is approved.
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        type(one, R.id.et_reg_phone, phone);
        click(one, R.id.btn_reg_send);
        type(one, R.id.et_reg_code, ArtisanServer.smsCode(phone, 4));
        type(one, R.id.et_reg_pwd, "654321");
        click(one, R.id.btn_login);

        MApplyTwo_Activity two = next(one, MApplyTwo_Activity.class);
        // Step two takes the first category row; its inner ll_info02 is the part that takes the
        // click.
        row(two.findViewById(R.id.lv_category02), 0).findViewById(R.id.ll_info02).performClick();
        click(two, R.id.btn_login);

        MApplyThree_Activity three = next(two, MApplyThree_Activity.class);
        type(three, R.id.et_jz_tag2, "新木坊");
        click(three, R.id.ll_info03);
        pick(three);
        click(three, R.id.ll_info14);
        MSpecialized_Field_Activity field = next(three, MSpecialized_Field_Activity.class);
        AdapterView<?> thirds = (AdapterView<?>) field.findViewById(R.id.list_item_2);
        // Item 1 of the third-level list is expected to be 家具, which the step-three screen shows
        // after back().
        thirds.performItemClick(null, 1, 1);
        back(three, field);
        assertEquals("家具", text(three, R.id.txt_hasnum4));
        // ll_extr_info holds the category's extra fields: child 0 is a text entry and child 1
        // opens the qualification upload screen.
        ViewGroup extras = (ViewGroup) three.findViewById(R.id.ll_extr_info);
        ((TextView) extras.getChildAt(0).findViewById(R.id.et_string)).setText("八仙桌");
        pause();
        extras.getChildAt(1).performClick();
        MUpload_ZiZhi_Activity zizhi = next(three, MUpload_ZiZhi_Activity.class);
        click(zizhi, R.id.btn_upload);
        pick(zizhi);
        click(zizhi, R.id.btn_save);
        back(three, zizhi);
        pause();
        click(three, R.id.ll_info08);
        MUpload_identify_Activity identify = next(three, MUpload_identify_Activity.class);
        click(identify, R.id.btn_upload);
        pick(identify);
        click(identify, R.id.btn_save);
        back(three, identify);
        type(three, R.id.et_des, "专做榫卯家具");
        type(three, R.id.et_story, "三代木匠，守着一间小作坊做榫卯家具。");
        type(three, R.id.et_name, "王木匠");
        type(three, R.id.et_sf, "340104199001011234");
        click(three, R.id.txt_hasnum8);
        type(three, R.id.et_address_detail, "长江西路100号");
        type(three, R.id.et_phone, phone);
        click(three, R.id.btn_login3);
        // Submitting lands on MSubmitResult_Activity. While the review is pending, the 入驻 row on
        // the My tab only toasts that the application is under review.
        next(three, MSubmitResult_Activity.class);

        click(start(MMyTab_Activity.class), R.id.rl_my_ruzhu);
        assertEquals("您的入驻匠客资料正在审核中！", ShadowToast.getTextOfLatestToast());
        // The stub server refuses the application with this reason; review(phone, null) further
        // down approves it.
        ArtisanServer.review(phone, "手持身份证照片不清晰");
        MMyTab_Activity my = start(MMyTab_Activity.class);
        click(my, R.id.rl_my_ruzhu);
        MCheckResult_Activity refused = next(my, MCheckResult_Activity.class);
        assertEquals("手持身份证照片不清晰", text(refused, R.id.tv_tishi1));
        click(refused, R.id.btn_save);
        // Resubmitting from the refusal screen reopens step three with the earlier answers, shown
        // by 家具 still being on txt_hasnum4.
        MApplyThree_Activity again = next(refused, MApplyThree_Activity.class);
        assertEquals("家具", text(again, R.id.txt_hasnum4));
        click(again, R.id.btn_login3);
        next(again, MSubmitResult_Activity.class);

        ArtisanServer.review(phone, null);
        my = start(MMyTab_Activity.class);
        click(my, R.id.rl_my_ruzhu);
        MCheckResult_Activity result = next(my, MCheckResult_Activity.class);
        assertEquals("您提交的入驻申请已通过审核！", text(result, R.id.tv_zf_result));
        // Signing in again with the applied number shows that the account now has user type 1 and
        // has a notice about the approval.
        signIn(phone, "654321");
        assertEquals("1", CustomApplcation.getInstance().getSpUtil().getUserType());
        assertTrue(call(sp().getOneyKey(), "reqLogin/getNoticeList").getString("data").contains("入驻审核通过"));
    }

    /**
     * The shop profile is saved from the settings list. It is then read back in two ways: through
     * the craftsman's info page and through a fresh MShop_Setting_Activity.
     */
    @Test
    public void craftsmanSetsUpTheShopProfileAndViewsIt() throws Exception {
        String phone = newCraftsman();
        signIn(phone, "123456");
        picture("work.png");
        MShop_Setting_Activity shop = settings(R.id.rl_my_shsz, 0, MShop_Setting_Activity.class);
        type(shop, R.id.et_jz_tag1, "榫卯");
        type(shop, R.id.et_jz_tag2, "老榆木");
        click(shop, R.id.iv_my_icon01);
        pick(shop);
        type(shop, R.id.et_des, "一木一器");
        type(shop, R.id.et_story, "从学徒做起，二十年只做榫卯家具。");
        type(shop, R.id.et_phone, "0551-1234567");
        click(shop, R.id.txt_hasnum8);
        type(shop, R.id.et_address_detail, "文一西路8号");
        click(shop, R.id.btn_save);
        assertTrue(shop.isFinishing());

        MArtisan_MyTab_Activity my = start(MArtisan_MyTab_Activity.class);
        click(my, R.id.iv_my_icon01);
        MArtisan_Info_Activity info = next(my, MArtisan_Info_Activity.class);
        // The shop name was never typed. It is 木坊 plus the phone's last four digits, because
        // substring(7) of an 11-digit number keeps four digits: 13512345678 gives 木坊5678.
        assertEquals("木坊" + phone.substring(7), text(info, R.id.txt_shopname));
        assertEquals("浙江省杭州市", text(info, R.id.txt_yy_address));
        MShop_Setting_Activity again = start(MShop_Setting_Activity.class);
        assertEquals("老榆木", text(again, R.id.et_jz_tag2));
        assertEquals("从学徒做起，二十年只做榫卯家具。", text(again, R.id.et_story));
        // One picture was picked, so the saved gallery grid holds exactly one item.
        assertEquals(1, ((android.widget.GridView) again.findViewById(R.id.gridview_pic)).getAdapter().getCount());
    }

    /**
     * Shipping may be a decimal, but the door fee must be whole yuan. 45.5 is refused with a toast
     * and the screen stays open, while 45 saves and closes the screen. Both values are read back
     * on a reopened screen after a second sign-in.
     */
    @Test
    public void craftsmanSetsTheShippingFee() throws Exception {
        String phone = newCraftsman();
        signIn(phone, "123456");
        MExpenses_Setting_Activity fee = settings(R.id.rl_my_shsz, 1, MExpenses_Setting_Activity.class);
        // A new craftsman starts with a shipping fee of 0.
        assertEquals("0", text(fee, R.id.et_yf_value));
        type(fee, R.id.et_yf_value, "6.5");
        type(fee, R.id.et_sm_value, "45.5");
        click(fee, R.id.tv_save01);
        assertEquals("请输入正确的上门费（整数元）", ShadowToast.getTextOfLatestToast());
        assertFalse(fee.isFinishing());
        type(fee, R.id.et_sm_value, "45");
        click(fee, R.id.tv_save01);
        assertTrue(fee.isFinishing());
        signIn(phone, "123456");
        MExpenses_Setting_Activity again = start(MExpenses_Setting_Activity.class);
        assertEquals("6.5", text(again, R.id.et_yf_value));
        assertEquals("45", text(again, R.id.et_sm_value));
    }

    /**
     * Hours start at 09:00-18:00. The test adds one area, turns check_box7 off and moves the end
     * wheel by one entry. The reopened screen must show all of these, with check_box6 still on.
     */
    @Test
    public void craftsmanSetsServiceHoursDaysOffAndAreas() throws Exception {
        signIn(newCraftsman(), "123456");
        MService_Setting_Activity service = start(MService_Setting_Activity.class);
        assertEquals("09:00-18:00", text(service, R.id.tv_choice_time));
        click(service, R.id.img_add_service);
        MAdd_Service_Range_Activity add = next(service, MAdd_Service_Range_Activity.class);
        pickArea(add);
        assertEquals("西湖", text(add, R.id.tv_service_address));
        click(add, R.id.btn_save);
        // The new area is the first row of list_service as soon as the add screen saves.
        assertTrue(shows(row(service.findViewById(R.id.list_service), 0), "西湖"));
        service.findViewById(R.id.check_box7).performClick();
        click(service, R.id.tv_choice_time);
        View times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // One step down on the end-time wheel moves 18:00 to 19:00, so the wheel's entries are an
        // hour apart.
        turn(times.findViewById(R.id.lv_end_time));
        times.findViewById(R.id.tv_confirm).performClick();
        assertEquals("09:00-19:00", text(service, R.id.tv_choice_time));
        click(service, R.id.tv_save);
        assertTrue(service.isFinishing());

        MService_Setting_Activity again = start(MService_Setting_Activity.class);
        assertEquals("09:00-19:00", text(again, R.id.tv_choice_time));
        assertFalse(((CheckBox) again.findViewById(R.id.check_box7)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.check_box6)).isChecked());
        // The radius at index 3, chosen in pickArea, shows as 5KM on the saved row.
        assertTrue(shows(row(again.findViewById(R.id.list_service), 0), "服务半径 5KM"));
    }

    /**
     * The area is refused because the session was ended before saving. The toast asks the user to
     * sign in, and the add screen stays open with its choices.
     */
    @Test
    public void aServiceAreaTheServerRefusesKeepsTheScreenOpen() throws Exception {
        signIn(newCraftsman(), "123456");
        // The add screen is opened directly with cityName 杭州市, instead of from the service screen.
        MAdd_Service_Range_Activity add = start(MAdd_Service_Range_Activity.class, new Intent(RuntimeEnvironment.getApplication(), MAdd_Service_Range_Activity.class).putExtra("cityName", "杭州市"));
        pickArea(add);
        call(sp().getOneyKey(), "loginApp/loginOut"); // the session ends meanwhile
        click(add, R.id.btn_save);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** Picks 西湖 on the address search and the fourth radius (5 km) on the add-area screen. */
    private static void pickArea(MAdd_Service_Range_Activity add) {
        // Typing 西湖 fills the tip list; tapping its first row returns that place to the add
        // screen's address field.
        click(add, R.id.tv_service_address);
        ServiceInputtipsActivity tips = next(add, ServiceInputtipsActivity.class);
        type(tips, R.id.input_edittext, "西湖");
        row(tips.findViewById(R.id.inputlist), 0).performClick();
        click(add, R.id.tv_banjing);
        // The radius list lives in the latest popup window; performItemClick with position 3 picks
        // the fourth entry.
        View radius = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((AdapterView<?>) radius.findViewById(R.id.lv_pro)).performItemClick(null, 3, 3);
    }

    /** Turns a picker wheel on by one entry, as a user's swipe does. */
    private static void turn(View picker) {
        // A DPAD_DOWN press and release moves the wheel by one entry. later(1000) followed by
        // computeScroll() lets the scroll reach its end before the wheel's value is read.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        later(1000);
        picker.computeScroll();
    }

    /**
     * The work is published and then approved with review(..., null). It is edited to a new price
     * and then refused with a reason. The refusal shows on the warehouse tab, where the edited
     * price 398 appears as 398.00.
     */
    @Test
    public void craftsmanPublishesAWorkAndEditsIt() throws Exception {
        signIn(newShop(), "123456");
        picture("work.png");
        MArtisan_MyTab_Activity my = start(MArtisan_MyTab_Activity.class);
        click(my, R.id.rl_my_yaoqing);
        ReleaseProductActivity release = next(my, ReleaseProductActivity.class);
        click(release, R.id.btnMuilt);
        pick(release);
        type(release, R.id.et_jiangzuo_title, "胡桃木茶盘");
        type(release, R.id.et_jiangzuo_biaoqian1, "胡桃木");
        click(release, R.id.tv_check_jiangzuoleimu);
        MJZCategory_Activity category = next(release, MJZCategory_Activity.class);
        ((AdapterView<?>) category.findViewById(R.id.list_item_2)).performItemClick(null, 1, 1);
        back(release, category);
        assertEquals("茶具", text(release, R.id.tv_check_jiangzuoleimu));
        type(release, R.id.et_price, "368");
        type(release, R.id.et_stock, "5");
        editor(release).setText("整块胡桃木挖制，手工打磨。");
        click(release, R.id.tv_release_jiangzuo);
        // Publishing does not close the screen at once, so the test waits for isFinishing instead
        // of asserting right away.
        waitFor("the work published", release::isFinishing);
        review(sp().getOneyKey(), "胡桃木茶盘", null);

        ProductManageActivity manage = start(ProductManageActivity.class);
        View work = row(find(manage.getWindow().getDecorView(), ListView.class), 0);
        assertTrue(shows(work, "胡桃木茶盘"));
        // tv_jiangzuo_state2 opens a menu. Its 修改 entry reopens ReleaseProductActivity, filled
        // with the saved title and description.
        work.findViewById(R.id.tv_jiangzuo_state2).performClick();
        press("修改");
        ReleaseProductActivity edit = next(manage, ReleaseProductActivity.class);
        assertEquals("胡桃木茶盘", text(edit, R.id.et_jiangzuo_title));
        assertEquals("整块胡桃木挖制，手工打磨。", editor(edit).getText().toString());
        type(edit, R.id.et_price, "398");
        click(edit, R.id.tv_release_jiangzuo);
        waitFor("the work saved", edit::isFinishing);
        // After the edit, the on-sale tab label carries no count, as in the takedown test once
        // nothing is on sale.
        assertEquals("出售中", text(start(ProductManageActivity.class), R.id.txt_tab_text01));
        // After this refusal the work is expected on the warehouse tab (rl_tab2_text), where
        // tapping tv_jiangzuo_state1 toasts the reason.
        review(sp().getOneyKey(), "胡桃木茶盘", "图片与实物不符");
        manage = start(ProductManageActivity.class);
        click(manage, R.id.rl_tab2_text);
        work = row(find(manage.getWindow().getDecorView(), ListView.class), 0);
        assertEquals("398.00", ((TextView) work.findViewById(R.id.tv_price)).getText().toString());
        click(work.findViewById(R.id.tv_jiangzuo_state1));
        assertEquals("图片与实物不符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void craftsmanTakesDownRelistsAndDeletesWorks() throws Exception {
        String phone = newShop();
        work(phone, "樱桃木托盘", "1");
        work(phone, "旧样品", "2");
        signIn(phone, "123456");
        ProductManageActivity manage = start(ProductManageActivity.class);
        // As this label shows, the work made with "1" ends up on sale and the one made with "2"
        // ends up in the warehouse.
        assertEquals("仓库中(1)", text(manage, R.id.txt_tab_text02));
        View onSale = row(find(manage.getWindow().getDecorView(), ListView.class), 0);
        assertTrue(shows(onSale, "樱桃木托盘"));
        onSale.findViewById(R.id.tv_jiangzuo_state3).performClick();
        press("下架");
        // Taking the only on-sale work down drops the count from the on-sale tab label.
        assertEquals("出售中", text(manage, R.id.txt_tab_text01));

        click(manage, R.id.rl_tab2_text);
        ListView warehouse = find(manage.getWindow().getDecorView(), ListView.class);
        // The warehouse now holds both works, with the one just taken down at row 1.
        assertEquals(2, warehouse.getAdapter().getCount());
        pause();
        assertTrue(shows(row(warehouse, 1), "樱桃木托盘"));
        row(warehouse, 1).findViewById(R.id.tv_jiangzuo_state2).performClick();
        press("上架");
        // Relisting takes the work out of the warehouse and leaves 旧样品 at row 0. Deleting that
        // work next empties the warehouse, so its label loses the count.
        assertEquals(1, warehouse.getAdapter().getCount());
        assertTrue(shows(row(warehouse, 0), "旧样品"));
        pause();
        row(warehouse, 0).findViewById(R.id.tv_jiangzuo_state3).performClick();
        press("删除");
        assertEquals("仓库中", text(manage, R.id.txt_tab_text02));

        click(manage, R.id.rl_tab1_text);
        ListView list = find(manage.getWindow().getDecorView(), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        // The relisted work is the only one on sale.
        assertTrue(shows(row(list, 0), "樱桃木托盘"));
    }

    /**
     * order[0] is the order id, and order[1] is the token used for the buyer-side call further
     * down. The order starts unpaid, so its price can be changed to 100 before payment.
     */
    @Test
    public void craftsmanChangesThePriceAcceptsShipsAndRemarksASoldOrder() throws Exception {
        String shop = newShop();
        work(shop, "核桃木砧板", "1");
        String[] order = order(shop);
        String orderId = order[0];
        signIn(shop, "123456");
        MArtisan_MyTab_Activity my = start(MArtisan_MyTab_Activity.class);
        click(my, R.id.rl_my_mc);
        UserOrderActivity sold = next(my, UserOrderActivity.class);
        RecyclerView orders = find(sold.getWindow().getDecorView(), XRecyclerView.class);
        View row = orders.getChildAt(0);
        assertTrue(shows(row, "待付款"));
        // The price-change dialog has a single EditText, so it is found by type.
        row.findViewById(R.id.tv_order_state_2_jk).performClick();
        ((TextView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("100");
        press("确定");

        // The stub server marks the order as paid by 支付宝. The detail screen opened next shows the
        // changed price ￥100.00 as the amount paid.
        ArtisanServer.notifyPaid(orderId, "支付宝");
        idle();
        orders.getChildAt(0).findViewById(R.id.ll_order_item).performClick();
        JiangrenOrder_Detail_Activity detail = next(sold, JiangrenOrder_Detail_Activity.class);
        assertEquals("￥100.00", text(detail, R.id.tv_shifu));
        // The first tap opens the accept dialog, and cancelling it leaves the order unaccepted. So
        // the second tap opens the dialog again and 确定 accepts the order, after which the button
        // reads 发货.
        click(detail, R.id.tv_order_state_3);
        ShadowDialog.getLatestDialog().findViewById(R.id.check_box1).performClick(); // 拒绝订单, then thought better of it
        press("取消");
        click(detail, R.id.tv_order_state_3);
        press("确定");
        assertEquals("发货", text(detail, R.id.tv_order_state_3));
        click(detail, R.id.tv_order_state_3);
        Dialog ship = ShadowDialog.getLatestDialog();
        // The carrier spinner opens its own dialog list. Item 0 is chosen there, which the server
        // later reports as 顺丰速运.
        ship.findViewById(R.id.nice_spinner).performClick();
        ((AdapterView<?>) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        ((TextView) ship.findViewById(R.id.et_kddh)).setText("SF1234567890");
        // At the line above, the latest dialog was the spinner's list, so the ship dialog is
        // passed in explicitly to press 确定 on it.
        press(ship, "确定");
        assertEquals("物流信息", text(detail, R.id.tv_order_state_2));
        // The shipping details are read back with the buyer's token order[1]. Carrier and tracking
        // number are joined with a space so one assert checks both.
        JSONObject shipped = call(order[1], "order/getSendOutGoodsInfo", "orderId", orderId).getJSONObject("data");
        assertEquals("顺丰速运 SF1234567890", shipped.getString("carryWay") + " " + shipped.getString("invoiceNo"));
        click(detail, R.id.iv_beizhu);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_content)).setText("易碎，轻放");
        press("确定");
        assertEquals("易碎，轻放", text(detail, R.id.tv_beizhu));
    }

    /**
     * Step one refuses a wrong SMS code. Step three, opened directly, checks the shop name length
     * before it checks for an avatar. The server also refuses a missing specialised field on its
     * own.
     */
    @Test
    public void applyingRefusesAWrongCodeAndMissingFields() throws Exception {
        String phone = newBuyer();
        signIn(phone, "123456");
        MApplyOne_Activity one = start(MApplyOne_Activity.class);
        type(one, R.id.et_reg_phone, phone);
        click(one, R.id.btn_reg_send);
        // Picks a code that is surely wrong: 000000, unless the real code is 000000, in which case
        // 111111.
        type(one, R.id.et_reg_code, ArtisanServer.smsCode(phone, 4).equals("000000") ? "111111" : "000000");
        type(one, R.id.et_reg_pwd, "123456");
        click(one, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(one.isFinishing());

        // Step two is done on the server with classifyId 174, and step three is started with the
        // matching extras, so the first two screens are skipped.
        call(token(phone), "craftsmanSet/entryStepTwo", "classifyId", "174");
        Intent step3 = new Intent(RuntimeEnvironment.getApplication(), MApplyThree_Activity.class)
                .putExtra("classifyId", "174").putExtra("classifyName", "巧匠");
        MApplyThree_Activity three = start(MApplyThree_Activity.class, step3);
        type(three, R.id.et_jz_tag2, "木");
        click(three, R.id.btn_login3);
        // 木 is one character, below the 2 to 15 rule. 木坊 passes that rule and then stops at the
        // missing avatar.
        assertEquals("匠客号为2~15个汉字", ShadowToast.getTextOfLatestToast());
        type(three, R.id.et_jz_tag2, "木坊");
        click(three, R.id.btn_login3);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        // Nothing was submitted: isCheck stays 0 and thirdClassify stays empty.
        JSONObject applied = call(token(phone), "craftsmanSet/waitForcraftsman").getJSONObject("data");
        assertEquals(0, applied.getIntValue("isCheck"));
        assertEquals("", applied.getString("thirdClassify"));
        // The server itself refuses thirdClassify 0 with this msg, apart from any check on the
        // screen.
        assertEquals("请选择专注领域", postAs(token(phone), "craftsmanSet/entryStepThree", "classifyId", "174", "thirdClassify", "0").getString("msg"));
        assertEquals("职业技能证书", call(token(phone), "craftsmanSet/moreInfoList", "classifyId", "211")
                .getJSONArray("data").getJSONObject(0).getString("moreinfoName"));
    }

    /**
     * The publish screen checks the cover, then the price, then the stock, and then the shop
     * setup. No failure creates a work on the server. Publishing succeeds only after the shop
     * profile is completed through a server call.
     */
    @Test
    public void publishingAWorkNeedsAShopAndRefusesABadPriceOrStock() throws Exception {
        String phone = newCraftsman();
        signIn(phone, "123456");
        MArtisan_MyTab_Activity my = start(MArtisan_MyTab_Activity.class);
        click(my, R.id.rl_my_yaoqing);
        // With no shop name set, the publish row toasts and opens MShop_Setting_Activity instead
        // of the publish screen.
        assertEquals("请先设置完匠客号才能发布，方便用户了解你", ShadowToast.getTextOfLatestToast());
        next(my, MShop_Setting_Activity.class);

        picture("work.png");
        ReleaseProductActivity release = start(ReleaseProductActivity.class);
        click(release, R.id.tv_release_jiangzuo);
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());
        click(release, R.id.btnMuilt);
        pick(release);
        type(release, R.id.et_jiangzuo_title, "松木凳");
        click(release, R.id.tv_check_jiangzuoleimu);
        MJZCategory_Activity category = next(release, MJZCategory_Activity.class);
        ((AdapterView<?>) category.findViewById(R.id.list_item_2)).performItemClick(null, 0, 0);
        back(release, category);
        // A price of 0 is refused while 0.5 passes the price check; a stock of 0 is refused next.
        type(release, R.id.et_price, "0");
        click(release, R.id.tv_release_jiangzuo);
        assertEquals("输入的价格不正确", ShadowToast.getTextOfLatestToast());
        type(release, R.id.et_price, "0.5");
        type(release, R.id.et_stock, "0");
        click(release, R.id.tv_release_jiangzuo);
        assertEquals("输入的库存不正确", ShadowToast.getTextOfLatestToast());
        // The refused attempts left the server's warehouse count at 0.
        assertEquals("0", call(token(phone), "craftsmanGoods/getGoodsNum").getJSONObject("data").getString("warehouseGoodsNum"));

        type(release, R.id.et_stock, "5");
        editor(release).setText("松木原色。");
        click(release, R.id.tv_release_jiangzuo);
        // Once the fields are valid, the screen itself shows 请先完成店铺设置 instead of publishing.
        assertTrue(shows(release.getWindow().getDecorView(), "请先完成店铺设置"));
        // Sets a label, a cover image on the test server (from the artisan.server system property)
        // and a service hotline through the API. After that the same publish tap succeeds.
        call(token(phone), "craftsmanSet/modifyCraftsman", "craftsmanLabel", "木作", "coverPathOne",
                System.getProperty("artisan.server") + "img/cover.png", "serviceHotline", phone);
        click(release, R.id.tv_release_jiangzuo);
        waitFor("the work published", release::isFinishing);
        String work = call(token(phone), "craftsmanGoods/warehouseGoods").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("goodsId");
        // Exactly one picture was picked as the cover, so the stored work has one picture.
        assertEquals(1, call(token(phone), "craftsmanGoods/getGoodsInfo", "id", work).getJSONObject("data").getJSONArray("goodsPicture").size());
    }

    /**
     * The price-change dialog refuses 0, and the detail keeps ￥120.00. Once the order is paid and
     * accepted through server calls, shipping with a number but no carrier is refused, and a
     * reopened detail still reads 发货.
     */
    @Test
    public void aSoldOrderRefusesAZeroPriceAndShippingWithoutACarrier() throws Exception {
        String shop = newShop();
        work(shop, "柚木果盘", "1");
        String orderId = order(shop)[0];
        signIn(shop, "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JiangrenOrder_Detail_Activity.class).putExtra("ORDERID", orderId);
        JiangrenOrder_Detail_Activity detail = start(JiangrenOrder_Detail_Activity.class, open);
        // On this unpaid order, tv_order_state_3 opens the price dialog, whose et_gaijia field
        // takes the new price.
        click(detail, R.id.tv_order_state_3);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_gaijia)).setText("0");
        press("确定");
        assertTrue(shows(detail.getWindow().getDecorView(), "请输入正确的价格"));
        assertEquals("￥120.00", text(detail, R.id.tv_shifu));

        ArtisanServer.notifyPaid(orderId, "支付宝");
        // auditFlag 1 accepts the order on the server, so on the reopened detail tv_order_state_3
        // opens the ship dialog.
        call(token(shop), "order/auditOrder", "orderId", orderId, "auditFlag", "1");
        detail = start(JiangrenOrder_Detail_Activity.class, open);
        click(detail, R.id.tv_order_state_3);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_kddh)).setText("SF1");
        press("确定");
        assertEquals("您还未选择快递公司！", ShadowToast.getTextOfLatestToast());
        // A freshly opened detail shows that the refused shipment left the order waiting to ship.
        assertEquals("发货", text(start(JiangrenOrder_Detail_Activity.class, open), R.id.tv_order_state_3));
    }

    /** The plain editor the rich-text editor stand-in puts where the description's web view is. */
    private static EditText editor(Activity release) {
        // The EditText is the sibling just before wv_edit in its parent. If wv_edit were the first
        // child, getChildAt(-1) would return null and the caller's setText would throw.
        View web = release.findViewById(R.id.wv_edit);
        ViewGroup parent = (ViewGroup) web.getParent();
        return (EditText) parent.getChildAt(parent.indexOfChild(web) - 1);
    }
}

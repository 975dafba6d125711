/*
 * Exercises the craftsman's wallet screens. These cover binding withdrawal accounts with an SMS
 * code, withdrawing income and following it into the history and detail screens, and filtering
 * sales statistics by time and type. They also cover the refusals for a missing code, account or
 * income and for an end time set before the start. Income is set up through server calls before
 * the shop signs in: a work, a sale, and an order paid and then refunded. SMS codes are read from
 * the stub server. The two private helpers give an order's number and pick entries from the pop-up
 * lists.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.cyverio.artisan.ui.MAccount_Setting_Activity;
import com.cyverio.artisan.ui.MAlipay_Setting_Activity;
import com.cyverio.artisan.ui.artisan.MBank_Setting_Activity;
import com.cyverio.artisan.ui.artisan.MChoice_Time_Activity;
import com.cyverio.artisan.ui.artisan.MTransaction_Statistics_Activity;
import com.cyverio.artisan.ui.artisan.MIncome_Withdrawals_Activity;
import com.cyverio.artisan.ui.artisan.MProfit_Detail_Activity;
import com.cyverio.artisan.ui.artisan.MProfit_accumulate_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArtisanServer;

/** The craftsman's money jobs: withdrawal accounts, withdrawals and their history, sales statistics. */
public class IncomeJobsTest extends CraftsmanTest {

    /** The account screen, only paused under the forms (translucent windows), shows each account bound. */
    @Test
    public void craftsmanBindsAlipayAndABankCard() throws Exception {
        // A new craftsman has no account bound, so each value that appears after saving comes from
        // that form.
        String phone = newCraftsman();
        signIn(phone, "123456");
        // Opens the wallet row of the settings and takes its entry at index 0, the account screen.
        MAccount_Setting_Activity accounts = settings(R.id.rl_my_qianbao, 0, MAccount_Setting_Activity.class);
        click(accounts, R.id.rl_info01);
        MAlipay_Setting_Activity alipay = over(accounts, MAlipay_Setting_Activity.class);
        type(alipay, R.id.et_name, "李木匠");
        type(alipay, R.id.tv_zfb_number, "limujiang@example.com");
        type(alipay, R.id.tv_shoujihao, phone);
        click(alipay, R.id.btn_reg_send);
        // The code is read from the stub server for this phone. The second argument differs per
        // form: 6 here and 7 for the bank card.
        type(alipay, R.id.tv_code, ArtisanServer.smsCode(phone, 6));
        click(alipay, R.id.btn_save);
        assertTrue(alipay.isFinishing());
        // The account screen is brought back from under the form so that it shows the newly bound
        // account.
        uncover(accounts);
        assertEquals("limujiang@example.com", text(accounts, R.id.tv_zfb_value));

        click(accounts, R.id.rl_info02);
        MBank_Setting_Activity bank = over(accounts, MBank_Setting_Activity.class);
        // The province, city and bank pickers each pop up a list. The first province, the first
        // city and the second bank are chosen.
        choose(bank, R.id.et_sf, 0);
        choose(bank, R.id.et_city, 0);
        choose(bank, R.id.et_all_bank, 1);
        type(bank, R.id.et_zh, "杭州西湖支行");
        type(bank, R.id.et_Kh, "6217 0000 1234 5678");
        type(bank, R.id.et_name, "李木匠");
        type(bank, R.id.tv_shoujihao, phone);
        click(bank, R.id.btn_reg_send);
        type(bank, R.id.tv_code, ArtisanServer.smsCode(phone, 7));
        click(bank, R.id.btn_save);
        assertTrue(bank.isFinishing());
        uncover(accounts);
        // The bank line joins the bank name, the card's last four digits and the holder's name.
        // The digits are 5678 from the typed number, with the spaces ignored.
        assertEquals("中国建设银行  尾号5678  李木匠", text(accounts, R.id.tv_yhkh_value));
    }

    @Test
    public void craftsmanWithdrawsIncomeAndSeesTheWithdrawal() throws Exception {
        String shop = newShop();
        // The work, the sale and the Alipay account are all set up through the server, so only the
        // withdrawal itself is done on screen.
        work(shop, "黄杨木梳", "1");
        String orderId = sale(shop);
        alipay(shop);
        signIn(shop, "123456");
        MIncome_Withdrawals_Activity withdraw = settings(R.id.rl_my_qianbao, 1, MIncome_Withdrawals_Activity.class);
        // The one sale leaves 120.00 to withdraw. The history row then shows 118.80 for the
        // withdrawal, 1.20 below that amount.
        assertEquals("120.00", text(withdraw, R.id.tv_ketixian));
        assertEquals("li@example.com", text(withdraw, R.id.et_number));
        click(withdraw, R.id.btn_submit);
        MProfit_accumulate_Activity history = next(withdraw, MProfit_accumulate_Activity.class);
        View row = row(find(history.getWindow().getDecorView(), ListView.class), 0);
        assertTrue(shows(row, "118.80") && shows(row, "支付宝") && shows(row, "进行中"));
        // The row's view button opens the withdrawal's detail. Its second tab must list this
        // sale's order number among the orders the withdrawal covered.
        row.findViewById(R.id.tv_sq_look).performClick();
        MProfit_Detail_Activity detail = next(history, MProfit_Detail_Activity.class);
        assertEquals("li@example.com", text(detail, R.id.tv_zfb_account));
        click(detail, R.id.rl_tab2_text);
        ListView orders = (ListView) detail.findViewById(R.id.zListView);
        assertTrue(shows(row(orders, 0), sn(shop, orderId)));
        // A fresh withdrawal screen must show nothing left to withdraw.
        assertEquals("0.00", text(start(MIncome_Withdrawals_Activity.class), R.id.tv_ketixian));
    }

    @Test
    public void craftsmanViewsSalesAndRefundStatistics() throws Exception {
        String shop = newShop();
        work(shop, "榉木筷", "1");
        String sold = sale(shop);
        // The order helper returns the order id first and the buyer's token second. The order is
        // marked paid through the stub server and then refunded by its buyer.
        String[] refunded = order(shop);
        ArtisanServer.notifyPaid(refunded[0], "支付宝");
        call(refunded[1], "order/refundOrder", "orderId", refunded[0]);
        signIn(shop, "123456");
        MTransaction_Statistics_Activity stats = settings(R.id.rl_my_qianbao, 2, MTransaction_Statistics_Activity.class);
        // The statistics are read only after a one-second wait.
        later(1000);
        assertEquals("120.00", text(stats, R.id.tv_ketixian));
        // The refunded order is not counted. There is one order today and one row, for the 120.00
        // sale.
        assertEquals("今日订单数：1", text(stats, R.id.tv_order_num));
        ListView list = find(stats.getWindow().getDecorView(), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(row(list, 0), sn(shop, sold)) && shows(row(list, 0), "￥120.00"));

        click(stats, R.id.rl_choice_time);
        MChoice_Time_Activity choice = next(stats, MChoice_Time_Activity.class);
        String from = text(choice, R.id.tv_start_time);
        click(choice, R.id.rl_start_time);
        // Confirming the start-time wheel without turning it must leave the start time unchanged.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ok01).performClick();
        assertEquals(from, text(choice, R.id.tv_start_time));
        // Ticking the first box and confirming switches the list type. The statistics must then
        // show the refund list with only the refunded order.
        choice.findViewById(R.id.check_box1).performClick();
        click(choice, R.id.tv_detail);
        back(stats, choice);
        later(1000);
        assertEquals("退款明细", text(stats, R.id.txt_tran_type));
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(row(list, 0), sn(shop, refunded[0])));
    }

    @Test
    public void bindingAndWithdrawingAreRefusedWithoutACodeAccountOrIncome() throws Exception {
        String phone = newCraftsman();
        signIn(phone, "123456");
        MIncome_Withdrawals_Activity withdraw = start(MIncome_Withdrawals_Activity.class);
        // A new craftsman has no Alipay account, so the withdrawal is refused for that reason
        // before income is even considered.
        click(withdraw, R.id.btn_submit);
        assertEquals("请先绑定支付宝", ShadowToast.getTextOfLatestToast());

        MAlipay_Setting_Activity alipay = start(MAlipay_Setting_Activity.class);
        type(alipay, R.id.et_name, "李木匠");
        type(alipay, R.id.tv_zfb_number, "li@example.com");
        type(alipay, R.id.tv_shoujihao, phone);
        // Saving before any code is sent is refused for the empty code.
        click(alipay, R.id.btn_save);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(alipay, R.id.btn_reg_send);
        // Types six zeros or six ones, whichever differs from the code issued, so the code is
        // certain to be wrong.
        type(alipay, R.id.tv_code, ArtisanServer.smsCode(phone, 6).equals("000000") ? "111111" : "000000");
        click(alipay, R.id.btn_save);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(alipay.isFinishing());

        // With an account now bound but no sales, the withdrawal is refused for having nothing to
        // withdraw, and the server's history stays empty.
        alipay(phone);
        withdraw = start(MIncome_Withdrawals_Activity.class);
        click(withdraw, R.id.btn_submit);
        assertEquals("暂无可提现金额", ShadowToast.getTextOfLatestToast());
        assertTrue(call(token(phone), "craftsmanSet/withdrawHistory").getJSONObject("data").getJSONArray("history").isEmpty());
    }

    @Test
    public void aTimeRangeMustEndAfterItStarts() throws Exception {
        // Signs in as an existing account and opens the statistics directly.
        signIn("13900000002", "123456");
        MTransaction_Statistics_Activity stats = start(MTransaction_Statistics_Activity.class);
        click(stats, R.id.rl_choice_time);
        MChoice_Time_Activity choice = next(stats, MChoice_Time_Activity.class);
        String end = text(choice, R.id.tv_end_time);
        click(choice, R.id.rl_end_time);
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker year = find(wheels, NumberPicker.class);
        // Turns the year wheel back one. The expected text lowers the first four characters, the
        // year, by one and keeps the rest of the end time as it was.
        year.setValue(year.getValue() - 1);
        wheels.findViewById(R.id.btn_ok01).performClick();
        assertEquals((Integer.parseInt(end.substring(0, 4)) - 1) + end.substring(4), text(choice, R.id.tv_end_time));
        // Confirming must be refused with the end-time message, and the chooser must stay open.
        click(choice, R.id.tv_detail);
        assertEquals("结束时间必须晚于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(choice.isFinishing());
    }

    /** The order number of a sold order. */
    private static String sn(String shop, String orderId) {
        // Looks up the order number the seller side gives for an order id, which is the value the
        // list rows show.
        return call(token(shop), "order/findSellUserOrderDetail", "orderId", orderId).getJSONObject("data").getString("orderSn");
    }

    /** Opens a picker row and chooses the entry at a position in the list it pops up. */
    private static void choose(android.app.Activity screen, int row, int position) {
        // Clicks the row, takes the list in the latest popup, and performs an item click with no
        // view, using the position for both position and id. The settle call then lets the
        // selection take effect before the next step.
        click(screen, row);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((AdapterView<?>) popup.findViewById(R.id.lv_pro)).performItemClick(null, position, position);
        settle();
    }
}

package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;

import com.cyverio.artisan.ui.MAccount_Setting_Activity;
import com.cyverio.artisan.ui.MAlipay_Setting_Activity;
import com.cyverio.artisan.ui.artisan.MBank_Setting_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.ArtisanServer;

/** The craftsman's money jobs: withdrawal accounts, withdrawals and their history, sales statistics. */
public class IncomeJobsTest extends CraftsmanTest {

    @Test
    public void craftsmanBindsAlipayAndABankCard() throws Exception {
        String phone = newCraftsman();
        signIn(phone, "123456");
        MAccount_Setting_Activity accounts = settings(R.id.rl_my_qianbao, 0, MAccount_Setting_Activity.class);
        click(accounts, R.id.rl_info01);
        MAlipay_Setting_Activity alipay = next(accounts, MAlipay_Setting_Activity.class);
        type(alipay, R.id.et_name, "李木匠");
        type(alipay, R.id.tv_zfb_number, "limujiang@example.com");
        type(alipay, R.id.tv_shoujihao, phone);
        click(alipay, R.id.btn_reg_send);
        type(alipay, R.id.tv_code, ArtisanServer.smsCode(phone, 6));
        click(alipay, R.id.btn_save);
        assertTrue(alipay.isFinishing());
        assertEquals("limujiang@example.com", text(accounts, R.id.tv_zfb_value));

        later(1000);
        click(accounts, R.id.rl_info02);
        MBank_Setting_Activity bank = next(accounts, MBank_Setting_Activity.class);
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
        assertEquals("中国建设银行  尾号5678  李木匠", text(accounts, R.id.tv_yhkh_value));
    }

    /** Opens a picker row and chooses the entry at a position in the list it pops up. */
    private static void choose(android.app.Activity screen, int row, int position) {
        click(screen, row);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((AdapterView<?>) popup.findViewById(R.id.lv_pro)).performItemClick(null, position, position);
        settle();
    }
}

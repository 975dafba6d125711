/*
 * Drives the sign-in, register, password-reset, phone-change, update-prompt and sign-out screens
 * against the stub server. Each test checks that a bad input is refused with the expected toast
 * and that nothing changes, both in the app's session and on the server. Each test creates its own
 * buyers with newBuyer, so the phone numbers do not clash between tests. Sent codes are read back
 * with ArtisanServer.smsCode, passing the number each flow sends under; newBuyer pairs type "1"
 * with smsCode(phone, 1).
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.cyverio.artisan.ui.About_Activity;
import com.cyverio.artisan.ui.MForget_Pwd_Activity;
import com.cyverio.artisan.ui.MHomeTab_Activity;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.ui.MRegister_Activity;
import com.cyverio.artisan.ui.MainTabActivity;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.ui.artisan.SettingActivity;
import com.cyverio.artisan.ui.user.MModify_Phone_Activity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArtisanServer;

/** The rules the account jobs rest on: what is refused, and what it says. */
public class AccountRulesTest extends AccountScreens {

    /**
     * Only the latest toast is kept, so each assert must follow the click that raised it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signed out, 我的 opens the sign-in; it refuses a short password before asking, then a wrong password, an unknown phone and a wrong code. */
    @Test
    public void signInRefusesWrongCredentials() throws Exception {
        String phone = newBuyer();
        MainTabActivity main = start(MainTabActivity.class);
        click(main, R.id.ll_tab04);
        MLogin_Activity login = next(main, MLogin_Activity.class);
        // Tab 04 opened the login screen instead of switching tabs, so the tab host still shows
        // the home tab.
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MHomeTab_Activity);
        click(login, R.id.tv_account_login);
        type(login, R.id.et_login_phone, phone);
        // Five characters is below the six-character minimum, so this is refused before any
        // request. The later "654321" has a valid form but is not the 123456 that newBuyer sets.
        type(login, R.id.et_login_pwd, "12345");
        click(login, R.id.btn_login);
        assertEquals("密码为6-16位数字和字母", toast());
        type(login, R.id.et_login_pwd, "654321");
        click(login, R.id.btn_login);
        assertEquals("密码错误", toast());
        // newBuyer phones start with 137, so this 134 number was never registered.
        type(login, R.id.et_login_phone, "13400000000");
        click(login, R.id.btn_login);
        assertEquals("该手机号未注册", toast());

        // These fields belong to the code login, which works separately from the password fields
        // above.
        type(login, R.id.et_login_phone1, phone);
        click(login, R.id.btn_reg_send1);
        String code = ArtisanServer.smsCode(phone, 3);
        // Picks a code that cannot match the sent one: if the sent code is "000000" this types
        // "111111", otherwise it types "000000".
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_quick_login1);
        assertEquals("验证码错误", toast());
        assertFalse(sp().isLogin());
        assertFalse(login.isFinishing());
    }

    /** Registering a phone already registered offers the code sign-in; a wrong code or an unticked agreement registers nothing. */
    @Test
    public void registerRefusesTakenPhoneWrongCodeAndUntickedAgreement() throws Exception {
        MRegister_Activity register = start(MRegister_Activity.class);
        type(register, R.id.et_reg_phone, newBuyer());
        click(register, R.id.btn_reg_send);
        // The phone is already taken, so sending a code raises a dialog; its quick-login button
        // opens the login screen and finishes the register screen.
        press("快捷登录");
        next(register, MLogin_Activity.class);
        assertTrue(register.isFinishing());

        // Builds a fresh 11-digit number, for example nanoTime/1000 = 1234567890123 gives 67890123
        // and "13367890123". The 133 prefix keeps it apart from newBuyer's 137 numbers.
        String phone = "133" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        register = start(MRegister_Activity.class);
        type(register, R.id.et_reg_phone, phone);
        click(register, R.id.btn_reg_send);
        String code = ArtisanServer.smsCode(phone, 1);
        type(register, R.id.et_reg_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_reg_pwd, "abc12345");
        click(register, R.id.btn_login);
        assertEquals("验证码错误", toast());

        // The code is now right, so only the cleared agreement box can cause the refusal below.
        type(register, R.id.et_reg_code, code);
        ((CheckBox) register.findViewById(R.id.check_box0)).setChecked(false);
        click(register, R.id.btn_login);
        assertTrue(toast(), toast().startsWith("请勾选"));
        assertFalse(sp().isLogin());
        // Uses postAs rather than call, since a refused login does not carry code "1". This reply
        // shows the server created no account.
        assertEquals("该手机号未注册", postAs("androidapiv1key", "loginApp/commonLoginApp",
                "loginName", phone, "loginPassword", "abc12345").getString("msg"));
    }

    /** A reset refuses an unknown phone and a confirmation that differs; the password stays. */
    @Test
    public void resetRefusesUnknownPhoneAndMismatch() throws Exception {
        MForget_Pwd_Activity forget = start(MForget_Pwd_Activity.class);
        type(forget, R.id.et_reg_phone, "13400000001");
        click(forget, R.id.btn_reg_send);
        assertEquals("该手机号未注册", toast());

        String phone = newBuyer();
        type(forget, R.id.et_reg_phone, phone);
        click(forget, R.id.btn_reg_send);
        // The code is valid, so the differing confirmation below is the only fault left.
        type(forget, R.id.et_reg_code, ArtisanServer.smsCode(phone, 2));
        type(forget, R.id.et_reg_pwd, "newpass1");
        type(forget, R.id.et_reg_pwd2, "newpass2");
        click(forget, R.id.btn_login);
        assertEquals("两次输入密码不一致", toast());
        assertFalse(forget.isFinishing());
        // The old password still logs in, so the reset changed nothing.
        assertEquals("1", loginCode(phone, "123456"));
    }

    /** The new phone of a phone change must not belong to another account; the old one stays bound. */
    @Test
    public void changePhoneRefusesANumberTaken() throws Exception {
        String phone = newBuyer(), taken = newBuyer();
        signIn(phone, "123456");
        MModify_Phone_Activity2 fresh = start(MModify_Phone_Activity2.class);
        type(fresh, R.id.et_reg_phone, taken);
        click(fresh, R.id.btn_reg_send);
        assertEquals("该手机号已被注册", toast());
        // No code was recorded for the taken number, so the refusal came before any code was sent.
        assertNull(ArtisanServer.smsCode(taken, 8));
        // Queries with the app's own stored token; the bound phone is still the original one.
        assertEquals(phone, postAs(sp().getOneyKey(), "reqLogin/selectUserInfo").getJSONObject("data").getString("mobileCode"));
    }

    /** 关于我们 → 版本 says when the app is the latest; 忽略此版本 stops the home prompt until the server names another version. */
    @Test
    public void updatePromptKeepsToTheLatestAndTheIgnoredVersion() throws Exception {
        signIn(newBuyer(), "123456");
        SettingActivity settings = start(SettingActivity.class, settings());
        tapText(settings, "关于我们");
        About_Activity about = next(settings, About_Activity.class);
        click(about, R.id.rl_version);
        // No release is configured yet, so the version row reports the app as current.
        assertEquals("当前已是最新版本", toast());

        try {
            ArtisanServer.release("2.1.0", "");
            launch();
            // Dismisses the prompt that the advertised 2.1.0 raised on launch.
            press("忽略此版本");
            launch();
            // The latest alert dialog is not showing, so relaunching left no prompt up for the
            // ignored version.
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ArtisanServer.release("2.2.0", "");
            launch();
            assertEquals("发现新版本 2.2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // In finally, so the stub's advertised release is reset even when an assert fails.
            ArtisanServer.release(null, null);
        }
    }

    /** A craftsman who signs out is taken to the buyer's tabs, as a buyer. */
    @Test
    public void craftsmanSignOutOpensTheBuyerTabs() throws Exception {
        // A fixed craftsman account on the stub server, not one made with newBuyer.
        signIn("13900000003", "123456");
        // Started only so the test can check that sign-out finishes it.
        ArtisanMainTabActivity studio = start(ArtisanMainTabActivity.class);
        SettingActivity settings = start(SettingActivity.class, settings());
        click(settings, R.id.tv_operation_state);
        press("确定");
        assertFalse(sp().isLogin());
        // The stored user type drops to "0", the buyer type.
        assertEquals("0", sp().getUserType());
        assertTrue(studio.isFinishing());
        next(settings, MainTabActivity.class);
    }
}

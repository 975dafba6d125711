/*
 * Robolectric tests that drive the account screens through the helper calls of AccountScreens
 * against the stub server ArtisanServer. Each test checks what the screens do, and then checks the
 * server's state with direct requests such as loginCode and postAs. Buyers made by newBuyer are
 * signed in with "123456", so the tests rely on that password.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.ui.MForget_Pwd_Activity;
import com.cyverio.artisan.ui.MHomeTab_Activity;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.ui.MMyTab_Activity;
import com.cyverio.artisan.ui.MRegister_Activity;
import com.cyverio.artisan.ui.MainTabActivity;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.ui.artisan.MArtisan_MyTab_Activity;
import com.cyverio.artisan.ui.artisan.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArtisanServer;

/** The account jobs: sign in, register, reset a password, sign out, get an update, my account page. */
public class AccountJobsTest extends AccountScreens {

    /** Sign in by password, then by an SMS code; QQ and WeChat answer as a user who backs out. */
    @Test
    public void signIn() throws Exception {
        String phone = newBuyer();
        MLogin_Activity login = start(MLogin_Activity.class);
        click(login, R.id.img_qq_login);
        // In the test setup, the QQ button must end with the toast "授权取消了" (authorisation
        // cancelled).
        assertEquals("授权取消了", ShadowToast.getTextOfLatestToast());
        click(login, R.id.img_wx_login);
        // After the WeChat attempt the user is still signed out and the login screen stays open.
        assertFalse(sp().isLogin());
        assertFalse(login.isFinishing());

        // Switches the screen to phone and password mode before its fields are typed into.
        click(login, R.id.tv_account_login);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertTrue(sp().isLogin());
        assertEquals(phone, sp().getUser().getLoginName());

        sp().setOneyKey("androidapiv1key");
        login = start(MLogin_Activity.class);
        type(login, R.id.et_login_phone1, phone);
        // The SMS code is read from the stub server for this phone.
        click(login, R.id.btn_reg_send1);
        type(login, R.id.et_login_code, ArtisanServer.smsCode(phone, 3));
        // pause holds back the answer, so the phone field can be edited after the request is sent.
        // The assertions then show that the phone sent, not the edited field, is the one saved.
        pause();
        login.findViewById(R.id.btn_quick_login1).performClick();
        type(login, R.id.et_login_phone1, "13800000000"); // edited while the answer is on its way
        settle();
        assertTrue(login.isFinishing());
        assertEquals(phone, sp().getPhone());
        assertEquals("1", postAs(sp().getOneyKey(), "reqLogin/selectUserInfo").getString("code"));
    }

    /** Register a new phone with an SMS code from the login screen; the new account signs in. */
    @Test
    public void register() throws Exception {
        // A fresh number on each run is "136" followed by the last eight digits of the microsecond
        // clock, zero-padded. For example 1234567890123 µs gives 67890123, so the number is
        // 13667890123.
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        MLogin_Activity login = start(MLogin_Activity.class);
        click(login, R.id.tv_account_login);
        click(login, R.id.tv_zhuce);
        MRegister_Activity register = next(login, MRegister_Activity.class);
        click(register, R.id.tv_xieyi);
        Guide_Activity agreement = next(register, Guide_Activity.class);
        // The agreement link opens a WebView whose loaded URL must end with /page/register.
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv_guide)).getLastLoadedUrl().endsWith("/page/register"));

        type(register, R.id.et_reg_phone, phone);
        click(register, R.id.btn_reg_send);
        type(register, R.id.et_reg_code, ArtisanServer.smsCode(phone, 1));
        type(register, R.id.et_reg_pwd, "abc12345");
        click(register, R.id.btn_login);
        assertTrue(register.isFinishing());
        // A successful registration closes both the register screen and the login screen under it.
        assertTrue(login.isFinishing());
        assertTrue(sp().isLogin());
        assertEquals(phone, sp().getPhone());
        // loginCode returns "1" for an accepted login and "0" for a refused one, as the reset test
        // shows.
        assertEquals("1", loginCode(phone, "abc12345"));
    }

    /** Reset a forgotten password with an SMS code; the new password signs in, the old one no longer. */
    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = newBuyer();
        MLogin_Activity login = start(MLogin_Activity.class);
        click(login, R.id.tv_account_login);
        click(login, R.id.tv_find_pwd);
        MForget_Pwd_Activity forget = next(login, MForget_Pwd_Activity.class);
        type(forget, R.id.et_reg_phone, phone);
        click(forget, R.id.btn_reg_send);
        type(forget, R.id.et_reg_code, ArtisanServer.smsCode(phone, 2));
        type(forget, R.id.et_reg_pwd, "newpass1");
        type(forget, R.id.et_reg_pwd2, "newpass1");
        click(forget, R.id.btn_login);
        assertTrue(forget.isFinishing());
        assertEquals("1", loginCode(phone, "newpass1"));
        // The old password must now be refused.
        assertEquals("0", loginCode(phone, "123456"));
    }

    /** Signed out, 我的 asks to sign in, then shows the buyer; 设置 → 退出 leaves the home tab, the old token void, and 我的 asks again. */
    @Test
    public void signOut() throws Exception {
        String phone = newBuyer();
        MainTabActivity main = start(MainTabActivity.class);
        click(main, R.id.ll_tab04);
        // While signed out, the 我的 tab opens the login screen over the main screen instead of
        // switching tabs.
        MLogin_Activity login = over(main, MLogin_Activity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        uncover(main);
        String token = sp().getOneyKey();
        // The tabs are hosted through LocalActivityManager, so the current activity is the one on
        // the chosen tab.
        MMyTab_Activity my = (MMyTab_Activity) main.getLocalActivityManager().getCurrentActivity();
        // The nickname is "匠客" plus the digits after the seventh, which are the last four of an
        // eleven-digit phone.
        assertEquals("匠客" + phone.substring(7), text(my, R.id.tv_my_nickname));
        click(my, R.id.rl_my_shezhi);
        SettingActivity settings = next(my, SettingActivity.class);
        click(settings, R.id.tv_operation_state);
        press("确定");
        assertFalse(sp().isLogin());
        assertTrue(settings.isFinishing());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MHomeTab_Activity);
        // The server must reject the token saved before sign-out, answering with "请先登录".
        assertEquals("请先登录", postAs(token, "reqLogin/selectUserInfo").getString("msg"));
        click(main, R.id.ll_tab04);
        next(main, MLogin_Activity.class);
    }

    /** The server names a newer version; on the home tab the app prompts for it, and 立即更新 downloads it and opens the installer. */
    @Test
    public void getAnAppUpdate() throws Exception {
        // The release is undone in finally, so later tests do not see a newer version.
        ArtisanServer.release("2.1.0", "修复已知问题");
        try {
            launch();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull("no update prompt", prompt);
            assertEquals("发现新版本 2.1.0", shadowOf(prompt).getTitle().toString());
            assertTrue(shadowOf(prompt).getMessage().toString().contains("修复已知问题"));
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The download finishes later, so waitFor polls with peek, which leaves the intent
            // queued, and getNextStartedActivity then takes it.
            waitFor("the installer", () -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            });
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // This is the APK MIME type that opens the package installer.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            ArtisanServer.release(null, null);
        }
    }

    /** The buyer's 我的 and the craftsman's 我的 show the profile the server holds; 客服 calls the service line. */
    @Test
    public void myAccountPage() throws Exception {
        String phone = newBuyer();
        signIn(phone, "123456");
        MainTabActivity main = start(MainTabActivity.class);
        // switchTab is static, and index 3 is the fourth tab, 我的.
        MainTabActivity.switchTab(3);
        settle();
        MMyTab_Activity my = (MMyTab_Activity) main.getLocalActivityManager().getCurrentActivity();
        assertEquals("匠客" + phone.substring(7), text(my, R.id.tv_my_nickname));
        assertEquals("关注：0", text(my, R.id.tv_my_guangzhu));
        // The permission is granted so that tapping 客服 starts the call intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(my, R.id.rl_my_kefu);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        // This craftsman account must already exist on the stub server with the shop name checked
        // below.
        signIn("13900000002", "123456");
        ArtisanMainTabActivity studio = start(ArtisanMainTabActivity.class);
        ArtisanMainTabActivity.switchTab(3);
        settle();
        Activity mine = studio.getLocalActivityManager().getCurrentActivity();
        assertTrue(mine instanceof MArtisan_MyTab_Activity);
        // The shop name arrives after the tab is shown, so it is polled for instead of being read
        // once.
        waitFor("the shop name", () -> text(mine, R.id.tv_my_nickname).equals("木心木作"));
    }
}

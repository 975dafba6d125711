/*
 * Drives the settings screens end to end and then reads the results back. It covers profile
 * fields, the avatar, the bound phone, the password, the cache, feedback and the help pages. Every
 * test signs in a fresh buyer first, opens a screen and acts on it with taps and typed text. It
 * then asserts both on the screen's text and, for saved data, on a server call made with the
 * session token. Two tests take the device offline through the Robolectric connectivity shadow and
 * put the saved NetworkInfo back before the steps that need the network.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.ui.About_Activity;
import com.cyverio.artisan.ui.Feedback_Activity;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.ui.MyInfo_Activity;
import com.cyverio.artisan.ui.artisan.MBanding_Detail_Activity;
import com.cyverio.artisan.ui.artisan.MBandingPhone_Activity;
import com.cyverio.artisan.ui.artisan.SettingActivity;
import com.cyverio.artisan.ui.user.MModify_Birthday_Activity;
import com.cyverio.artisan.ui.user.MModify_Nickame_Activity;
import com.cyverio.artisan.ui.user.MModify_Phone_Activity1;
import com.cyverio.artisan.ui.user.MModify_Phone_Activity2;
import com.cyverio.artisan.ui.user.MModify_Sex_Activity;
import com.cyverio.artisan.ui.user.Modify_Pwd_Activity;
import com.foamtrace.photopicker.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArtisanServer;

/** The settings jobs: my profile, my phone, my password, the cache, feedback, help and agreements. */
public class SettingsJobsTest extends AccountScreens {

    /**
     * Builds an 11-digit number: 135 followed by the last eight digits of the microsecond clock,
     * zero-padded. For example, nanoTime 1234567890123456 gives 1234567890123 µs, which mod 10^8
     * is 67890123, so the result is 13567890123. Two calls in the same microsecond give the same
     * number.
     */
    private static String newPhone() {
        return "135" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /** 我的资料 — change the nickname, sex and birthday, and upload a new avatar; the server keeps them. */
    @Test
    public void editMyProfile() throws Exception {
        signIn(newBuyer(), "123456");
        MyInfo_Activity info = start(MyInfo_Activity.class);
        // Each edit opens its own screen from a profile row. After back() the profile screen is
        // expected to show the new value.
        click(info, R.id.rl_edit_name);
        MModify_Nickame_Activity name = next(info, MModify_Nickame_Activity.class);
        type(name, R.id.et_nickname, "木作爱好者");
        click(name, R.id.btn_save);
        back(info, name);
        assertEquals("木作爱好者", text(info, R.id.txt_name02));

        click(info, R.id.rl_edit_sex);
        MModify_Sex_Activity sex = next(info, MModify_Sex_Activity.class);
        // Choosing rl_xbn shows 女 on the profile and is stored as sex 2 on the server, which is
        // checked at the end.
        click(sex, R.id.rl_xbn);
        back(info, sex);
        assertEquals("女", text(info, R.id.txt_xingbie));
        click(info, R.id.rl_edit_sex);
        sex = next(info, MModify_Sex_Activity.class);
        // When the sex screen is reopened, it marks the stored choice: the second child of rl_xbn
        // is the visible mark.
        assertEquals(View.VISIBLE, ((ViewGroup) sex.findViewById(R.id.rl_xbn)).getChildAt(1).getVisibility());
        // A change that is not sent, here for want of a network, leaves the mark on the stored sex.
        NetworkInfo online = offline();
        click(sex, R.id.rl_xbnan);
        assertEquals(View.GONE, sex.findViewById(R.id.cb_gxuan2).getVisibility());
        assertEquals(View.VISIBLE, sex.findViewById(R.id.cb_gxuan3).getVisibility());
        // The saved NetworkInfo is put back before the birthday step, which must reach the server.
        shadowOf(connectivity()).setActiveNetworkInfo(online);

        click(info, R.id.rl_edit_birthday);
        MModify_Birthday_Activity birthday = next(info, MModify_Birthday_Activity.class);
        // The date picker's first child holds the wheels in year, month, day order. Setting 1992,
        // 5 and 17 is expected to give 1992-05-17, with the month zero-padded.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) birthday.findViewById(R.id.timePicker1)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1992);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        ((NumberPicker) wheels.getChildAt(2)).setValue(17);
        click(birthday, R.id.btn_login);
        back(info, birthday);
        assertEquals("1992-05-17", text(info, R.id.txt_shengri));

        // Reads the profile back from the server with the session token, so these asserts prove
        // the values were saved and not only shown.
        JSONObject me = postAs(sp().getOneyKey(), "reqLogin/selectUserInfo").getJSONObject("data");
        assertEquals("木作爱好者", me.getString("nickname"));
        assertEquals(2, me.getIntValue("sex"));
        assertEquals("1992-05-17", me.getString("birthday"));
    }

    /**
     * 我的资料 → 头像: pick a picture; it is uploaded and becomes the avatar on the server. Robolectric's
     * BitmapFactory needs java.io opened to it (surefire argLine --add-opens java.base/java.io=ALL-UNNAMED).
     */
    @Test
    public void uploadMyAvatar() throws Exception {
        signIn(newBuyer(), "123456");
        MyInfo_Activity info = start(MyInfo_Activity.class);
        // The picture is placed before the picker opens, so the grid cell at position 0, tapped
        // below, is expected to be that picture.
        picture("me.png");
        click(info, R.id.rl_edit_photo);
        PhotoPickerActivity picker = next(info, PhotoPickerActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        back(info, picker);
        String photo = postAs(sp().getOneyKey(), "reqLogin/selectUserInfo").getJSONObject("data").getString("photoPath");
        // The assert message is the path itself, so a failure shows what the server returned.
        assertTrue(photo, photo.contains("/files/"));
    }

    /** Change the bound phone (verify the old one, then the new one); bind a phone to an account signed in by QQ. */
    @Test
    public void bindOrChangeMyPhone() throws Exception {
        String phone = newBuyer(), changed = newPhone();
        signIn(phone, "123456");
        SettingActivity settings = start(SettingActivity.class, settings());
        tapText(settings, "手机号绑定");
        MBanding_Detail_Activity detail = next(settings, MBanding_Detail_Activity.class);
        // The bound number is masked as its first three digits, four stars and its last four
        // digits: 13567890123 shows as 135****0123.
        assertEquals("手机号：" + phone.substring(0, 3) + "****" + phone.substring(7), text(detail, R.id.tv_phone));
        click(detail, R.id.btn_modify_phone);
        MModify_Phone_Activity1 old = next(detail, MModify_Phone_Activity1.class);
        // Changing the phone takes two codes: one sent to the old number on the first screen, and
        // one sent to the new number on the second screen.
        click(old, R.id.btn_reg_send);
        type(old, R.id.et_reg_code, ArtisanServer.smsCode(phone, 9));
        click(old, R.id.btn_login);
        MModify_Phone_Activity2 fresh = next(old, MModify_Phone_Activity2.class);
        type(fresh, R.id.et_reg_phone, changed);
        click(fresh, R.id.btn_reg_send);
        type(fresh, R.id.et_reg_code, ArtisanServer.smsCode(changed, 8));
        click(fresh, R.id.btn_login);
        // Success closes the second screen, and the settings list shows the new masked number.
        // loginCode returning 1 for the new number with the unchanged password shows that the
        // account moved to that number.
        assertTrue(fresh.isFinishing());
        assertTrue(shows(settings.getWindow().getDecorView(), changed.substring(0, 3) + "****" + changed.substring(7)));
        assertEquals("1", loginCode(changed, "123456"));

        // A uid from nanoTime makes a new QQ account on each run. otherLogin is called with the
        // fixed key androidapiv1key instead of a session token. The session is then switched to
        // the returned token and user, so the settings screen opens as that account and shows 未绑定.
        String uid = "qq" + System.nanoTime(), bound = newPhone();
        JSONObject social = postAs("androidapiv1key", "loginApp/otherLogin", "uid", uid, "nikename", "扣扣用户", "registerMetho", "3")
                .getJSONObject("data");
        sp().setOneyKey(social.getString("token"));
        sp().setUser(JSON.parseObject(social.toJSONString(), User.class));
        settings = start(SettingActivity.class, settings());
        assertTrue(shows(settings.getWindow().getDecorView(), "未绑定"));
        tapText(settings, "手机号绑定");
        MBandingPhone_Activity bind = next(settings, MBandingPhone_Activity.class);
        type(bind, R.id.et_reg_phone, bound);
        click(bind, R.id.btn_reg_send);
        type(bind, R.id.et_reg_code, ArtisanServer.smsCode(bound, 4));
        // Binding sets a password as well, and the loginCode check below proves that the new
        // number signs in with it.
        type(bind, R.id.et_reg_pwd, "bind1234");
        click(bind, R.id.btn_login);
        assertTrue(bind.isFinishing());
        assertFalse(shows(settings.getWindow().getDecorView(), "未绑定"));
        assertEquals("1", loginCode(bound, "bind1234"));
    }

    /** 设置 → 修改密码 with an SMS code to the bound phone; the new password signs in. */
    @Test
    public void changeMyPassword() throws Exception {
        String phone = newBuyer();
        signIn(phone, "123456");
        SettingActivity settings = start(SettingActivity.class, settings());
        tapText(settings, "修改密码");
        Modify_Pwd_Activity pwd = next(settings, Modify_Pwd_Activity.class);
        // The password screen comes filled with the bound phone, so the code goes to that number.
        assertEquals(phone, text(pwd, R.id.et_reg_phone));
        // Without a network the send-code tap says so and leaves no loading dialog over the screen.
        NetworkInfo online = offline();
        // Offline, the send tap shows the no-network string, and the latest dialog is expected to
        // be closed rather than left over the screen.
        click(pwd, R.id.btn_reg_send);
        assertEquals(pwd.getString(R.string.network_is_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        click(pwd, R.id.btn_reg_send);
        type(pwd, R.id.et_reg_code, ArtisanServer.smsCode(phone, 5));
        type(pwd, R.id.et_reg_pwd, "changed9");
        type(pwd, R.id.et_reg_pwd2, "changed9");
        click(pwd, R.id.btn_login);
        assertTrue(pwd.isFinishing());
        assertEquals("1", loginCode(phone, "changed9"));
        // The old password now fails with code 0, so the change replaced the password rather than
        // adding a second one.
        assertEquals("0", loginCode(phone, "123456"));
    }

    /**
     * Gets the connectivity service of the Robolectric application; shadowOf on it lets tests set
     * the active network.
     */
    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes the device off the network; returns the connection to put back. */
    private static NetworkInfo offline() {
        // Returns whatever network was active, possibly null, so that restoring it puts back the
        // exact earlier state.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        return online;
    }

    /** 设置 → 清理缓存 shows the cache size and empties the cache. */
    @Test
    public void clearTheCache() throws Exception {
        signIn(newBuyer(), "123456");
        // Writes one file of 3 * 1024 bytes into picasso-cache under the app's cache dir. The
        // settings screen is expected to report this as 3.00KB.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picasso-cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img"))) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity settings = start(SettingActivity.class, settings());
        assertTrue(shows(settings.getWindow().getDecorView(), "3.00KB"));
        tapText(settings, "清理缓存");
        press("确定");
        // Clearing may remove the directory or only empty it. Either way no file may remain, so a
        // missing directory counts as zero files.
        assertEquals(0, cache.exists() ? cache.list().length : 0);
        // After clearing, no text containing KB is left anywhere on the screen.
        assertFalse(shows(settings.getWindow().getDecorView(), "KB"));
    }

    /** 设置 → 问题与反馈: write feedback and a contact, submit; the server thanks. */
    @Test
    public void sendFeedback() throws Exception {
        signIn(newBuyer(), "123456");
        SettingActivity settings = start(SettingActivity.class, settings());
        tapText(settings, "问题与反馈");
        Feedback_Activity feedback = next(settings, Feedback_Activity.class);
        type(feedback, R.id.et_fk_content, "希望增加按城市筛选匠人");
        type(feedback, R.id.et_fk_phone, "13800009999");
        // Success means the server's thank-you toast and the feedback screen closing.
        click(feedback, R.id.tv_save);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /** 设置 → 关于我们 → 帮助中心 / 免责声明 / 用户使用协议 open the server's pages. */
    @Test
    public void readHelpDisclaimerAndAgreement() throws Exception {
        signIn(newBuyer(), "123456");
        SettingActivity settings = start(SettingActivity.class, settings());
        tapText(settings, "关于我们");
        About_Activity about = next(settings, About_Activity.class);
        // rows and titles are paired by index: each row opens Guide_Activity, which shows the
        // matching title.
        int[] rows = {R.id.rl_help, R.id.rl_mianze, R.id.rl_user_xieyi};
        String[] titles = {"帮助中心", "免责声明", "用户使用协议"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            Guide_Activity page = next(about, Guide_Activity.class);
            assertTrue(shows(page.getWindow().getDecorView(), titles[i]));
            // The shadow WebView only records the last URL it was asked to load. So the page is
            // fetched with OkHttp and its body is checked for the title, and try-with-resources
            // closes the response.
            String url = shadowOf((WebView) page.findViewById(R.id.wv_guide)).getLastLoadedUrl();
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertTrue(url, response.body().string().contains(titles[i]));
            }
        }
    }
}

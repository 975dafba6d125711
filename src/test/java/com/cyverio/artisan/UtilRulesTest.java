/*
 * Checks util helpers against fixed inputs: date comparison, price and text input rules, folder
 * size and its display, the version check behind the update dialog, the phone-info query string,
 * and two count-downs. Tests that need an Activity start MLogin_Activity. Where a helper posts or
 * schedules work, the test calls idle() or later() before asserting. offer() is the shared setup
 * for the update test: it stores the offered version, then runs a new UpdateManager check.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.model.SoftUpdate;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.updatesoft.UpdateManager;
import com.cyverio.artisan.util.DataCleanManager;
import com.cyverio.artisan.util.MTimeUtil;
import com.cyverio.artisan.util.MyCountTimer;
import com.cyverio.artisan.util.MyCustomCountTimer;
import com.cyverio.artisan.util.StringUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

/** Time, input, size, version, device-info and count-down rules of util. */
public class UtilRulesTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void dateRulesCompareCalendarDays() throws Exception {
        // getOldDate(-7) counts seven days back, and the result must match LocalDate's yyyy-MM-dd
        // form.
        String today = MTimeUtil.getToday(), weekAgo = MTimeUtil.getOldDate(-7);
        assertEquals(LocalDate.now().minusDays(7).toString(), weekAgo);
        // IsToday takes a date-time string, and the last second of the day still counts as today.
        assertTrue(MTimeUtil.IsToday(today + " 23:59:59"));
        assertFalse(MTimeUtil.IsToday(weekAgo + " 12:00:00"));
        assertTrue(MTimeUtil.isDateOneBigger(today, weekAgo));
        assertFalse(MTimeUtil.isDateOneBigger(weekAgo, today));
        // The comparison is strict, so equal dates give false, and an empty date gives false
        // instead of throwing.
        assertFalse(MTimeUtil.isDateOneBigger(today, today));
        assertFalse(MTimeUtil.isDateOneBigger("", today));
    }

    @Test
    public void inputRulesCutPricesAndTextsAndRefuseSymbols() {
        EditText price = new EditText(app);
        // Allows at most two decimals: "12.345" is cut to "12.34", and a further digit appended
        // after that is refused as well.
        price.setFilters(StringUtil.inputFilter(2));
        price.setText("12.345");
        assertEquals("12.34", price.getText().toString());
        price.append("9");
        assertEquals("12.34", price.getText().toString());

        EditText desc = new EditText(app);
        TextView counter = new TextView(app);
        // Limits the text to 5 characters and writes the current length into counter: "abcdefg"
        // (7) is cut to "abcde" and the counter shows 5.
        desc.addTextChangedListener(StringUtil.editTextMaxLength(5, desc, counter));
        desc.setText("abc");
        assertEquals("3", counter.getText().toString());
        desc.setText("abcdefg");
        assertEquals("abcde", desc.getText().toString());
        assertEquals("5", counter.getText().toString());

        // Chinese characters, letters and digits pass, while a space or "!" fails.
        assertTrue(StringUtil.noFuhao("木作Ab12"));
        assertFalse(StringUtil.noFuhao("木作 12"));
        assertFalse(StringUtil.noFuhao("木作!"));
    }

    @Test
    public void cacheSizeIsSummedAndShownInTheLargestUnit() throws Exception {
        File dir = new File(app.getCacheDir(), "sized");
        new File(dir, "sub").mkdirs();
        // a holds 1000 bytes and sub/b holds 536, so the recursive sum is 1536.
        try (FileOutputStream a = new FileOutputStream(new File(dir, "a")); FileOutputStream b = new FileOutputStream(new File(dir, "sub/b"))) {
            a.write(new byte[1000]);
            b.write(new byte[536]);
        }
        assertEquals(1536, DataCleanManager.getFolderSize(dir));
        // A folder that does not exist counts as 0 bytes.
        assertEquals(0, DataCleanManager.getFolderSize(new File(dir, "none")));
        assertEquals("0.0Byte", DataCleanManager.getFormatSize(0));
        // Below 1024 the size stays in bytes with one decimal. From 1024 on it uses two decimals,
        // so 1536 / 1024 = 1.5 shows as "1.50KB".
        assertEquals("1023.0Byte", DataCleanManager.getFormatSize(1023));
        assertEquals("1.50KB", DataCleanManager.getFormatSize(1536));
        assertEquals("5.00MB", DataCleanManager.getFormatSize(5 * 1024 * 1024));
        assertEquals("2.25GB", DataCleanManager.getFormatSize(2.25 * 1024 * 1024 * 1024));
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionByNumber() {
        MLogin_Activity screen = start(MLogin_Activity.class); // installed versionName 2.0.0
        // The offered version must be newer by number: "2.0" equals the installed 2.0.0, and
        // "1.10.0" is lower.
        for (String older : new String[]{"2.0.0", "1.10.0", "2.0"}) {
            offer(screen, older, UpdateManager.CHECK_MANUAL);
            assertNull(older, ShadowAlertDialog.getLatestAlertDialog());
            // A manual check with nothing newer shows the up-to-date toast and no dialog.
            assertEquals(older, "当前已是最新版本", ShadowToast.getTextOfLatestToast());
        }
        // "10.0" is only newer when compared by number; as plain strings "10.0" sorts below
        // "2.0.0".
        offer(screen, "10.0", UpdateManager.CHECK_MANUAL);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 10.0", shadowOf(dialog).getTitle().toString());
        dialog.dismiss();
        // The auto check with a patch-level bump still opens the dialog, and its neutral button
        // stores the ignore flag.
        offer(screen, "2.0.1", UpdateManager.CHECK_AUTO);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(CustomApplcation.getInstance().getSpUtil().getIsIgnore());
    }

    /**
     * Saves the version as the stored SoftUpdate that UpdateManager reads, then runs a new check
     * in the given mode; idle() lets posted dialog or toast work run.
     */
    private void offer(MLogin_Activity screen, String appv, int mode) {
        SoftUpdate soft = new SoftUpdate();
        soft.setAppv(appv);
        soft.setDownload_url(HttpConstant.httpHead + "files/1/artisan.apk");
        CustomApplcation.getInstance().getSpUtil().setSoftUpdate(soft, app);
        new UpdateManager(screen, screen.getWindow().getDecorView()).checkUpdate(mode);
        idle();
    }

    @Test
    public void phoneInfoIsSentOnlyWithThePhonePermission() {
        MLogin_Activity screen = start(MLogin_Activity.class);
        // Without READ_PHONE_STATE no device info is built, and the result is an empty string.
        assertEquals("", HttpConstant.getPhoneInfo(screen, "2", "3"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String device = "&os=Android&osv=" + Build.VERSION.RELEASE + "&network=";
        String full = HttpConstant.getPhoneInfo(screen, "2", "3");
        // The three-argument form starts with registerPlatform=1 and puts its two arguments into
        // registerMetho and registerChannel, ahead of the brand.
        assertTrue(full, full.startsWith("?registerPlatform=1&registerMetho=2&registerChannel=3&brand=" + Build.BRAND));
        assertTrue(full, full.contains(device) && full.contains("&appv=2.0.0&imei="));
        // The one-argument form leaves out the register fields and starts at brand.
        String plain = HttpConstant.getPhoneInfo(screen);
        assertTrue(plain, plain.startsWith("?brand=" + Build.BRAND) && plain.contains(device) && plain.contains("&appv=2.0.0&imei="));
    }

    @Test
    public void countDownsShowTheTimeLeftThenTheEnd() {
        TextView send = new TextView(app);
        // Counts from 60 in one-second steps, and the view is not clickable while counting.
        new MyCountTimer(send, Color.WHITE, Color.GRAY, 60).start();
        idle();
        assertEquals("60秒后重新获取", send.getText().toString());
        assertFalse(send.isClickable());
        later(1000);
        assertEquals("59秒后重新获取", send.getText().toString());
        // 1000 + 59000 ms makes the full 60 seconds, so the end text shows and the view becomes
        // clickable again.
        later(59000);
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isClickable());

        TextView time = new TextView(app), pay = new TextView(app);
        // This timer takes colour resource ids, unlike MyCountTimer's colour values. It counts
        // 90_000 ms and shows mm:ss, so 01:30 at start.
        new MyCustomCountTimer(app, time, pay, R.color.text_title_color, R.color.transparent,
                R.color.text_title_color, R.color.transparent, 90_000).start();
        idle();
        assertEquals("剩余支付时间 01:30", time.getText().toString());
        // 90 - 31 = 59 seconds left, shown as 00:59.
        later(31000);
        assertEquals("剩余支付时间 00:59", time.getText().toString());
        // 31 + 59 = 90 seconds in all, so the time is up: the timeout text shows and the pay view
        // is disabled.
        later(59000);
        assertEquals("订单支付超时", time.getText().toString());
        assertFalse(pay.isEnabled());
    }
}

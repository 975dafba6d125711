package com.cyverio.artisan;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.util.SharePreferenceUtil;

import org.robolectric.shadows.ShadowDialog;

/** Helpers for the account and settings job tests. */
abstract class AccountScreens extends AppTest {

    static SharePreferenceUtil sp() {
        return CustomApplcation.getInstance().getSpUtil();
    }

    /** Taps the row or button (the nearest clickable view) showing this text. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        idle();
        view.performClick();
        settle();
    }

    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Presses a button of the dialog shown last. */
    static void press(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tapText(dialog.getWindow().getDecorView(), button);
    }

    /** The server's answer to a password login ("1" = signed in). */
    static String loginCode(String phone, String password) {
        return postAs("androidapiv1key", "loginApp/commonLoginApp", "loginName", phone, "loginPassword", password).getString("code");
    }

    /** Starts the app as a returning user and gives the main tabs the window focus, as the system does once they show. */
    static com.cyverio.artisan.ui.MainTabActivity launch() {
        sp().setFristComing(false);
        com.cyverio.artisan.ui.Splash_Activity splash = start(com.cyverio.artisan.ui.Splash_Activity.class);
        later(2000);
        com.cyverio.artisan.ui.MainTabActivity main = next(splash, com.cyverio.artisan.ui.MainTabActivity.class);
        main.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        settle();
        return main;
    }

    static Intent settings() {
        return new Intent(CustomApplcation.getInstance(), com.cyverio.artisan.ui.artisan.SettingActivity.class)
                .putExtra("pageIndex", "设置");
    }
}

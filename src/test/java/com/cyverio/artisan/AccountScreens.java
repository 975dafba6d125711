package com.cyverio.artisan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.util.SharePreferenceUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the account and settings job tests. */
abstract class AccountScreens extends AppTest {

    static SharePreferenceUtil sp() {
        return CustomApplcation.getInstance().getSpUtil();
    }

    /** The screens refuse a tap within 500 ms (wall clock) of the one before. */
    static void tap() throws InterruptedException {
        Thread.sleep(520);
    }

    /** The view under root showing exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root of the given type, or null. */
    static View find(View root, Class<? extends View> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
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

    /** Hands the result the child screen finished with to the screen that started it for a result. */
    static void deliver(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Posts a form to the server as the holder of the token; returns the whole reply. */
    static JSONObject postAs(String token, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(System.getProperty("artisan.server") + path)
                .header("token", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The server's answer to a password login ("1" = signed in). */
    static String loginCode(String phone, String password) throws Exception {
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

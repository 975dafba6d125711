package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers for the feed and live tests: calls as a signed-in user, and a fresh craftsman of one's own. */
abstract class PostingTest extends AppTest {

    /** Signs in on the server outside the app; returns the token. */
    static String tokenOf(String phone) throws Exception {
        return post("loginApp/commonLoginApp", "loginName", phone, "loginPassword", "123456")
                .getJSONObject("data").getString("token");
    }

    /** Posts a form with the token header, as a setup step or a query; returns the reply (any code). */
    static JSONObject as(String token, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(System.getProperty("artisan.server") + path)
                .header("token", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** A new buyer who has passed the craftsman application (shop set up); returns the phone. */
    static String newCraftsman() throws Exception {
        String phone = newBuyer(), token = tokenOf(phone);
        JSONObject r = as(token, "craftsmanSet/entryStepThree", "classifyId", "1", "shopName", "店" + phone.substring(7),
                "craftsmanName", "李匠", "idCardNum", "340104199001011234", "workTelephone", phone,
                "selfDescription", "新匠人", "logoPath", "@/img/c1.png");
        assertEquals(r.getString("msg"), "1", r.getString("code"));
        r = as(token, "craftsmanSet/modifyCraftsman", "coverPathOne", "@/img/c1.png");
        assertEquals(r.getString("msg"), "1", r.getString("code"));
        return phone;
    }

    /** Puts a small PNG into the device's Pictures folder, where the photo picker looks; returns its path. */
    static String picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF8B5A2B);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Runs the screen the activity started for a result, lets the user do it, and hands the result back. */
    static void forResult(Activity from, Class<? extends Activity> type, java.util.function.Consumer<Activity> user) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity screen = start(type, intent);
        user.accept(screen);
        idle();
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Lets a pager's smooth scroll run: it moves on in draw passes, as on a device. */
    static void scrolled(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            later(16);
            root.draw(canvas);
        }
    }

    /** Clicks a view that is not the activity's own (a row's, a fragment's) and waits for the requests. */
    static void tap(View view) {
        idle();
        view.performClick();
        settle();
    }

    /** The view of the pager's fragment of the given type. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row that shows the text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Taps the picker's cell of the given picture. */
    static void pick(Activity picker, String path) {
        GridView grid = first(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (path.equals(grid.getAdapter().getItem(i))) grid.performItemClick(null, i, i);
        }
        if (!picker.isFinishing()) clickText(picker.getWindow().getDecorView(), "完成"); // several may be picked
    }

    /** The first view of the type under root. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the text view under root that shows the text, else the first whose text starts with it (dialogs, pickers). */
    static void clickText(View root, String text) {
        View v = find(root, text, true);
        if (v == null) v = find(root, text, false);
        assertNotNull("no " + text, v);
        v.performClick();
        settle();
    }

    private static View find(View root, String text, boolean whole) {
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (shown != null && (whole ? shown.equals(text) : shown.startsWith(text))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text, whole);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first view under root of the given id whose enclosing row shows the text. */
    static View inRow(View root, String text, int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = inRow(group.getChildAt(i), text, id);
                if (found != null) return found;
            }
            View v = root.findViewById(id);
            if (v != null && shows(root, text)) return v;
        }
        return null;
    }
}

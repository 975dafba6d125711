package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ArtisanServer;

/** Helpers for tests that drive the app's screens against the server replacement. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /** Runs what the main looper holds now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's requests reach the server and their callbacks run, until nothing is in flight. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 15000;
        do {
            idle();
            if (inFlight() == 0) {
                idle();
                if (inFlight() == 0) return;
            }
            sleep(10);
        } while (System.currentTimeMillis() < end);
        fail("requests still running");
    }

    /**
     * Requests running or waiting to run: the dispatcher runs at most five to one host at a time and
     * keeps the rest queued, so a screen that makes more has some waiting while the count of running
     * ones is 0.
     */
    private static int inFlight() {
        okhttp3.Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Idles and waits (for the server) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle();
            sleep(10);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void later(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits as a user does between two taps: the screens' click guards drop a tap within 500 ms (wall clock) of the last. */
    protected static void pause() {
        sleep(600);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity through its whole start-up, as the system would for this intent. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the given one started last, with the intent it built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent + ", not " + expected.getName());
        }
        return start(expected, intent);
    }

    /** As next(), and moves `from` below the new screen as a device does: paused, and stopped too unless the new window is translucent. */
    protected static <T extends Activity> T over(Activity from, Class<T> expected) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        T above = next(from, expected);
        if (!above.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(from);
        }
        return above;
    }

    /** Brings a screen back to the front once the one over it has finished: restarted if it was stopped, then resumed. */
    protected static void uncover(Activity below) {
        if (ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(below) == Stage.STOPPED) {
            InstrumentationRegistry.getInstrumentation().callActivityOnRestart(below);
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(below);
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
        settle();
    }

    private static final Map<Activity, Long> lastClicks = new WeakHashMap<>();

    /**
     * Clicks a view of the activity and waits for the requests it makes. The screens' click guard
     * (isNotFastDoubleClick) reads the real clock and refuses a click within 500 ms of the last one on the
     * same screen, so a second click on a screen waits that long, as a user would.
     */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        idle();
        Long last = lastClicks.get(activity);
        long wait = last == null ? 0 : last + 510 - System.currentTimeMillis();
        if (wait > 0) sleep(wait);
        view.performClick();
        lastClicks.put(activity, System.currentTimeMillis());
        settle();
    }

    /** The app's session preferences. */
    protected static SharePreferenceUtil sp() {
        return CustomApplcation.getInstance().getSpUtil();
    }

    /** Clicks a view that is not looked up by the activity's id (a row's, a dialog's), and waits for the requests. */
    protected static void click(View view) {
        assertNotNull(view);
        idle();
        view.performClick();
        settle();
    }

    /** Taps the row or button (the nearest clickable view) showing this text. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    protected static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Presses the button with this label in the dialog shown last. */
    protected static void press(String label) {
        press(ShadowDialog.getLatestDialog(), label);
    }

    protected static void press(Dialog dialog, String label) {
        assertNotNull("no dialog", dialog);
        tapText(dialog.getWindow().getDecorView(), label);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int accounts;

    /** Registers a new buyer on the server (as the register screen does) and returns the phone; password 123456. */
    protected static String newBuyer() {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + accounts++) % 100000000L);
        post("smsSendUtil/sendCode", "phone", phone, "type", "1");
        post("registerApp/userRegisterApp", "loginName", phone, "loginPassword", "123456",
                "code", ArtisanServer.smsCode(phone, 1));
        return phone;
    }

    /** Posts a form to the server replacement outside the app, with the token header unless it is null; returns the whole reply. */
    protected static JSONObject postAs(String token, String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request.Builder request = new Request.Builder().url(System.getProperty("artisan.server") + path).post(form.build());
        if (token != null) request.header("token", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Posts as the token's holder (null: no token), as a setup step or a query; the reply must have code "1". */
    protected static JSONObject call(String token, String path, String... params) {
        JSONObject reply = postAs(token, path, params);
        assertEquals(path + ": " + reply.getString("msg"), "1", reply.getString("code"));
        return reply;
    }

    /** Posts a form without a token, as a setup step outside the app; returns the reply, which must have code "1". */
    protected static JSONObject post(String path, String... params) {
        return call(null, path, params);
    }

    /** A token of the account (password 123456), from a log-in outside the app. */
    protected static String token(String phone) {
        return post("loginApp/commonLoginApp", "loginName", phone, "loginPassword", "123456").getJSONObject("data").getString("token");
    }

    /** Reviews the craftsman's work of this name that waits in the warehouse (cause null: passes it), as a person at the server; returns its id. */
    protected static String review(String token, String name, String cause) {
        for (Object o : call(token, "craftsmanGoods/warehouseGoods").getJSONObject("data").getJSONArray("list")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("goodsName").equals(name) && g.getIntValue("isCheck") == 0) {
                ArtisanServer.review(g.getString("goodsId"), cause);
                return g.getString("goodsId");
            }
        }
        throw new AssertionError(name + " does not wait for review");
    }

    /** Signs in through the login screen with phone and password, as a user does. */
    protected static MLogin_Activity signIn(String phone, String password) {
        MLogin_Activity login = start(MLogin_Activity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login);
        waitFor("sign-in", () -> CustomApplcation.getInstance().getSpUtil().isLogin());
        return login;
    }

    /** Whether a view under root shows the text (in part). */
    protected static boolean shows(View root, String text) {
        return find(root, TextView.class, v -> v.getText().toString().contains(text)) != null;
    }

    /** The first view of the type under root (depth first) that passes the test, or null. */
    protected static <T extends View> T find(View root, Class<T> type, Predicate<? super T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the type under root (depth first), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, v -> true);
    }

    /** The text view under root showing exactly this text, or null. */
    protected static TextView find(View root, String text) {
        return find(root, TextView.class, v -> v.getText().toString().equals(text));
    }

    /** Hands the result the child screen finished with to the screen that started it for a result. */
    protected static void back(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Puts a small PNG into the Pictures folder, where the photo picker looks, and grants the camera the picker asks for; returns its path. */
    protected static String picture(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF8B5A2B);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return file.getAbsolutePath();
    }

    /** Saves a picture of the activity's window under target/screens/. */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}

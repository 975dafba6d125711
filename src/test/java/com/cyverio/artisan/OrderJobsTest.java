package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.MShopcartActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The cart and order jobs of a buyer: cart, checkout, pay, orders, receipt, review, tracking. */
public class OrderJobsTest extends AppTest {

    // ---- the jobs ----

    @Test
    public void manageTheShoppingCart() throws Exception {
        String me = signedInBuyer();
        int work = newWork(5);
        as(me, "shoppingcar/addShoppingCar", "goodsId", "" + work, "buyNum", "1");
        MShopcartActivity cart = start(MShopcartActivity.class);
        View row = row(cart, "作品" + work);
        click(visible(row, R.id.bt_add_no, R.id.bt_add));
        assertEquals(2, cartLine(me, work).getIntValue("buyNum"));

        click(cart, R.id.subtitle);
        click(row(cart, "作品" + work).findViewById(R.id.check_box0));
        click(cart, R.id.tv_delete);
        press("确定");
        assertEquals(0, as(me, "shoppingcar/shoppingcarInfo").getJSONArray("data").size());
        assertTrue(shows(cart.getWindow().getDecorView(), "购物车现在是空的"));
    }

    // ---- helpers ----

    /** Signs a fresh buyer in through the login screen; returns the buyer's token. */
    private static String signedInBuyer() throws Exception {
        signIn(newBuyer(), "123456");
        return CustomApplcation.getInstance().getSpUtil().getOneyKey();
    }

    /** Posts a form with a token header (a setup step outside the app); returns the reply. */
    private static JSONObject as(String token, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(System.getProperty("artisan.server") + path)
                .header("token", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject reply = JSONObject.parseObject(response.body().string());
            assertEquals(path + ": " + reply.getString("msg"), "1", reply.getString("code"));
            return reply;
        }
    }

    private static String craftsman() throws Exception {
        return post("loginApp/commonLoginApp", "loginName", "13900000002", "loginPassword", "123456")
                .getJSONObject("data").getString("token");
    }

    /** Publishes a new work "作品<id>" of the seeded woodwork craftsman, ￥88.00 with the given stock; returns its id. */
    private static int newWork(int stock) throws Exception {
        String c = craftsman(), name = "作品" + System.nanoTime();
        as(c, "craftsmanGoods/publishWorks", "goodsName", name, "goodsPicture", "img/w.png", "firstClassify", "1",
                "secondClassify", "101", "price", "88", "goodsNum", "" + stock, "flag", "1");
        JSONArray all = as(c, "queryCraftsman/findGoodsByCraftsmanId", "userId", "1002").getJSONArray("data");
        for (int i = 0; i < all.size(); i++) {
            JSONObject g = all.getJSONObject(i);
            if (name.equals(g.getString("goodsName"))) {
                int id = g.getIntValue("id");
                as(c, "craftsmanGoods/publishWorks", "id", "" + id, "goodsName", "作品" + id, "goodsPicture", "img/w.png",
                        "firstClassify", "1", "secondClassify", "101", "price", "88", "goodsNum", "" + stock, "flag", "1");
                return id;
            }
        }
        throw new AssertionError("new work not listed");
    }

    private static JSONObject cartLine(String token, int work) throws Exception {
        JSONArray shops = as(token, "shoppingcar/shoppingcarInfo").getJSONArray("data");
        for (int i = 0; i < shops.size(); i++) for (Object l : shops.getJSONObject(i).getJSONArray("cargsInfoList"))
            if (((JSONObject) l).getIntValue("goodsId") == work) return (JSONObject) l;
        return null;
    }

    private static void click(View view) {
        assertNotNull(view);
        idle();
        view.performClick();
        settle();
    }

    /** The first of the ids that is shown in the row. */
    private static View visible(View row, int... ids) {
        for (int id : ids) {
            View v = row.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("none shown");
    }

    /** The list row (the direct child of the list) that shows the text. */
    private static View row(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        while (!(v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof android.support.v7.widget.RecyclerView))
            v = (View) v.getParent();
        return v;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Presses the button with the text on the dialog shown last. */
    private static void press(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        click(find(dialog.getWindow().getDecorView(), text));
    }
}

package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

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

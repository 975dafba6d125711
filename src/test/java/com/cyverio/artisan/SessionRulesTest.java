/*
 * Checks two session rules on the login screen. The first is its click guard, which refuses a
 * second click that comes too soon. The second is the IM account fetch, which stores the IM id
 * only for a token the server accepts.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.util.ContactIM;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the session rests on: the click guard, the IM login. */
public class SessionRulesTest extends AppTest {

    @Test
    public void clickGuardLetsThroughOnlyAClickAfterTheInterval() throws Exception {
        MLogin_Activity screen = start(MLogin_Activity.class);
        // The first call passes and an immediate second one is refused. A third call passes again
        // only after pause(), so the guard's answer depends on the time since the earlier call.
        assertTrue("first click", screen.isNotFastDoubleClick());
        assertFalse("double click", screen.isNotFastDoubleClick());
        pause();
        assertTrue("click after the interval", screen.isNotFastDoubleClick());
    }

    @Test
    public void imLoginFetchesTheAccountAndKeepsItOnlyForAValidToken() throws Exception {
        JSONObject me = post("loginApp/commonLoginApp", "loginName", newBuyer(), "loginPassword", "123456").getJSONObject("data");
        MLogin_Activity screen = start(MLogin_Activity.class);
        // The bad token comes first, so the assertNotEquals below proves that a refused fetch
        // stores nothing. After a valid fetch the stored account would already match.
        new ContactIM(screen, "no-such-token").getIM();
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNotEquals(me.getString("imId"), DemoCache.getAccount());

        new ContactIM(screen, me.getString("token")).getIM();
        settle();
        assertEquals(me.getString("imId"), DemoCache.getAccount());
        assertEquals(me.getString("imId"), screen.getSharedPreferences("nim", Context.MODE_PRIVATE).getString("account", null));
    }
}

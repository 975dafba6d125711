package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.model.SoftUpdate;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.model.tixian.ProvinceCity;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.DiskCache;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the session rests on: the click guard, the preferences, the disk cache, the IM login. */
public class SessionRulesTest extends AppTest {

    @Test
    public void clickGuardLetsThroughOnlyAClickAfterTheInterval() throws Exception {
        MLogin_Activity screen = start(MLogin_Activity.class);
        assertTrue("first click", screen.isFastDoubleClick());
        assertFalse("double click", screen.isFastDoubleClick());
        pause();
        assertTrue("click after the interval", screen.isFastDoubleClick());
    }

    @Test
    public void sessionKeepsTokenUserUpdateAndFirstRunAcrossInstances() {
        Context app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil sp = CustomApplcation.getInstance().getSpUtil();
        assertFalse(sp.isLogin());
        assertNull(sp.getUser());
        assertTrue(sp.isFristComing());
        User user = new User();
        user.setNickname("匠客小王");
        SoftUpdate soft = new SoftUpdate();
        soft.setAppv("2.1.0");
        sp.setOneyKey("t0k3n");
        sp.setUser(user);
        sp.setSoftUpdate(soft, app);
        sp.setFristComing(false);

        SharePreferenceUtil again = new SharePreferenceUtil(app, "artisan");
        assertTrue(again.isLogin());
        assertEquals("匠客小王", again.getUser().getNickname());
        assertEquals("2.1.0", again.getSoftUpdate(app).getAppv());
        assertFalse(again.isFristComing());
        sp.cleanToken();
        sp.setUser(null);
        assertFalse(again.isLogin());
        assertNull(again.getUser());
    }

    @Test
    public void diskCacheKeepsStringsAndObjectsUntilCleared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProvinceCity cities = new Gson().fromJson(post("location/getAllCity", "version", "").toJSONString(), ProvinceCity.class);
        DiskCache cache = new DiskCache(app);
        cache.put("city_version", cities.getData().getVersion());
        cache.put("all_city", cities);

        DiskCache again = new DiskCache(app);
        assertEquals(cities.getData().getVersion(), again.getAsString("city_version"));
        ProvinceCity read = (ProvinceCity) again.getAsObject("all_city");
        assertEquals(cities.getData().getList().get(0).getCityList().get(0).getDistrictList().get(0).getName(),
                read.getData().getList().get(0).getCityList().get(0).getDistrictList().get(0).getName());
        assertNull(again.getAsString("link_wap_version"));
        assertNull(again.getAsObject("linkwap"));
        again.clear();
        assertNull(cache.getAsString("city_version"));
        assertNull(cache.getAsObject("all_city"));
    }

    @Test
    public void imLoginFetchesTheAccountAndKeepsItOnlyForAValidToken() throws Exception {
        JSONObject me = post("loginApp/commonLoginApp", "loginName", newBuyer(), "loginPassword", "123456").getJSONObject("data");
        MLogin_Activity screen = start(MLogin_Activity.class);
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

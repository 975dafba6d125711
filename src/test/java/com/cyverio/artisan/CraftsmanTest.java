package com.cyverio.artisan;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyverio.artisan.ui.artisan.MArtisan_MyTab_Activity;
import com.cyverio.artisan.ui.artisan.SettingActivity;
import com.foamtrace.photopicker.PhotoPickerActivity;


import stubserver.ArtisanServer;

/** Helpers of the craftsman job tests: fresh craftsmen and shops, orders and sales set up outside the app, the photo picker, dialogs, rows. */
abstract class CraftsmanTest extends AppTest {

    /** A fresh buyer whose application passed review (category 巧匠 > 木作 > 木雕); returns the phone, password 123456. */
    static String newCraftsman() {
        String phone = newBuyer();
        String token = token(phone);
        call(token, "craftsmanSet/entryStepTwo", "classifyId", "174");
        call(token, "craftsmanSet/entryStepThree", "classifyId", "174", "shopName", "木坊" + phone.substring(7),
                "craftsmanName", "李木匠", "idCardNum", "340104199001011234", "workTelephone", phone, "selfDescription", "手作木器",
                "logoPath", System.getProperty("artisan.server") + "img/logo.png", "secondClassify", "11", "thirdClassify", "111",
                "workProvince", "330000", "workCity", "330100");
        ArtisanServer.review(phone, null);
        return phone;
    }

    /** A fresh craftsman whose shop is set up (a cover picture), so works can be published; returns the phone. */
    static String newShop() {
        String phone = newCraftsman();
        call(token(phone), "craftsmanSet/modifyCraftsman", "craftsmanLabel", "木作", "coverPathOne",
                System.getProperty("artisan.server") + "img/cover.png", "serviceHotline", phone);
        return phone;
    }

    /** A fresh buyer's unpaid order of one piece of the shop's newest work on sale, set up outside the app; returns {order id, buyer's token}. */
    static String[] order(String shop) {
        String goodsId = call(token(shop), "craftsmanGoods/shelveGoods").getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("goodsId");
        String buyer = token(newBuyer());
        String address = call(buyer, "saveAddr/saveAddrInfo", "name", "张三", "contactNum", "13700001111", "addrOne", "龙井路1号",
                "districtCode", "330106").getJSONObject("data").getString("id");
        call(buyer, "shoppingcar/addShoppingCar", "goodsId", goodsId, "buyNum", "1");
        call(buyer, "shoppingcar/firmOrder", "goods", "[{\"goodsId\":" + goodsId + ",\"buyNum\":1}]");
        String orderId = call(buyer, "shoppingcar/promptOrder", "addressId", address, "goods", "[{\"remark\":\"\"}]")
                .getJSONObject("data").getJSONArray("orderIdList").getString(0);
        return new String[]{orderId, buyer};
    }

    /** A completed sale of the shop's newest work: ordered, paid, accepted, shipped and received; returns the order id. */
    static String sale(String shop) {
        String[] order = order(shop);
        ArtisanServer.notifyPaid(order[0], "支付宝");
        String seller = token(shop);
        call(seller, "order/auditOrder", "orderId", order[0], "auditFlag", "1");
        call(seller, "order/sendOutGoods", "orderId", order[0], "carryWay", "顺丰速运", "invoiceNo", "SF100200300");
        call(order[1], "order/takeOverGoods", "orderId", order[0]);
        return order[0];
    }

    /** Binds an Alipay account to the craftsman outside the app. */
    static void alipay(String phone) {
        String token = token(phone);
        call(token, "smsSendUtil/sendCode", "phone", phone, "type", "6");
        call(token, "craftsmanSet/bindAlipay", "alipayName", "李木匠", "alipayAccount", "li@example.com", "phone", phone,
                "code", ArtisanServer.smsCode(phone, 6));
    }

    /** Publishes a work of the shop outside the app and passes its review (flag 1 on sale, 2 into the warehouse). */
    static void work(String phone, String name, String flag) {
        String token = token(phone);
        call(token, "craftsmanGoods/publishWorks", "goodsName", name, "goodsPicture",
                System.getProperty("artisan.server") + "img/" + name + ".png", "firstClassify", "1", "secondClassify", "101",
                "price", "120", "goodsNum", "3", "goodsDetailsText", name, "flag", flag);
        review(token, name, null);
    }

    /** Picks the first picture in the photo picker the screen opened, and hands the choice back. */
    static void pick(Activity from) {
        PhotoPickerActivity picker = next(from, PhotoPickerActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        if (!picker.isFinishing()) { // several may be picked: its 完成(n/9) button
            find(picker.getWindow().getDecorView(), TextView.class, v -> v.getText().toString().startsWith("完成")).performClick();
        }
        back(from, picker);
    }

    /** The shown row at a position of a list. */
    static View row(View list, int position) {
        idle();
        View row = ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    /** Opens a row of a settings page (SettingActivity, rows in order) from the craftsman's 我的 tab entry. */
    static <T extends Activity> T settings(int entry, int row, Class<T> screen) {
        MArtisan_MyTab_Activity my = start(MArtisan_MyTab_Activity.class);
        click(my, entry);
        SettingActivity setting = next(my, SettingActivity.class);
        ViewGroup rows = (ViewGroup) setting.findViewById(R.id.ll_setting_content);
        rows.getChildAt(row).findViewById(R.id.rl_item_position).performClick();
        settle();
        return next(setting, screen);
    }
}

/*
 * Drives the buyer's address screens and checks both what the list shows and what the stub server
 * stores, read through saveAddr/showAddrInfo. Local form checks and a server refusal must both
 * leave the add form open and save nothing. The fill, pickRegion and refused helpers operate the
 * add form; row and signedInBuyer come from OrderJobsTest.
 */
package com.cyverio.artisan;

import static com.cyverio.artisan.OrderJobsTest.row;
import static com.cyverio.artisan.OrderJobsTest.signedInBuyer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.cyverio.artisan.ui.MAdd_Address_Activity;
import com.cyverio.artisan.ui.MEdit_Address_Activity;
import com.cyverio.artisan.ui.artisan.MAddress_Manage_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The buyer's delivery addresses (list, add, edit, set default, delete). */
public class AddressJobsTest extends AppTest {

    @Test
    public void manageDeliveryAddresses() throws Exception {
        String me = signedInBuyer();
        MAddress_Manage_Activity manage = start(MAddress_Manage_Activity.class);
        click(manage, R.id.btn_add_address);
        MAdd_Address_Activity add = next(manage, MAdd_Address_Activity.class);
        fill(add, "李四", "13700001111", "文三路100号");
        click(add, R.id.tv_save);
        assertTrue(add.isFinishing());
        // The picker's default choice gives the region prefix shown ahead of the typed street.
        waitFor("the new address listed", () -> shows(manage.getWindow().getDecorView(), "浙江省杭州市上城区文三路100号"));
        // The first address saved becomes the default.
        assertEquals(1, addresses(me).getJSONObject(0).getIntValue("isDefault"));

        click(manage, R.id.btn_add_address);
        add = next(manage, MAdd_Address_Activity.class);
        fill(add, "王五", "13700002222", "文三路200号");
        click(add, R.id.tv_save);
        waitFor("the second address listed", () -> shows(manage.getWindow().getDecorView(), "王五"));
        assertEquals(0, addresses(me).getJSONObject(1).getIntValue("isDefault"));
        // Ticking the default box in a row makes that address the default, and the server then
        // lists it first.
        click(row(manage, "王五").findViewById(R.id.check_box0));
        waitFor("王五 listed first", () -> "王五".equals(addresses(me).getJSONObject(0).getString("name")));
        assertEquals(1, addresses(me).getJSONObject(0).getIntValue("isDefault"));

        // Row clicks go through click(View), which does not wait out the 500 ms guard that the
        // last click started.
        pause();
        click(row(manage, "李四").findViewById(R.id.tv_edit_address));
        MEdit_Address_Activity edit = next(manage, MEdit_Address_Activity.class);
        type(edit, R.id.et_name, "李四光");
        click(edit, R.id.check_box1);
        click(edit, R.id.tv_save);
        waitFor("the edit listed", () -> shows(manage.getWindow().getDecorView(), "李四光"));

        pause();
        click(row(manage, "李四光").findViewById(R.id.tv_delete_address));
        press("确定");
        assertEquals(1, addresses(me).size());
        assertTrue(!shows(manage.getWindow().getDecorView(), "李四光"));
    }

    /**
     * The checks run in order: gender, phone length (ten digits here), region, then detail length
     * ("三号" is two characters, under five). Each step fixes one fault so the next check is
     * reached.
     */
    @Test
    public void anIncompleteAddressIsRefusedBeforeAnyRequest() throws Exception {
        String me = signedInBuyer();
        MAdd_Address_Activity add = start(MAdd_Address_Activity.class);
        type(add, R.id.et_name, "赵六");
        type(add, R.id.tv_yd_phone, "13700003333");
        type(add, R.id.tv_lou_number, "文三路300号");
        refused(add, "请选择您的性别");
        click(add, R.id.check_box1);
        type(add, R.id.tv_yd_phone, "1370000333");
        refused(add, "手机号格式不正确");
        type(add, R.id.tv_yd_phone, "13700003333");
        refused(add, "所在地区不能为空");
        pickRegion(add);
        type(add, R.id.tv_lou_number, "三号");
        refused(add, "详细地址不能少于5个字,不能超过50个字");
        // The server holds no address, so every refusal happened before a request.
        assertEquals(0, addresses(me).size());
    }

    @Test
    public void anAddressTheServerRefusesKeepsTheFormOpen() throws Exception {
        String me = signedInBuyer();
        MAdd_Address_Activity add = start(MAdd_Address_Activity.class);
        fill(add, "李四", "13700001111", "文三路100号");
        // Logs out with the same token from outside the app, so the save that follows is refused
        // by the server.
        call(me, "loginApp/loginOut"); // the session ends meanwhile
        click(add, R.id.tv_save);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        // The typed name survives the refusal.
        assertEquals("李四", text(add, R.id.et_name));
    }

    private static void refused(MAdd_Address_Activity add, String why) {
        // Waits out the guard for clicks the per-activity wait did not record, such as the
        // picker's confirm.
        pause();
        click(add, R.id.tv_save);
        assertEquals(why, ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }

    /** Fills the add-address form (男, first province, city and district of the picker). */
    private static void fill(MAdd_Address_Activity add, String name, String phone, String line) {
        click(add, R.id.check_box0);
        type(add, R.id.et_name, name);
        type(add, R.id.tv_yd_phone, phone);
        type(add, R.id.tv_lou_number, line);
        pickRegion(add);
    }

    /**
     * Opens the region picker and confirms its default selection.
     */
    private static void pickRegion(MAdd_Address_Activity add) {
        click(add, R.id.tv_yd_xiaoqu);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(picker.getContentView().findViewById(R.id.tv_confirm));
    }

    /**
     * The stored addresses for this token, in server order; call fails the test unless the reply
     * code is "1".
     */
    private static JSONArray addresses(String token) {
        return call(token, "saveAddr/showAddrInfo").getJSONArray("data");
    }
}

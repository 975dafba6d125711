package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.MMyTab_Activity;
import com.cyverio.artisan.ui.artisan.MApplyOne_Activity;
import com.cyverio.artisan.ui.artisan.MApplyThree_Activity;
import com.cyverio.artisan.ui.artisan.MApplyTwo_Activity;
import com.cyverio.artisan.ui.artisan.MCheckResult_Activity;
import com.cyverio.artisan.ui.artisan.MSpecialized_Field_Activity;
import com.cyverio.artisan.ui.artisan.MSubmitResult_Activity;
import com.cyverio.artisan.ui.artisan.MUpload_ZiZhi_Activity;
import com.cyverio.artisan.ui.artisan.MUpload_identify_Activity;
import com.foamtrace.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ArtisanServer;

/** The craftsman's shop jobs: applying, the shop profile, fees, service hours, works and sold orders. */
@Config(shadows = ShadowIoBridge.class)
public class ShopJobsTest extends AppTest {

    @Test
    public void buyerAppliesInThreeStepsAndSeesTheApproval() throws Exception {
        signIn(newBuyer(), "123456");
        picture();
        MApplyOne_Activity one = start(MApplyOne_Activity.class);
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        type(one, R.id.et_reg_phone, phone);
        click(one, R.id.btn_reg_send);
        type(one, R.id.et_reg_code, ArtisanServer.smsCode(phone, 4));
        type(one, R.id.et_reg_pwd, "654321");
        click(one, R.id.btn_login);

        MApplyTwo_Activity two = next(one, MApplyTwo_Activity.class);
        row(two.findViewById(R.id.lv_category02), 0).findViewById(R.id.ll_info02).performClick();
        click(two, R.id.btn_login);

        MApplyThree_Activity three = next(two, MApplyThree_Activity.class);
        type(three, R.id.et_jz_tag2, "新木坊");
        click(three, R.id.ll_info03);
        pick(three);
        click(three, R.id.ll_info14);
        MSpecialized_Field_Activity field = next(three, MSpecialized_Field_Activity.class);
        AdapterView<?> thirds = (AdapterView<?>) field.findViewById(R.id.list_item_2);
        thirds.performItemClick(null, 1, 1);
        back(three, field);
        assertEquals("家具", text(three, R.id.txt_hasnum4));
        ViewGroup extras = (ViewGroup) three.findViewById(R.id.ll_extr_info);
        ((TextView) extras.getChildAt(0).findViewById(R.id.et_string)).setText("八仙桌");
        later(1000);
        extras.getChildAt(1).performClick();
        MUpload_ZiZhi_Activity zizhi = next(three, MUpload_ZiZhi_Activity.class);
        click(zizhi, R.id.btn_upload);
        pick(zizhi);
        click(zizhi, R.id.btn_save);
        back(three, zizhi);
        later(1000);
        click(three, R.id.ll_info08);
        MUpload_identify_Activity identify = next(three, MUpload_identify_Activity.class);
        click(identify, R.id.btn_upload);
        pick(identify);
        click(identify, R.id.btn_save);
        back(three, identify);
        type(three, R.id.et_des, "专做榫卯家具");
        type(three, R.id.et_story, "三代木匠，守着一间小作坊做榫卯家具。");
        type(three, R.id.et_name, "王木匠");
        type(three, R.id.et_sf, "340104199001011234");
        click(three, R.id.txt_hasnum8);
        type(three, R.id.et_address_detail, "长江西路100号");
        type(three, R.id.et_phone, phone);
        click(three, R.id.btn_login3);
        next(three, MSubmitResult_Activity.class);

        MMyTab_Activity my = start(MMyTab_Activity.class);
        click(my, R.id.rl_my_ruzhu);
        MCheckResult_Activity result = next(my, MCheckResult_Activity.class);
        assertEquals("您提交的入驻申请已通过审核！", text(result, R.id.tv_zf_result));
        signIn(phone, "654321");
        assertEquals("1", CustomApplcation.getInstance().getSpUtil().getUserType());
    }

    // ---- helpers ----

    /** Puts a small picture into the pictures folder that the photo picker lists. */
    static void picture() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF8B5A2B);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "work.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Picks the first picture in the photo picker the screen opened, and hands the choice back. */
    static void pick(Activity from) {
        PhotoPickerActivity picker = next(from, PhotoPickerActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        if (!picker.isFinishing()) done(picker.getWindow().getDecorView()).performClick();
        back(from, picker);
    }

    /** Hands the result the child screen finished with to the screen that started it. */
    static void back(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** The shown row at a position of a list. */
    static View row(View list, int position) {
        idle();
        View row = ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    /** The picker's 完成 button (multiple choice). */
    static View done(View root) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith("完成")) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = done(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Hosts the craftsman side's four tab screens on the shared bottom-tab base, with a workbench as
 * the third tab, and keeps its live instance in a static for switchTab. Unlike the buyer frame, it
 * has no login check on any tab. It stays registered in artisanTempActivity from onCreate to
 * onDestroy.
 */
package com.cyverio.artisan.ui.artisan;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.ui.BottomTabActivity;
import com.cyverio.artisan.ui.MFindTab_Activity;
import com.cyverio.artisan.ui.MHomeTab_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;

/**
 * 匠人端首页框架：首页、动态、工作台、我的。
 * 其他页面通过静态的 switchTab 和底栏控件切换、重置标签。
 */
public class ArtisanMainTabActivity extends BottomTabActivity {

    /**
     * Aliases of the base class's bottom-bar views at indices 0 to 3, overwritten by each new
     * instance.
     */
    public static ImageView imHome, imDongtai, imGongzuotai, imMy;
    public static TextView tvHome, tvDongtai, tvGongzuotai, tvMy;
    public static RadioButton mradiobutton01, mradiobutton02, mradiobutton03, mradiobutton04;
    private static ArtisanMainTabActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        imHome = icons[0];
        imDongtai = icons[1];
        imGongzuotai = icons[2];
        imMy = icons[3];
        tvHome = labels[0];
        tvDongtai = labels[1];
        tvGongzuotai = labels[2];
        tvMy = labels[3];
        mradiobutton01 = radios[0];
        mradiobutton02 = radios[1];
        mradiobutton03 = radios[2];
        mradiobutton04 = radios[3];
        // Closed by the settings screen when the craftsman logs out.
        SharePreferenceUtil.artisanTempActivity.add(this);
        showTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharePreferenceUtil.artisanTempActivity.remove(this);
        // Leaves the static alone if a newer instance has already replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    /** 切换到第 index 个标签（0 首页，1 动态，2 工作台，3 我的） */
    public static void switchTab(int index) {
        // A call while no instance is alive is ignored.
        if (instance != null) {
            instance.showTab(index);
        }
    }

    @Override
    protected Class<?>[] tabScreens() {
        return new Class<?>[]{MHomeTab_Activity.class, MFindTab_Activity.class, MWorkTab_Activity.class, MArtisan_MyTab_Activity.class};
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"首页", "动态", "工作台", "我的"};
    }

    @Override
    protected int[][] tabIcons() {
        // One pair of drawables per tab, in the order of tabScreens and tabNames; the third pair
        // is the workbench icon.
        return new int[][]{{R.drawable.icon_1_n, R.drawable.icon_1_n_no}, {R.drawable.icon_sj_2_n, R.drawable.icon_sj_2_n_no},
                {R.drawable.ic_work_pressed, R.drawable.ic_work_normal}, {R.drawable.icon_4_n, R.drawable.icon_4_n_no}};
    }
}

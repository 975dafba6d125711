/*
 * Hosts the buyer side's four tab screens on the shared bottom-tab base and keeps its live
 * instance in a static so other screens can switch tabs through switchTab. Tapping the fourth tab
 * while logged out opens login instead. A flag carries that intent to onResume, which opens the
 * fourth tab only if login succeeded.
 */
package com.cyverio.artisan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.util.SharePreferenceUtil;

/**
 * 用户端首页框架：首页、动态、消息、我的。
 * 其他页面通过静态的 switchTab 和底栏控件切换、重置标签。
 */
public class MainTabActivity extends BottomTabActivity {

    /**
     * Static aliases of the base class's icons, labels and radios at indices 0 to 3, in tab order;
     * each onCreate overwrites them with the newest instance's views.
     */
    public static ImageView imHome, imDongtai, imXiaoxi, imMy;
    public static TextView tvHome, tvDongtai, tvXiaoxi, tvMy;
    public static RadioButton mradiobutton01, mradiobutton02, mradiobutton03, mradiobutton04;
    private static MainTabActivity instance;
    private SharePreferenceUtil spUtil;
    private boolean myAfterLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        spUtil = CustomApplcation.getInstance().getSpUtil();
        imHome = icons[0];
        imDongtai = icons[1];
        imXiaoxi = icons[2];
        imMy = icons[3];
        tvHome = labels[0];
        tvDongtai = labels[1];
        tvXiaoxi = labels[2];
        tvMy = labels[3];
        mradiobutton01 = radios[0];
        mradiobutton02 = radios[1];
        mradiobutton03 = radios[2];
        mradiobutton04 = radios[3];
        // Closed by the login screen when the user signs in as a craftsman.
        SharePreferenceUtil.tempActivity.add(this);
        showTab(0);
    }

    /** 未登录时点“我的”先去登录，登录后回来再显示“我的” */
    @Override
    public void onClick(View v) {
        // Only ll_tab04 is intercepted, and only while logged out; every other tap, and this one
        // once logged in, goes to the base handler.
        if (v.getId() == R.id.ll_tab04 && !spUtil.isLogin()) {
            myAfterLogin = true;
            spUtil.startLoginUI(this);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myAfterLogin && spUtil.isLogin()) {
            showTab(3);
        }
        // The flag is cleared on every resume. A return from login without signing in (flag true,
        // isLogin false) therefore does not open the fourth tab on some later resume.
        myAfterLogin = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharePreferenceUtil.tempActivity.remove(this);
        // Only this instance clears the static, so a newer MainTabActivity created before this one
        // is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
    }

    /** 切换到第 index 个标签（0 首页，1 动态，2 消息，3 我的） */
    public static void switchTab(int index) {
        // A call while no instance is alive is ignored.
        if (instance != null) {
            instance.showTab(index);
        }
    }

    @Override
    protected Class<?>[] tabScreens() {
        return new Class<?>[]{MHomeTab_Activity.class, MFindTab_Activity.class, MMsgTab_Activity.class, MMyTab_Activity.class};
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"首页", "动态", "消息", "我的"};
    }

    @Override
    protected int[][] tabIcons() {
        return new int[][]{{R.drawable.icon_1_n, R.drawable.icon_1_n_no}, {R.drawable.icon_sj_2_n, R.drawable.icon_sj_2_n_no},
                {R.drawable.icon_fx_3_n, R.drawable.icon_fx_3_n_no}, {R.drawable.icon_4_n, R.drawable.icon_4_n_no}};
    }
}

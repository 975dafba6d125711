/*
 * A subclass supplies four tab screens, names and icons; onCreate binds the fixed views and cell
 * listeners, and a click goes through showTab, which swaps that screen's window into the content
 * area and restyles all four tabs. onCreate itself shows no tab.
 */
package com.cyverio.artisan.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyverio.artisan.R;

/**
 * 首页框架：底部四个标签，每个标签页是一个完整的页面（Activity），由 LocalActivityManager 嵌在上方的内容区。
 * 标签页第一次选中时创建，之后再选中时沿用原来的页面，保留它的状态。
 */
@SuppressWarnings("deprecation")
public abstract class BottomTabActivity extends ActivityGroup implements View.OnClickListener {

    /**
     * Parallel id arrays: index i in each is one tab, and every loop runs to 4, so subclass arrays
     * shorter than four throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] CELLS = {R.id.ll_tab01, R.id.ll_tab02, R.id.ll_tab03, R.id.ll_tab04};
    private static final int[] ICONS = {R.id.im_tab01, R.id.im_tab02, R.id.im_tab03, R.id.im_tab04};
    private static final int[] LABELS = {R.id.tv_tab01, R.id.tv_tab02, R.id.tv_tab03, R.id.tv_tab04};
    private static final int[] RADIOS = {R.id.mradiobutton01, R.id.mradiobutton02, R.id.mradiobutton03, R.id.mradiobutton04};

    protected final ImageView[] icons = new ImageView[4];
    protected final TextView[] labels = new TextView[4];
    protected final RadioButton[] radios = new RadioButton[4];
    private FrameLayout content;

    /** 四个标签页，按底栏顺序 */
    protected abstract Class<?>[] tabScreens();

    /** 四个标签的名字 */
    protected abstract String[] tabNames();

    /** 每个标签的图标：{选中, 未选中} */
    protected abstract int[][] tabIcons();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        content = (FrameLayout) findViewById(R.id.fl_tab_content);
        String[] names = tabNames();
        for (int i = 0; i < 4; i++) {
            icons[i] = (ImageView) findViewById(ICONS[i]);
            labels[i] = (TextView) findViewById(LABELS[i]);
            radios[i] = (RadioButton) findViewById(RADIOS[i]);
            labels[i].setText(names[i]);
            radios[i].setText(names[i]);
            findViewById(CELLS[i]).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < 4; i++) {
            if (v.getId() == CELLS[i]) {
                showTab(i);
            }
        }
    }

    /** 显示第 index 个标签页，并把底栏（含单选按钮）切换成它选中的样子 */
    public void showTab(int index) {
        Class<?> screen = tabScreens()[index];
        // The class name is the activity id, so each screen class maps to one embedded activity;
        // two tabs given the same class would share one page.
        Window window = getLocalActivityManager().startActivity(screen.getName(), new Intent(this, screen));
        // Detaching first matters: reselecting the current tab returns the same decor view, and
        // adding a view that already has a parent throws IllegalStateException.
        content.removeAllViews();
        content.addView(window.getDecorView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int[][] tabIcons = tabIcons();
        for (int i = 0; i < 4; i++) {
            boolean on = i == index;
            // Column 0 is the selected icon and column 1 the unselected one; showTab(2) gives tab
            // 2 tabIcons[2][0] and the on colour, the other three column 1 and the default colour.
            int icon = tabIcons[i][on ? 0 : 1];
            int color = getResources().getColor(on ? R.color.main_buttom_on : R.color.main_buttom_defout);
            icons[i].setImageResource(icon);
            labels[i].setTextColor(color);
            radios[i].setChecked(on);
            radios[i].setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(icon), null, null);
            radios[i].setTextColor(color);
        }
    }
}

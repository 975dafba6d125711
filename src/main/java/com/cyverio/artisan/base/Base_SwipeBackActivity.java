/*
 * Adds helpers for ordinary screens on top of BaseActivity. initTopBarForBoth sets up the view
 * with id common_actionbar, whose left button closes the screen with the slide animation; this
 * needs the layout to be set first, because the header is found by id. Other helpers open a screen
 * while closing this one and hide the keyboard.
 */
package com.cyverio.artisan.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.HeaderLayout;

/**
 * 普通（非首页标签）页面的基类：在 BaseActivity 之上加标题栏和跳转的辅助方法
 */
public abstract class Base_SwipeBackActivity extends BaseActivity {

    /** 标题栏左侧按钮（返回）的点击 */
    public interface OnLeftButtonClickListener {
        void onClick();
    }

    /**
     * 标题栏：左侧返回（带动画关闭），中间标题，右侧图片按钮
     */
    public void initTopBarForBoth(String titleName, int rightDrawableId,
            HeaderLayout.onRightImageButtonClickListener onRightImageButtonClickListener) {
        HeaderLayout mHeaderLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
        mHeaderLayout.init(HeaderLayout.HeaderStyle.TITLE_DOUBLE_IMAGEBUTTON);
        mHeaderLayout.setTitleAndLeftImageButton(titleName, R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                AnimFinsh();
            }
        });
        mHeaderLayout.setTitleAndRightImageButton(titleName, rightDrawableId, onRightImageButtonClickListener);
    }

    /** 带动画打开页面并关闭当前页面 */
    public void startAnimActivityAndFinsh(Class<?> cls) {
        startAnimActivity(cls);
        // finish runs after the new screen has been started, so the slide-in transition is already
        // set when this screen closes.
        finish();
    }

    /** 收起软键盘 */
    public void hideInputKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

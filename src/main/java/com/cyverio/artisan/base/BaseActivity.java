/*
 * Base screen for the app. In onCreate it first plays any transition queued in AnimationUtil, then
 * fills mContext, mApplication, spUtil and mCache, and then calls loadLayout, initView and
 * initLinstener in that order, so subclasses can use those fields in all three. It also offers a
 * 500 ms double-tap guard, slide-animated open and close, soft keyboard show or hide, and a status
 * bar height lookup.
 */
package com.cyverio.artisan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyverio.artisan.R;
import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.util.AnimationUtil;
import com.cyverio.artisan.util.DiskCache;
import com.cyverio.artisan.util.SharePreferenceUtil;

/**
 * 页面基类：onCreate 里准备好公共字段，然后依次调用 loadLayout()、initView()、initLinstener()
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;
    protected CustomApplcation mApplication;
    public SharePreferenceUtil spUtil;
    protected DiskCache mCache;
    // 上次点击的时间
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An animation set with AnimationUtil.setLayout right after startActivity belongs to this
        // screen's opening.
        if (AnimationUtil.ANIM_IN != 0 || AnimationUtil.ANIM_OUT != 0) {
            // Runs only when either value is non-zero, and clear() follows so the queued animation
            // applies to this one opening and not to later screens.
            overridePendingTransition(AnimationUtil.ANIM_IN, AnimationUtil.ANIM_OUT);
            AnimationUtil.clear();
        }
        mContext = this;
        mApplication = CustomApplcation.getInstance();
        spUtil = mApplication.getSpUtil();
        mCache = new DiskCache(this);
        // loadLayout comes first so the content view exists before initView looks up controls, and
        // initLinstener then wires controls that initView has found.
        loadLayout();
        initView();
        initLinstener();
    }

    /** 设置布局 */
    public abstract void loadLayout();

    /** 初始化控件 */
    public abstract void initView();

    /** 设置监听 */
    public abstract void initLinstener();

    /**
     * 距上次点击超过500毫秒时返回true。
     * Every call moves the last click time on, so a run of rapid taps keeps being refused.
     */
    public boolean isNotFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        // Example: taps at 1000 ms and 1300 ms give 300, which is refused; a third tap at 1700 ms
        // gives 400 because the clock moved on at 1300, so it is refused too.
        return timeD > 500;
    }

    /** 带动画关闭当前页面 */
    public void AnimFinsh() {
        finish();
        // Called right after finish so the closing slides out to the right instead of using the
        // default transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /** 带动画打开页面 */
    public void startAnimActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 软键盘：type 为 1 时弹出，其他值收起
     */
    public void softinput(EditText editText, int type) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (type == 1) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** 状态栏高度（像素） */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the platform has no status_bar_height dimension, and then 0 is
        // returned.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

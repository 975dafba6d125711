/*
 * Generated ButterKnife binder that wires SettingActivity's title bar, content container, web
 * view, tab strip, pager and status text fields from the views found in source. bind creates an
 * InnerUnbinder, and its constructor does all lookups at once. The back arrow also gets a
 * debounced click listener that forwards to SettingActivity.onClick. unbind undoes this in one
 * pass: it nulls each field, detaches that listener and drops the target, so a second call is
 * rejected.
 */
package com.cyverio.artisan.ui.artisan;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.cyverio.artisan.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener after the activity's own field has been
     * nulled.
     */
    private View ivTitlebarLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the click method so that a missing view
      // yields a readable error from the Finder.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onClick'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      // Stored before the listener is attached so unbind can remove that same listener.
      ivTitlebarLeftView = view;
      // The debouncing wrapper collapses rapid repeated taps before they reach target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.llSettingContent = finder.findRequiredViewAsType(source, R.id.ll_setting_content, "field 'llSettingContent'", LinearLayout.class);
      target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
      target.tabContent = finder.findRequiredViewAsType(source, R.id.tab_content, "field 'tabContent'", XTabLayout.class);
      target.viewpagerContent = finder.findRequiredViewAsType(source, R.id.viewpager_content, "field 'viewpagerContent'", ViewPager.class);
      target.tvOperationState = finder.findRequiredViewAsType(source, R.id.tv_operation_state, "field 'tvOperationState'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; calling it twice is treated as an error rather
      // than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.llSettingContent = null;
      target.wvContent = null;
      target.tabContent = null;
      target.viewpagerContent = null;
      target.tvOperationState = null;

      // The listener is cleared after the fields are nulled, because this reference is separate
      // from target.ivTitlebarLeft.
      ivTitlebarLeftView.setOnClickListener(null);
      ivTitlebarLeftView = null;

      this.target = null;
    }
  }
}

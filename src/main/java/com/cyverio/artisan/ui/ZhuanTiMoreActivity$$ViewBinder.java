/*
 * Wires the ZhuanTiMoreActivity views by resource id. bind looks up each required view in the
 * source through the Finder, stores it in the activity's fields, and routes debounced clicks on
 * the left title-bar icon to onViewClicked. The returned InnerUnbinder keeps the target and the
 * clicked view, so unbind can null every field, remove that listener and refuse a second call.
 */
package com.cyverio.artisan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cyverio.artisan.R;

public class ZhuanTiMoreActivity$$ViewBinder<T extends ZhuanTiMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned object is both the
    // result of binding and the handle that undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZhuanTiMoreActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener; the other views get no listener and need
     * no reference here.
     */
    private View ivTitlebarLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names the field and the method that depend on this view, and
      // findRequiredView uses it when reporting a missing view.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      ivTitlebarLeftView = view;
      // The listener captures target, so each click that DebouncingOnClickListener lets through
      // reaches the activity's onViewClicked with the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
      target.xrvDongtaiMore = finder.findRequiredViewAsType(source, R.id.xrv_dongtai_more, "field 'xrvDongtaiMore'", XRecyclerView.class);
      target.emptyImage = finder.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
      target.emptyText = finder.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
      target.emptyPurchaseLl = finder.findRequiredViewAsType(source, R.id.empty_purchase_ll, "field 'emptyPurchaseLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: after the first unbind it is null, so a second call
      // throws instead of touching cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;
      target.xrvDongtaiMore = null;
      target.emptyImage = null;
      target.emptyText = null;
      target.emptyPurchaseLl = null;

      // Removing the listener drops the anonymous listener that captured the target, so the view
      // no longer refers to the activity.
      ivTitlebarLeftView.setOnClickListener(null);
      ivTitlebarLeftView = null;

      // Cleared last, so the guard above fires on any later call.
      this.target = null;
    }
  }
}

/*
 * Binds the activity's views by id and clears them again. bind returns an InnerUnbinder whose
 * constructor looks up each required view in source through the Finder and stores it in the
 * target's fields. The same constructor puts a debounced click listener on the left title-bar icon
 * that forwards to target.onViewClicked. unbind nulls those fields, detaches that listener and
 * drops the target, so a second unbind throws IllegalStateException.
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

public class PingJiaMoreActivity$$ViewBinder<T extends PingJiaMoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PingJiaMoreActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the left icon apart from the target's field so that unbind can still remove its click
     * listener after the field has been nulled.
     */
    private View ivTitlebarLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup: ButterKnife throws if the id is absent, and the description names the
      // field and method in that error.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      ivTitlebarLeftView = view;
      // The debouncing listener drops a click that arrives while the previous one is still being
      // handled, so onViewClicked does not run twice for one double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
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

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // views that were already released.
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

      // Detaching the listener stops the view from keeping the activity reachable through the
      // anonymous class.
      ivTitlebarLeftView.setOnClickListener(null);
      ivTitlebarLeftView = null;

      this.target = null;
    }
  }
}

/*
 * Looks up each view that the activity's fields need by its resource id in the given source,
 * stores it in the matching field of the target, and wires the back icon's clicks to
 * target.onViewClicked. bind hands all the work to InnerUnbinder: its constructor does the lookups
 * and its unbind undoes them. unbind may be called once per bind, and a second call throws.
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

public class DongTaiMoreActivity$$ViewBinder<T extends DongTaiMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, so every bind keeps its own record of the target and of the
    // clicked view.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DongTaiMoreActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener after the target field has already been
     * set to null.
     */
    private View ivTitlebarLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string appears only in the error raised when the id is absent from the
      // source, so a missing view fails here at bind time rather than at first use.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      ivTitlebarLeftView = view;
      // The debouncing listener drops further clicks that arrive before it re-enables itself on
      // the main thread, so one quick double tap leads to a single onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These lookups also check the view's class, so a layout that holds a different widget type
      // under one of these ids fails at bind time.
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
      // A null target marks a finished unbind; a second call throws instead of touching views that
      // were already released.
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

      // Removing the listener drops the anonymous class's reference to the target, which would
      // otherwise keep the activity reachable through the view.
      ivTitlebarLeftView.setOnClickListener(null);
      ivTitlebarLeftView = null;

      this.target = null;
    }
  }
}

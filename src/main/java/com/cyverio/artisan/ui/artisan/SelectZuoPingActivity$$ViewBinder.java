/*
 * Binds the activity's title-bar views, root layout and list view onto its fields, and sends
 * clicks on the left icon and the right title text to the activity's onViewClicked. bind creates
 * an InnerUnbinder, and its constructor does every lookup at once. Its unbind clears the same
 * fields and detaches both click listeners. The stored target also acts as the bound/unbound flag.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cyverio.artisan.R;

public class SelectZuoPingActivity$$ViewBinder<T extends SelectZuoPingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds on to the two clickable views so unbind can still remove their listeners after the
   * activity's fields have been nulled.
   */
  protected static class InnerUnbinder<T extends SelectZuoPingActivity> implements Unbinder {
    protected T target;

    private View ivTitlebarLeftView;

    private View tvTitlebarRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the library's error message if the id is not in the
      // layout. The lookup then fails instead of returning null.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      ivTitlebarLeftView = view;
      // A debouncing listener drops repeated taps that arrive too close together, so onViewClicked
      // is not run twice for one double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight' and method 'onViewClicked'");
      target.tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'tvTitlebarRight'");
      tvTitlebarRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
      target.xRecyclerView = finder.findRequiredViewAsType(source, R.id.xrv_select_zuopin, "field 'xRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target at its end, so a second unbind fails here instead of
      // dereferencing cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;
      target.xRecyclerView = null;

      ivTitlebarLeftView.setOnClickListener(null);
      ivTitlebarLeftView = null;
      tvTitlebarRightView.setOnClickListener(null);
      tvTitlebarRightView = null;

      this.target = null;
    }
  }
}

/*
 * Binds the four views that FindTabLayoutFragment reads from its layout into that fragment's
 * fields, and clears them again. bind hands the work to an InnerUnbinder, whose constructor looks
 * up each view by id through the Finder and assigns it. unbind then nulls those same fields and
 * drops its target, so a second unbind call throws.
 */
package com.cyverio.artisan.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cyverio.artisan.R;

public class FindTabLayoutFragment$$ViewBinder<T extends FindTabLayoutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindTabLayoutFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one cast to the given view class. The quoted text names the
      // target field for the library's error message.
      target.xrvOrder = finder.findRequiredViewAsType(source, R.id.xrv_order, "field 'xrvOrder'", XRecyclerView.class);
      target.emptyImage = finder.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
      target.emptyText = finder.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
      target.emptyPurchaseLl = finder.findRequiredViewAsType(source, R.id.empty_purchase_ll, "field 'emptyPurchaseLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated unbind raises an error rather than
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.xrvOrder = null;
      target.emptyImage = null;
      target.emptyText = null;
      target.emptyPurchaseLl = null;

      this.target = null;
    }
  }
}

package com.cyverio.artisan.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

/**
 * Binds the pay screen's countdown, order time and price fields by id. Every lookup is required,
 * so a layout missing any of these ids fails during binding.
 */
public class MPayOrder_Activity$$ViewBinder<T extends MPayOrder_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MPayOrder_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTime01 = finder.findRequiredViewAsType(source, R.id.tv_time01, "field 'tvTime01'", TextView.class);
      target.tvOrderTime01 = finder.findRequiredViewAsType(source, R.id.tv_order_time01, "field 'tvOrderTime01'", TextView.class);
      target.tvYdPrice = finder.findRequiredViewAsType(source, R.id.tv_yd_price, "field 'tvYdPrice'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTime01 = null;
      target.tvOrderTime01 = null;
      target.tvYdPrice = null;

      this.target = null;
    }
  }
}

/*
 * Binds seven required TextView fields of MConfirm_Order_Activity from their layout ids when the
 * binder is created, and sets them back to null on unbind. InnerUnbinder keeps the target so that
 * unbinding works only once.
 */
package com.cyverio.artisan.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MConfirm_Order_Activity$$ViewBinder<T extends MConfirm_Order_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned Unbinder is the only
    // handle for clearing the fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MConfirm_Order_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup searches source for the id and casts the view to TextView. The quoted field
      // name labels the error raised when a required view is absent.
      target.tvYdName = finder.findRequiredViewAsType(source, R.id.tv_yd_name, "field 'tvYdName'", TextView.class);
      target.tvYdPhone = finder.findRequiredViewAsType(source, R.id.tv_yd_phone, "field 'tvYdPhone'", TextView.class);
      target.tvYdAddress = finder.findRequiredViewAsType(source, R.id.tv_yd_address, "field 'tvYdAddress'", TextView.class);
      target.txtShoujianren = finder.findRequiredViewAsType(source, R.id.txt_shoujianren, "field 'txtShoujianren'", TextView.class);
      target.tvDianhua = finder.findRequiredViewAsType(source, R.id.tv_dianhua, "field 'tvDianhua'", TextView.class);
      target.txtShoujiandizhi = finder.findRequiredViewAsType(source, R.id.txt_shoujiandizhi, "field 'txtShoujiandizhi'", TextView.class);
      target.tv_total_price = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvYdName = null;
      target.tvYdPhone = null;
      target.tvYdAddress = null;
      target.txtShoujianren = null;
      target.tvDianhua = null;
      target.txtShoujiandizhi = null;
      target.tv_total_price = null;

      // Clearing the target last releases the activity and makes any later unbind call hit the
      // check above.
      this.target = null;
    }
  }
}

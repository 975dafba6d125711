/*
 * Binds six views of the address form to fields of the activity by resource id, and clears them
 * again on unbind. bind hands target, finder and source to InnerUnbinder, whose constructor does
 * every lookup at once. findRequiredViewAsType gets the field name for its error text and the view
 * class the field expects.
 */
package com.cyverio.artisan.ui;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MAdd_Address_Activity$$ViewBinder<T extends com.cyverio.artisan.ui.MAdd_Address_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target so that unbind can null the same six fields; a null target marks the bindings
   * as already cleared.
   */
  protected static class InnerUnbinder<T extends com.cyverio.artisan.ui.MAdd_Address_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.checkBox0 = finder.findRequiredViewAsType(source, R.id.check_box0, "field 'checkBox0'", CheckBox.class);
      target.checkBox1 = finder.findRequiredViewAsType(source, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
      target.tvYdPhone = finder.findRequiredViewAsType(source, R.id.tv_yd_phone, "field 'tvYdPhone'", EditText.class);
      target.tvYdXiaoqu = finder.findRequiredViewAsType(source, R.id.tv_yd_xiaoqu, "field 'tvYdXiaoqu'", TextView.class);
      target.tvLouNumber = finder.findRequiredViewAsType(source, R.id.tv_lou_number, "field 'tvLouNumber'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call set target to null as its last
      // step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etName = null;
      target.checkBox0 = null;
      target.checkBox1 = null;
      target.tvYdPhone = null;
      target.tvYdXiaoqu = null;
      target.tvLouNumber = null;

      this.target = null;
    }
  }
}

/*
 * Binds six form views of MEdit_Address_Activity into its fields, and clears them again. bind
 * hands the finder, target and source to InnerUnbinder, whose constructor looks up each view by id
 * and expected type and stores it on the target. unbind nulls those same six fields and then drops
 * its own target reference, so the binder is single-use.
 */
package com.cyverio.artisan.ui;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MEdit_Address_Activity$$ViewBinder<T extends MEdit_Address_Activity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MEdit_Address_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is kept so that unbind can later null the same fields it fills here.
      this.target = target;

      // Each lookup is required and typed, and the quoted field name is passed along so a failed
      // lookup can name the field.
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.checkBox0 = finder.findRequiredViewAsType(source, R.id.check_box0, "field 'checkBox0'", CheckBox.class);
      target.checkBox1 = finder.findRequiredViewAsType(source, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
      target.tvYdPhone = finder.findRequiredViewAsType(source, R.id.tv_yd_phone, "field 'tvYdPhone'", EditText.class);
      target.tvYdXiaoqu = finder.findRequiredViewAsType(source, R.id.tv_yd_xiaoqu, "field 'tvYdXiaoqu'", TextView.class);
      target.tvLouNumber = finder.findRequiredViewAsType(source, R.id.tv_lou_number, "field 'tvLouNumber'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target can only mean unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etName = null;
      target.checkBox0 = null;
      target.checkBox1 = null;
      target.tvYdPhone = null;
      target.tvYdXiaoqu = null;
      target.tvLouNumber = null;

      // Clearing the reference last makes the null check above catch any later unbind.
      this.target = null;
    }
  }
}

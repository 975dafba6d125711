/*
 * Binds four views of MAdd_Service_Range_Activity by resource id and releases them again. bind
 * creates an InnerUnbinder, whose constructor looks up the back image, the address and radius
 * texts and the save button in source and stores them in the target's fields; unbind later nulls
 * those same fields.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MAdd_Service_Range_Activity$$ViewBinder<T extends MAdd_Service_Range_Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MAdd_Service_Range_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed: the finder is asked for a view of the given class, and
      // the quoted field name labels that lookup if it fails.
      target.imgBanck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'imgBanck01'", ImageView.class);
      target.tvServiceAddress = finder.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tvServiceAddress'", TextView.class);
      target.tvBanjing = finder.findRequiredViewAsType(source, R.id.tv_banjing, "field 'tvBanjing'", TextView.class);
      target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binder may be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgBanck01 = null;
      target.tvServiceAddress = null;
      target.tvBanjing = null;
      target.btnSave = null;

      this.target = null;
    }
  }
}

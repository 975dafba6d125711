/*
 * Connects the six view fields of the upload activity to views found by id in the given source,
 * and later clears them. bind hands the work to InnerUnbinder, whose constructor assigns each
 * field; unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MUpload_ZiZhi_Activity$$ViewBinder<T extends MUpload_ZiZhi_Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MUpload_ZiZhi_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is not found in the source, and the quoted field
      // name goes into that message.
      target.imgIdentify = finder.findRequiredViewAsType(source, R.id.img_identify, "field 'imgIdentify'", ImageView.class);
      target.btnUpload = finder.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
      target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
      target.tvXieyi1 = finder.findRequiredViewAsType(source, R.id.tv_xieyi1, "field 'tvXieyi1'", TextView.class);
      target.llInfo02 = finder.findRequiredViewAsType(source, R.id.ll_info02, "field 'llInfo02'", RelativeLayout.class);
      target.tvHint1 = finder.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgIdentify = null;
      target.btnUpload = null;
      target.btnSave = null;
      target.tvXieyi1 = null;
      target.llInfo02 = null;
      target.tvHint1 = null;

      // Clearing target is what makes the check above reject a repeated unbind.
      this.target = null;
    }
  }
}

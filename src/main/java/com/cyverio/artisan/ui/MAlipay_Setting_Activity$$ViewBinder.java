/*
 * Connects the activity's view fields to its inflated layout and later releases them. bind creates
 * an InnerUnbinder. Its constructor looks up each of the eight views by resource id and assigns it
 * to the matching field on the target. unbind sets those same fields back to null and drops the
 * target, so a given Unbinder can be cleared only once.
 */
package com.cyverio.artisan.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

@SuppressWarnings("ALL")
public class MAlipay_Setting_Activity$$ViewBinder<T extends com.cyverio.artisan.ui.MAlipay_Setting_Activity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.cyverio.artisan.ui.MAlipay_Setting_Activity>
      implements Unbinder {

    protected T target;

    /**
     * Every lookup is required. A view that is missing from source, or that is not of the given
     * class, makes the finder fail, and the quoted field name is what its error message reports.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.img_banck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'img_banck01'", ImageView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.tvZfbNumber = finder.findRequiredViewAsType(source, R.id.tv_zfb_number, "field 'tvZfbNumber'", EditText.class);
      target.tvShoujihao = finder.findRequiredViewAsType(source, R.id.tv_shoujihao, "field 'tvShoujihao'", EditText.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
      target.tvXieyi = finder.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
      target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
      target.btnRegSend = finder.findRequiredViewAsType(source, R.id.btn_reg_send, "field 'btnRegSend'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.img_banck01 = null;
      target.etName = null;
      target.tvZfbNumber = null;
      target.tvShoujihao = null;
      target.tvCode = null;
      target.tvXieyi = null;
      target.btnSave = null;
      target.btnRegSend = null;

      this.target = null;
    }
  }
}

/*
 * Connects the bank-card setup screen's views to the activity's fields, and clears them again
 * later. bind hands the target, finder and source to InnerUnbinder. Its constructor looks up each
 * of the twelve view ids in the source and casts the result to the type of the matching field. The
 * Unbinder it returns sets every one of those fields to null and then drops its own target, so
 * unbind can run only once per bind.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.ContentWithSpaceEditText;

public class MBank_Setting_Activity$$ViewBinder<T extends MBank_Setting_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new InnerUnbinder is created for each bind call, so each binding keeps its own target
    // reference.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MBank_Setting_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is the required kind. The quoted text names the field in the exception raised
      // when the id is missing or the view has another type.
      target.img_banck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'img_banck01'", ImageView.class);
      target.btnRegSend = finder.findRequiredViewAsType(source, R.id.btn_reg_send, "field 'btnRegSend'", TextView.class);
      target.etSf = finder.findRequiredViewAsType(source, R.id.et_sf, "field 'etSf'", TextView.class);
      target.etCity = finder.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", TextView.class);
      target.etAllBank = finder.findRequiredViewAsType(source, R.id.et_all_bank, "field 'etAllBank'", TextView.class);
      target.etZh = finder.findRequiredViewAsType(source, R.id.et_zh, "field 'etZh'", EditText.class);
      target.etKh = finder.findRequiredViewAsType(source, R.id.et_Kh, "field 'etKh'", ContentWithSpaceEditText.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.tvShoujihao = finder.findRequiredViewAsType(source, R.id.tv_shoujihao, "field 'tvShoujihao'", EditText.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
      target.tvXieyi = finder.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
      target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check, because the first call set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.img_banck01 = null;
      target.btnRegSend = null;
      target.etSf = null;
      target.etCity = null;
      target.etAllBank = null;
      target.etZh = null;
      target.etKh = null;
      target.etName = null;
      target.tvShoujihao = null;
      target.tvCode = null;
      target.tvXieyi = null;
      target.btnSave = null;

      this.target = null;
    }
  }
}

/*
 * Butter Knife view binder for MExpenses_Setting_Activity. bind creates an InnerUnbinder whose
 * constructor finds four required views by id in the source and assigns them to the activity's
 * package-visible fields; unbind sets those fields back to null. The quoted field names are the
 * descriptions used when a required view cannot be found.
 */
package com.cyverio.artisan.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MExpenses_Setting_Activity$$ViewBinder<T extends com.cyverio.artisan.ui.MExpenses_Setting_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.cyverio.artisan.ui.MExpenses_Setting_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.etYfValue = finder.findRequiredViewAsType(source, R.id.et_yf_value, "field 'etYfValue'", EditText.class);
      target.etSmValue = finder.findRequiredViewAsType(source, R.id.et_sm_value, "field 'etSmValue'", EditText.class);
      target.img_banck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'img_banck01'", ImageView.class);
      target.tv_save = finder.findRequiredViewAsType(source, R.id.tv_save01, "field 'tv_save'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etYfValue = null;
      target.etSmValue = null;
      target.img_banck01 = null;
      target.tv_save = null;

      this.target = null;
    }
  }
}

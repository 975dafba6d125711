/*
 * Binds five TextView fields of MArtisan_MyTab_Activity to their layout views, and later clears
 * them. bind creates an InnerUnbinder. Its constructor looks up each view by id through the Finder
 * and stores it on the target. unbind nulls those same fields and then its own target reference,
 * so a second unbind throws IllegalStateException.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MArtisan_MyTab_Activity$$ViewBinder<T extends MArtisan_MyTab_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MArtisan_MyTab_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup gets a description naming the field, which the Finder uses when a view is
      // missing or has the wrong type.
      target.tvXlValue = finder.findRequiredViewAsType(source, R.id.tv_xl_value, "field 'tvXlValue'", TextView.class);
      target.tvPjValue = finder.findRequiredViewAsType(source, R.id.tv_pj_value, "field 'tvPjValue'", TextView.class);
      target.tvDzValue = finder.findRequiredViewAsType(source, R.id.tv_dz_value, "field 'tvDzValue'", TextView.class);
      target.tvFsValue = finder.findRequiredViewAsType(source, R.id.tv_fs_value, "field 'tvFsValue'", TextView.class);
      target.tv_zhishu = finder.findRequiredViewAsType(source, R.id.tv_zhishu, "field 'tv_zhishu'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvXlValue = null;
      target.tvPjValue = null;
      target.tvDzValue = null;
      target.tvFsValue = null;
      target.tv_zhishu = null;

      // Clearing target last is what the null check at the top of unbind depends on to reject a
      // repeated call.
      this.target = null;
    }
  }
}

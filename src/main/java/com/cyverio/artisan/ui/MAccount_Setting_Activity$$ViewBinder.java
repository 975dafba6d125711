/*
 * Binds the nine view fields of MAccount_Setting_Activity to their layout views and later clears
 * them. bind creates an InnerUnbinder whose constructor looks up each view by id in source through
 * the Finder and casts it to the field's type. unbind nulls the same fields and then the
 * unbinder's own target reference.
 */
package com.cyverio.artisan.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

/**
 * The type bound T is the activity, so this binder can only fill fields declared on
 * MAccount_Setting_Activity or a subclass.
 */
public class MAccount_Setting_Activity$$ViewBinder<T extends MAccount_Setting_Activity>
    implements ViewBinder<T> {
  /**
   * All lookups happen eagerly in the returned unbinder's constructor.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MAccount_Setting_Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup, so a layout lacking any of these ids fails here instead of leaving a
      // null field.
      target.imgBanck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'imgBanck01'", ImageView.class);
      target.tvNosetValue = finder.findRequiredViewAsType(source, R.id.tv_noset_value, "field 'tvNosetValue'", TextView.class);
      target.tvZfbValue = finder.findRequiredViewAsType(source, R.id.tv_zfb_value, "field 'tvZfbValue'", TextView.class);
      target.rlZfb01 = finder.findRequiredViewAsType(source, R.id.rl_zfb01, "field 'rlZfb01'", RelativeLayout.class);
      target.rl_info01 = finder.findRequiredViewAsType(source, R.id.rl_info01, "field 'rl_info01'", RelativeLayout.class);
      target.rl_info02 = finder.findRequiredViewAsType(source, R.id.rl_info02, "field 'rl_info02'", RelativeLayout.class);
      target.tvYhValue = finder.findRequiredViewAsType(source, R.id.tv_yh_value, "field 'tvYhValue'", TextView.class);
      target.tvYhkhValue = finder.findRequiredViewAsType(source, R.id.tv_yhkh_value, "field 'tvYhkhValue'", TextView.class);
      target.rlYhk01 = finder.findRequiredViewAsType(source, R.id.rl_yhk01, "field 'rlYhk01'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgBanck01 = null;
      target.tvNosetValue = null;
      target.tvZfbValue = null;
      target.rlZfb01 = null;
      target.rl_info01 = null;
      target.rl_info02 = null;
      target.tvYhValue = null;
      target.tvYhkhValue = null;
      target.rlYhk01 = null;

      // Dropping the reference lets the activity be collected even if this unbinder is still held.
      this.target = null;
    }
  }
}

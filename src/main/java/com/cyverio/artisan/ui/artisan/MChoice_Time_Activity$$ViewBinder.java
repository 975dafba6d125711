/*
 * Binds the views of MChoice_Time_Activity with ButterKnife. bind returns an InnerUnbinder. Its
 * constructor finds each view by resource id in source and stores it in the matching target field,
 * and its unbind clears those same fields. unbind can only undo what an earlier bind set.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MChoice_Time_Activity$$ViewBinder<T extends com.cyverio.artisan.ui.artisan.MChoice_Time_Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target so that unbind can reach it. A null target means the bindings have already
   * been cleared.
   */
  protected static class InnerUnbinder<T extends com.cyverio.artisan.ui.artisan.MChoice_Time_Activity> implements Unbinder {
    protected T target;

    /**
     * Each lookup requires a view of the given type to exist. The quoted string names the field in
     * the error raised when it is missing.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.checkBox0 = finder.findRequiredViewAsType(source, R.id.check_box0, "field 'checkBox0'", CheckBox.class);
      target.checkBox1 = finder.findRequiredViewAsType(source, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      target.rlStartTime = finder.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rlStartTime'", LinearLayout.class);
      target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
      target.rlEndTime = finder.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rlEndTime'", LinearLayout.class);
      target.img_banck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'img_banck01'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to unbind fails here rather than passing silently, because the first call
      // set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.checkBox0 = null;
      target.checkBox1 = null;
      target.tvStartTime = null;
      target.rlStartTime = null;
      target.tvEndTime = null;
      target.rlEndTime = null;
      target.img_banck01 = null;

      this.target = null;
    }
  }
}

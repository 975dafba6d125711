/*
 * Connects the nineteen view fields of MCheckResult_Activity to views found in a layout source,
 * and later clears them. bind creates an InnerUnbinder, and its constructor does every lookup at
 * once, so the target's fields are set by the time bind returns. The returned Unbinder keeps the
 * target so that unbind can null the same fields. A second unbind call is rejected because the
 * stored target is cleared at the end of the first.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MCheckResult_Activity$$ViewBinder<T extends MCheckResult_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The source is handed on to each Finder lookup. All of the binding work happens in the
    // constructor, not in this method.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MCheckResult_Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards, which marks the bindings as
     * already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fetches the view with the given id from source and casts it to the listed
      // class. The quoted field text is reported when a required view is absent or has another
      // type, so a layout missing any of these ids fails here instead of leaving a null field.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.topBar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
      target.imgZfStatus = finder.findRequiredViewAsType(source, R.id.img_zf_status, "field 'imgZfStatus'", ImageView.class);
      target.tvZfResult = finder.findRequiredViewAsType(source, R.id.tv_zf_result, "field 'tvZfResult'", TextView.class);
      target.imgCircle1 = finder.findRequiredViewAsType(source, R.id.img_circle1, "field 'imgCircle1'", ImageView.class);
      target.tvTishi1 = finder.findRequiredViewAsType(source, R.id.tv_tishi1, "field 'tvTishi1'", TextView.class);
      target.rlInfo1 = finder.findRequiredViewAsType(source, R.id.rl_info1, "field 'rlInfo1'", RelativeLayout.class);
      target.imgCircle2 = finder.findRequiredViewAsType(source, R.id.img_circle2, "field 'imgCircle2'", ImageView.class);
      target.tvTishi2 = finder.findRequiredViewAsType(source, R.id.tv_tishi2, "field 'tvTishi2'", TextView.class);
      target.rlInfo2 = finder.findRequiredViewAsType(source, R.id.rl_info2, "field 'rlInfo2'", RelativeLayout.class);
      target.imgCircle3 = finder.findRequiredViewAsType(source, R.id.img_circle3, "field 'imgCircle3'", ImageView.class);
      target.tvTishi3 = finder.findRequiredViewAsType(source, R.id.tv_tishi3, "field 'tvTishi3'", TextView.class);
      target.rlInfo3 = finder.findRequiredViewAsType(source, R.id.rl_info3, "field 'rlInfo3'", RelativeLayout.class);
      target.llDd = finder.findRequiredViewAsType(source, R.id.ll_dd, "field 'llDd'", LinearLayout.class);
      target.svOrder = finder.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", ScrollView.class);
      target.btnUpload = finder.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
      target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
      target.rl_button = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rl_button'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind, this.target is null, so a repeat call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here so the activity stops referencing its
      // views. A field added to the constructor must also be cleared in this list.
      target.ivBack = null;
      target.title = null;
      target.topBar = null;
      target.imgZfStatus = null;
      target.tvZfResult = null;
      target.imgCircle1 = null;
      target.tvTishi1 = null;
      target.rlInfo1 = null;
      target.imgCircle2 = null;
      target.tvTishi2 = null;
      target.rlInfo2 = null;
      target.imgCircle3 = null;
      target.tvTishi3 = null;
      target.rlInfo3 = null;
      target.llDd = null;
      target.svOrder = null;
      target.btnUpload = null;
      target.btnSave = null;
      target.rl_button = null;

      // Cleared last; this is what makes the next unbind call hit the guard above.
      this.target = null;
    }
  }
}

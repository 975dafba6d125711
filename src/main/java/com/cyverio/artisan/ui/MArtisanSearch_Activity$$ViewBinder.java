/*
 * Connects MArtisanSearch_Activity's view fields to its layout through ButterKnife's binder
 * contract. bind returns an InnerUnbinder whose constructor looks up each view by ID in the source
 * and writes it into the target's package-private fields. Calling unbind on that object nulls the
 * same eight fields and drops the target, so the bindings can be released exactly once.
 */
package com.cyverio.artisan.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.FlowLayout2;

public class MArtisanSearch_Activity$$ViewBinder<T extends MArtisanSearch_Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MArtisanSearch_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws an exception naming the quoted field if the ID is absent or the view is
      // not of the given class. These classes must therefore match the field types declared in the
      // activity, for example ImageView for tvDeleteSearch.
      target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      target.tvSearch01 = finder.findRequiredViewAsType(source, R.id.tv_search01, "field 'tvSearch01'", TextView.class);
      target.flHot = finder.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout2.class);
      target.tvDeleteSearch = finder.findRequiredViewAsType(source, R.id.tv_delete_search, "field 'tvDeleteSearch'", ImageView.class);
      target.flHistory = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout2.class);
      target.ll_startLive01 = finder.findRequiredViewAsType(source, R.id.ll_jiangren01, "field 'll_startLive01'", LinearLayout.class);
      target.ll_historyLive01 = finder.findRequiredViewAsType(source, R.id.ll_jiangzuo01, "field 'll_historyLive01'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgBack = null;
      target.etSearch = null;
      target.tvSearch01 = null;
      target.flHot = null;
      target.tvDeleteSearch = null;
      target.flHistory = null;
      target.ll_startLive01 = null;
      target.ll_historyLive01 = null;

      this.target = null;
    }
  }
}

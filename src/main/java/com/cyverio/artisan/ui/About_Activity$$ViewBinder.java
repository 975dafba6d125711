/*
 * Implements the ButterKnife ViewBinder for About_Activity. bind returns an unbinder whose
 * constructor looks up five required views by resource id in the given source and stores them in
 * the activity's package-visible fields. unbind sets those same fields back to null and drops the
 * target, so a second unbind call throws.
 */
package com.cyverio.artisan.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class About_Activity$$ViewBinder<T extends About_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call creates its own unbinder, which keeps the target and fills the view fields in
    // its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends About_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rlHelp = finder.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
      target.rlVersion = finder.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
      target.rlMianze = finder.findRequiredViewAsType(source, R.id.rl_mianze, "field 'rlMianze'", RelativeLayout.class);
      target.rlUserXieyi = finder.findRequiredViewAsType(source, R.id.rl_user_xieyi, "field 'rlUserXieyi'", RelativeLayout.class);
      target.txt_version = finder.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran once, so the repeated call is reported instead of
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.rlHelp = null;
      target.rlVersion = null;
      target.rlMianze = null;
      target.rlUserXieyi = null;
      target.txt_version = null;

      this.target = null;
    }
  }
}

/*
 * Generated ButterKnife binder for the settings-row ViewHolder, filling its six fields from an
 * inflated row view when bind is called and nulling them again in unbind. Lookups are required, so
 * a layout missing any of these ids fails during construction rather than leaving a null field.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class SettingActivity$ViewHolder$$ViewBinder<T extends SettingActivity.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingActivity.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
      target.tvItemDesc = finder.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
      target.llItemRightContent = finder.findRequiredViewAsType(source, R.id.ll_item_right_content, "field 'llItemRightContent'", LinearLayout.class);
      target.ivItemCheck = finder.findRequiredViewAsType(source, R.id.iv_item_check, "field 'ivItemCheck'", ImageView.class);
      target.rlItemPosition = finder.findRequiredViewAsType(source, R.id.rl_item_position, "field 'rlItemPosition'", RelativeLayout.class);
      // Looked up without a type argument because the field is a plain View, so no cast is
      // checked.
      target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvItemTitle = null;
      target.tvItemDesc = null;
      target.llItemRightContent = null;
      target.ivItemCheck = null;
      target.rlItemPosition = null;
      target.view_line = null;

      this.target = null;
    }
  }
}

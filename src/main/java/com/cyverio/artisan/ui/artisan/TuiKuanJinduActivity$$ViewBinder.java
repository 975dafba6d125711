/*
 * Binds the six view fields of TuiKuanJinduActivity to views looked up by id in the given source,
 * and clears them again. bind only creates an InnerUnbinder, and its constructor does every
 * lookup. unbind sets the same six fields and the held target to null.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyListView;

public class TuiKuanJinduActivity$$ViewBinder<T extends TuiKuanJinduActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the InnerUnbinder constructor, so the returned Unbinder always refers
    // to a target whose fields are already set.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TuiKuanJinduActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, and the quoted field text is what the Finder reports when a
      // view is missing or has the wrong type.
      target.lvProgresslist = finder.findRequiredViewAsType(source, R.id.lv_progresslist, "field 'lvProgresslist'", MyListView.class);
      target.ivTitlebarLeft = finder.findRequiredViewAsType(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'", ImageView.class);
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails here instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvProgresslist = null;
      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;

      // The reference is cleared last, which is what makes any later unbind call hit the check
      // above.
      this.target = null;
    }
  }
}

/*
 * Binds the eleven views that MLogistics_Progress_Activity marks with @BindView, and clears them
 * again. bind gives each call to a new InnerUnbinder. Its constructor looks up every view by id
 * through the Finder and assigns it straight into the activity's package-visible fields. unbind
 * nulls the same fields and then drops the activity reference, so a second unbind on that unbinder
 * is refused.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyListView;

public class MLogistics_Progress_Activity$$ViewBinder<T extends MLogistics_Progress_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind returns a fresh unbinder that holds its own target, so bindings from separate
    // calls are cleared separately.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MLogistics_Progress_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // Kept so that unbind can reach the same activity; it also serves as the cleared flag once
      // it is set to null.
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from the source or the view has another
      // type; the quoted field name is used only in that failure's message. All lookups run in one
      // pass, so one missing view stops the whole binding.
      target.tvFhsj = finder.findRequiredViewAsType(source, R.id.tv_fhsj, "field 'tvFhsj'", TextView.class);
      target.tvFhtime = finder.findRequiredViewAsType(source, R.id.tv_fhtime, "field 'tvFhtime'", TextView.class);
      target.tvYdbh = finder.findRequiredViewAsType(source, R.id.tv_ydbh, "field 'tvYdbh'", TextView.class);
      target.tvYdnumber = finder.findRequiredViewAsType(source, R.id.tv_ydnumber, "field 'tvYdnumber'", TextView.class);
      target.tvCygs = finder.findRequiredViewAsType(source, R.id.tv_cygs, "field 'tvCygs'", TextView.class);
      target.tvCygongsi = finder.findRequiredViewAsType(source, R.id.tv_cygongsi, "field 'tvCygongsi'", TextView.class);
      target.rlIncome = finder.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIncome'", LinearLayout.class);
      target.tvNoWuliu = finder.findRequiredViewAsType(source, R.id.tv_no_wuliu, "field 'tvNoWuliu'", TextView.class);
      target.imgLine11 = finder.findRequiredViewAsType(source, R.id.img_line11, "field 'imgLine11'", ImageView.class);
      target.tvLogisticsPro = finder.findRequiredViewAsType(source, R.id.tv_logistics_pro, "field 'tvLogisticsPro'", TextView.class);
      target.lvProgresslist = finder.findRequiredViewAsType(source, R.id.lv_progresslist, "field 'lvProgresslist'", MyListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran on this unbinder, so a repeated call is refused
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFhsj = null;
      target.tvFhtime = null;
      target.tvYdbh = null;
      target.tvYdnumber = null;
      target.tvCygs = null;
      target.tvCygongsi = null;
      target.rlIncome = null;
      target.tvNoWuliu = null;
      target.imgLine11 = null;
      target.tvLogisticsPro = null;
      target.lvProgresslist = null;

      // Dropping the reference stops the unbinder from keeping the activity reachable, and it
      // makes the null check above trip on any later call.
      this.target = null;
    }
  }
}

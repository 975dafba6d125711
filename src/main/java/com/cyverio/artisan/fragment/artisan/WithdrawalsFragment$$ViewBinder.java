/*
 * Butter Knife binder for WithdrawalsFragment. It fills the fragment's seven annotated view fields
 * from the inflated view and sets them back to null on unbind.
 */
package com.cyverio.artisan.fragment.artisan;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.ContentWithSpaceEditText;
import com.cyverio.artisan.view.MyListView;

public class WithdrawalsFragment$$ViewBinder<T extends WithdrawalsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder keeps the target so that unbind can clear the same fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawalsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each id must exist in the source view with the requested type; the string names the field
      // in the error raised if it does not.
      target.etLogisticsNum = finder.findRequiredViewAsType(source, R.id.et_logistics_num, "field 'etLogisticsNum'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
      target.tvFs = finder.findRequiredViewAsType(source, R.id.tv_fs, "field 'tvFs'", TextView.class);
      // Unlike the other fields, tvAccount is bound as a ContentWithSpaceEditText.
      target.tvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", ContentWithSpaceEditText.class);
      target.tv_zfb_account = finder.findRequiredViewAsType(source, R.id.tv_zfb_account, "field 'tv_zfb_account'", TextView.class);
      target.tv_fei = finder.findRequiredViewAsType(source, R.id.tv_fei, "field 'tv_fei'", TextView.class);
      target.lvProgresslist = finder.findRequiredViewAsType(source, R.id.lv_progresslist, "field 'lvProgresslist'", MyListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws, because the first call has already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etLogisticsNum = null;
      target.tvMoney = null;
      target.tvFs = null;
      target.tvAccount = null;
      target.tv_zfb_account = null;
      target.tv_fei = null;
      target.lvProgresslist = null;

      // Dropping the reference marks these bindings as cleared.
      this.target = null;
    }
  }
}

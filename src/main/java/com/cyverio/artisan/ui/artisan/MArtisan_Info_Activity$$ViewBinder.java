/*
 * Fills seven view fields of the target activity by looking each one up by its resource id in the
 * given source, and clears them again on request. bind creates one InnerUnbinder, and its
 * constructor does every lookup at once. unbind nulls the same seven fields and then drops the
 * target, so each unbinder can release views only once.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.RoundImageView;

public class MArtisan_Info_Activity$$ViewBinder<T extends MArtisan_Info_Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new unbinder tied to this target; the caller must keep it in order to
    // release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MArtisan_Info_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, and the quoted description names the field in the error raised
      // when the view is absent or has the wrong type.
      target.txtCate = finder.findRequiredViewAsType(source, R.id.txt_cate, "field 'txtCate'", TextView.class);
      target.txtShopname = finder.findRequiredViewAsType(source, R.id.txt_shopname, "field 'txtShopname'", TextView.class);
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundImageView.class);
      target.txtLingyu = finder.findRequiredViewAsType(source, R.id.txt_lingyu, "field 'txtLingyu'", TextView.class);
      target.txtArtName = finder.findRequiredViewAsType(source, R.id.txt_art_name01, "field 'txtArtName'", TextView.class);
      target.txtYyAddress = finder.findRequiredViewAsType(source, R.id.txt_yy_address, "field 'txtYyAddress'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtCate = null;
      target.txtShopname = null;
      target.ivLogo = null;
      target.txtLingyu = null;
      target.txtArtName = null;
      target.txtYyAddress = null;
      target.txtPhone = null;

      // Clearing the reference is what makes a later unbind hit the check above.
      this.target = null;
    }
  }
}

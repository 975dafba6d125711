/*
 * Binds the seven view fields of MAdd_Live_Activity to their layout views and clears them again,
 * in the ButterKnife ViewBinder form. bind only builds an InnerUnbinder, whose constructor
 * performs every lookup at once, so the activity's fields are set as soon as bind returns. unbind
 * nulls the same seven fields and then drops its target reference, so the object works for one
 * bind and one unbind.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class MAdd_Live_Activity$$ViewBinder<T extends MAdd_Live_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MAdd_Live_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one. If the id is absent from the layout, or the view is not of
      // the given class, Finder reports an error that names the field from the quoted description.
      target.imgLivePic = finder.findRequiredViewAsType(source, R.id.img_live_pic, "field 'imgLivePic'", ImageView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.tvGhfm = finder.findRequiredViewAsType(source, R.id.tv_ghfm, "field 'tvGhfm'", TextView.class);
      target.checkBox0 = finder.findRequiredViewAsType(source, R.id.check_box0, "field 'checkBox0'", CheckBox.class);
      target.checkBox1 = finder.findRequiredViewAsType(source, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
      target.tvTime02 = finder.findRequiredViewAsType(source, R.id.tv_time02, "field 'tvTime02'", TextView.class);
      target.tvLiveDes = finder.findRequiredViewAsType(source, R.id.tv_live_des, "field 'tvLiveDes'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null here, because the last step of unbind clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgLivePic = null;
      target.etName = null;
      target.tvGhfm = null;
      target.checkBox0 = null;
      target.checkBox1 = null;
      target.tvTime02 = null;
      target.tvLiveDes = null;

      // This is cleared last so the null check above still sees the target while the fields are
      // being reset.
      this.target = null;
    }
  }
}

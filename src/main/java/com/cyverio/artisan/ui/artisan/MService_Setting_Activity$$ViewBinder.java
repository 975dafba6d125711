/*
 * Looks up each view the settings screen needs in the given source by resource id, checks it
 * against the expected widget type and stores it in the target field of the same name; unbind
 * later nulls those same fields. bind creates an InnerUnbinder whose constructor does every
 * lookup, and the returned object keeps the target until unbind is called.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyListView;

public class MService_Setting_Activity$$ViewBinder<T extends MService_Setting_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MService_Setting_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the field for the library's error message when the view with
      // this id is absent or has another type, and such a failure stops binding before the later
      // fields are set.
      target.imgBanck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'imgBanck01'", ImageView.class);
      target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
      target.checkBox1 = finder.findRequiredViewAsType(source, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
      target.checkBox2 = finder.findRequiredViewAsType(source, R.id.check_box2, "field 'checkBox2'", CheckBox.class);
      target.checkBox3 = finder.findRequiredViewAsType(source, R.id.check_box3, "field 'checkBox3'", CheckBox.class);
      target.checkBox4 = finder.findRequiredViewAsType(source, R.id.check_box4, "field 'checkBox4'", CheckBox.class);
      target.checkBox5 = finder.findRequiredViewAsType(source, R.id.check_box5, "field 'checkBox5'", CheckBox.class);
      target.checkBox6 = finder.findRequiredViewAsType(source, R.id.check_box6, "field 'checkBox6'", CheckBox.class);
      target.checkBox7 = finder.findRequiredViewAsType(source, R.id.check_box7, "field 'checkBox7'", CheckBox.class);
      target.tvChoiceTime = finder.findRequiredViewAsType(source, R.id.tv_choice_time, "field 'tvChoiceTime'", TextView.class);
      target.imgAddService = finder.findRequiredViewAsType(source, R.id.img_add_service, "field 'imgAddService'", ImageView.class);
      target.listService = finder.findRequiredViewAsType(source, R.id.list_service, "field 'listService'", MyListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here because the first one cleared target, so callers must
      // unbind at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgBanck01 = null;
      target.tvSave = null;
      target.checkBox1 = null;
      target.checkBox2 = null;
      target.checkBox3 = null;
      target.checkBox4 = null;
      target.checkBox5 = null;
      target.checkBox6 = null;
      target.checkBox7 = null;
      target.tvChoiceTime = null;
      target.imgAddService = null;
      target.listService = null;

      // Dropping the reference releases the activity and is the state the check above uses to
      // detect an earlier unbind.
      this.target = null;
    }
  }
}

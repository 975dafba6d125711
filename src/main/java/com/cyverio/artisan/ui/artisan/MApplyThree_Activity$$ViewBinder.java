/*
 * Binds MApplyThree_Activity's annotated view fields for ButterKnife. bind creates an
 * InnerUnbinder, whose constructor uses the finder to look up each id in source and assigns the
 * view directly to the matching package-visible field of the activity. unbind reverses this: it
 * sets the same 21 fields to null and then drops its own reference to the activity. Every lookup
 * is a required one, so the layout set before binding must contain each of these ids.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.RoundImageView;

/**
 * bind does all the lookups at once through InnerUnbinder's constructor. The returned Unbinder is
 * the only handle that can clear them again.
 */
public class MApplyThree_Activity$$ViewBinder<T extends MApplyThree_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target so that unbind can clear the same fields it filled.
   */
  protected static class InnerUnbinder<T extends MApplyThree_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType casts to the given class, so an id whose view has another type
      // fails here at bind time rather than at first use. The quoted field name is what the
      // failure message reports.
      target.etJzTitle = finder.findRequiredViewAsType(source, R.id.et_jz_title, "field 'etJzTitle'", EditText.class);
      target.etJzTag2 = finder.findRequiredViewAsType(source, R.id.et_jz_tag2, "field 'etJzTag2'", EditText.class);
      target.tvLogo = finder.findRequiredViewAsType(source, R.id.tv_logo1, "field 'tvLogo'", TextView.class);
      target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", RoundImageView.class);
      target.llInfo03 = finder.findRequiredViewAsType(source, R.id.ll_info03, "field 'llInfo03'", RelativeLayout.class);
      target.txtHasnum4 = finder.findRequiredViewAsType(source, R.id.txt_hasnum4, "field 'txtHasnum4'", TextView.class);
      target.ll_info14 = finder.findRequiredViewAsType(source, R.id.ll_info14, "field 'll_info14'", RelativeLayout.class);
      target.etDes = finder.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etSf = finder.findRequiredViewAsType(source, R.id.et_sf, "field 'etSf'", EditText.class);
      target.llInfo08 = finder.findRequiredViewAsType(source, R.id.ll_info08, "field 'llInfo08'", RelativeLayout.class);
      target.txtHasnum8 = finder.findRequiredViewAsType(source, R.id.txt_hasnum8, "field 'txtHasnum8'", TextView.class);
      target.etAddressDetail = finder.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.checkBox0 = finder.findRequiredViewAsType(source, R.id.check_box0, "field 'checkBox0'", CheckBox.class);
      target.checkBox1 = finder.findRequiredViewAsType(source, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
      target.ll_extr_info = finder.findRequiredViewAsType(source, R.id.ll_extr_info, "field 'll_extr_info'", LinearLayout.class);
      target.etStory = finder.findRequiredViewAsType(source, R.id.et_story, "field 'etStory'", EditText.class);
      target.etContact = finder.findRequiredViewAsType(source, R.id.et_qt_contact, "field 'etContact'", EditText.class);
      target.tvStoryHint = finder.findRequiredViewAsType(source, R.id.tv_story_hint, "field 'tvStoryHint'", TextView.class);
      // v_devi04 is declared as a plain View, so findRequiredView is used with no cast.
      target.v_devi04 = finder.findRequiredView(source, R.id.v_devi04, "field 'v_devi04'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws here instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to the bound views.
      target.etJzTitle = null;
      target.etJzTag2 = null;
      target.tvLogo = null;
      target.ivMyIcon01 = null;
      target.llInfo03 = null;
      target.txtHasnum4 = null;
      target.ll_info14 = null;
      target.etDes = null;
      target.etName = null;
      target.etSf = null;
      target.llInfo08 = null;
      target.txtHasnum8 = null;
      target.etAddressDetail = null;
      target.etPhone = null;
      target.checkBox0 = null;
      target.checkBox1 = null;
      target.ll_extr_info = null;
      target.etStory = null;
      target.etContact = null;
      target.tvStoryHint = null;
      target.v_devi04 = null;

      this.target = null;
    }
  }
}

/*
 * Binds the twelve view fields of the activity from its layout and clears them again. bind creates
 * an InnerUnbinder. Its constructor looks up each view by id through the Finder and assigns it to
 * the matching field on the target. Its unbind later sets the same fields back to null and drops
 * the target, so each binding can be cleared only once.
 */
package com.cyverio.artisan.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyGridView1;

/**
 * 匠客号设置
 */
public class MShop_Setting_Activity$$ViewBinder<T extends MShop_Setting_Activity> implements ViewBinder<T> {
  /**
   * Each call returns a fresh unbinder that holds the target; the views are assigned while it is
   * built, so every field is usable as soon as bind returns.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MShop_Setting_Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is absent from source or the view is not of the given
      // class, the Finder reports it using the quoted field description instead of leaving the
      // field null.
      target.etJzTitle = finder.findRequiredViewAsType(source, R.id.et_jz_title, "field 'etJzTitle'", EditText.class);
      target.etJzTag1 = finder.findRequiredViewAsType(source, R.id.et_jz_tag1, "field 'etJzTag1'", EditText.class);
      target.etJzTag2 = finder.findRequiredViewAsType(source, R.id.et_jz_tag2, "field 'etJzTag2'", EditText.class);
      target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", ImageView.class);
      target.gridviewPic = finder.findRequiredViewAsType(source, R.id.gridview_pic, "field 'gridviewPic'", MyGridView1.class);
      target.etDes = finder.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
      target.etStory = finder.findRequiredViewAsType(source, R.id.et_story, "field 'etStory'", EditText.class);
      // The et_phone id feeds the field etPhone1, so the id and the field name differ here.
      target.etPhone1 = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone1'", EditText.class);
      target.txtHasnum8 = finder.findRequiredViewAsType(source, R.id.txt_hasnum8, "field 'txtHasnum8'", TextView.class);
      target.etAddressDetail = finder.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
      target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
      target.tvStoryHint = finder.findRequiredViewAsType(source, R.id.tv_story_hint, "field 'tvStoryHint'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance fails here, because the first call ended by setting
      // target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etJzTitle = null;
      target.etJzTag1 = null;
      target.etJzTag2 = null;
      target.ivMyIcon01 = null;
      target.gridviewPic = null;
      target.etDes = null;
      target.etStory = null;
      target.etPhone1 = null;
      target.txtHasnum8 = null;
      target.etAddressDetail = null;
      target.btnSave = null;
      target.tvStoryHint = null;

      // Dropping the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}

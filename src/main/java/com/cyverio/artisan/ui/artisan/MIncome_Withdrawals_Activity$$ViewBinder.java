/*
 * Connects the view fields of MIncome_Withdrawals_Activity to views in its layout for Butter
 * Knife. bind() builds an InnerUnbinder, whose constructor finds each view by resource ID, casts
 * it to the field's type and stores it in the activity. unbind() later clears those same fields.
 * The IDs and types here have to stay in step with the @BindView fields declared in the activity.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.ContentWithSpaceEditText;

/**
 * Butter Knife calls bind() with the activity as target; source is the object whose views are
 * searched, which here is the activity after setContentView.
 */
public class MIncome_Withdrawals_Activity$$ViewBinder<T extends MIncome_Withdrawals_Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind, so unbind can clear the same activity's fields and
   * tell whether it has already run.
   */
  protected static class InnerUnbinder<T extends MIncome_Withdrawals_Activity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call fails with an exception when the ID is missing from source
     * or the view has another type; the quoted field text is only used in that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imgBanck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'imgBanck01'", ImageView.class);
      // imgDetail is a TextView bound to R.id.tv_detail, so the field name does not match the
      // view's type.
      target.imgDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'imgDetail'", TextView.class);
      target.rlWords1 = finder.findRequiredViewAsType(source, R.id.rl_words1, "field 'rlWords1'", RelativeLayout.class);
      target.tvKetixian = finder.findRequiredViewAsType(source, R.id.tv_ketixian, "field 'tvKetixian'", TextView.class);
      target.tvMyGuangzhu = finder.findRequiredViewAsType(source, R.id.tv_my_guangzhu, "field 'tvMyGuangzhu'", TextView.class);
      target.tvJiesuan = finder.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
      target.rlMyHead = finder.findRequiredViewAsType(source, R.id.rl_my_head, "field 'rlMyHead'", RelativeLayout.class);
      target.txtSpxq = finder.findRequiredViewAsType(source, R.id.txt_spxq, "field 'txtSpxq'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
      target.checkBox0 = finder.findRequiredViewAsType(source, R.id.check_box0, "field 'checkBox0'", CheckBox.class);
      target.checkBox1 = finder.findRequiredViewAsType(source, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
      target.txtYhkh = finder.findRequiredViewAsType(source, R.id.txt_yhkh, "field 'txtYhkh'", TextView.class);
      target.etNumber = finder.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
      target.tvXieyi = finder.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
      target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
      target.rlWords2 = finder.findRequiredViewAsType(source, R.id.rl_words2, "field 'rlWords2'", LinearLayout.class);
      target.rlMyBg01 = finder.findRequiredViewAsType(source, R.id.rl_my_bg01, "field 'rlMyBg01'", RelativeLayout.class);
      // etKh uses the custom ContentWithSpaceEditText type, so the layout view with ID et_Kh0 must
      // be that class or the cast fails.
      target.etKh = finder.findRequiredViewAsType(source, R.id.et_Kh0, "field 'etKh'", ContentWithSpaceEditText.class);
      target.rl_bankName = finder.findRequiredViewAsType(source, R.id.rl_bankName, "field 'rl_bankName'", RelativeLayout.class);
      target.tv_khyh_value = finder.findRequiredViewAsType(source, R.id.tv_khyh_value, "field 'tv_khyh_value'", TextView.class);
      target.tv_shouxufei = finder.findRequiredViewAsType(source, R.id.tv_shouxufei, "field 'tv_shouxufei'", TextView.class);
    }

    /**
     * After unbind the activity's view fields are null, so any later callback that touches them
     * would dereference null.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws, because target was set to null at the end of
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgBanck01 = null;
      target.imgDetail = null;
      target.rlWords1 = null;
      target.tvKetixian = null;
      target.tvMyGuangzhu = null;
      target.tvJiesuan = null;
      target.rlMyHead = null;
      target.txtSpxq = null;
      target.etName = null;
      target.textView2 = null;
      target.checkBox0 = null;
      target.checkBox1 = null;
      target.txtYhkh = null;
      target.etNumber = null;
      target.tvXieyi = null;
      target.btnSubmit = null;
      target.rlWords2 = null;
      target.rlMyBg01 = null;
      target.etKh = null;
      target.rl_bankName = null;
      target.tv_khyh_value = null;
      target.tv_shouxufei = null;

      // Dropping the reference marks this unbinder as used and keeps it from holding on to the
      // activity.
      this.target = null;
    }
  }
}

/*
 * Fills the view fields of a ConfirmOrderParentAdapter.ViewHolder from a row view and later clears
 * them. ButterKnife calls bind with the holder and the row view. The returned InnerUnbinder looks
 * up each id when it is constructed and throws an exception naming the field when a view is
 * missing. unbind nulls the same fields and then the stored target, so a second unbind throws.
 */
package com.cyverio.artisan.adapter.user;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyListView;
import com.cyverio.artisan.view.RoundImageView;

public class ConfirmOrderParentAdapter$ViewHolder$$ViewBinder<T extends ConfirmOrderParentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the InnerUnbinder constructor, so the holder is fully populated
    // before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfirmOrderParentAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // viewline is looked up as a plain View with no type check. Every other field below is cast
      // to its declared type, which throws if the layout holds a different widget class under that
      // id.
      target.viewline = finder.findRequiredView(source, R.id.viewline1, "field 'viewline'");
      target.ivMyIcon02 = finder.findRequiredViewAsType(source, R.id.iv_my_icon02, "field 'ivMyIcon02'", RoundImageView.class);
      target.tvSourceName = finder.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
      target.lvGoodslist = finder.findRequiredViewAsType(source, R.id.lv_goodslist, "field 'lvGoodslist'", MyListView.class);
      target.tvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
      target.tvShangmenfei = finder.findRequiredViewAsType(source, R.id.tv_shangmenfei, "field 'tvShangmenfei'", TextView.class);
      target.tvShifu = finder.findRequiredViewAsType(source, R.id.tv_shifu, "field 'tvShifu'", TextView.class);
      target.tv_total_fee = finder.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
      target.tv_smfsl = finder.findRequiredViewAsType(source, R.id.tv_smfsl, "field 'tv_smfsl'", TextView.class);
      target.tv_buy_nums = finder.findRequiredViewAsType(source, R.id.tv_buy_nums, "field 'tv_buy_nums'", TextView.class);
      target.et_remark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
      target.rlYunfei1 = finder.findRequiredViewAsType(source, R.id.rl_yunfei1, "field 'rlYunfei1'", RelativeLayout.class);
      target.rlShangmenfei1 = finder.findRequiredViewAsType(source, R.id.rl_shangmenfei1, "field 'rlShangmenfei1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewline = null;
      target.ivMyIcon02 = null;
      target.tvSourceName = null;
      target.lvGoodslist = null;
      target.tvCreateTime = null;
      target.tvShangmenfei = null;
      target.tvShifu = null;
      target.tv_total_fee = null;
      target.tv_smfsl = null;
      target.tv_buy_nums = null;
      target.et_remark = null;
      target.rlYunfei1 = null;
      target.rlShangmenfei1 = null;

      // Clearing the target reference last is what lets the check above detect a repeated call.
      this.target = null;
    }
  }
}

/*
 * Binds the ten views of a JiangrenOrderItemAdapter row holder by resource id and clears them on
 * unbind. The holder's constructor triggers the binding through ButterKnife.bind. InnerUnbinder
 * keeps the holder until unbind, then nulls each field and itself. Calling unbind a second time
 * throws.
 */
package com.cyverio.artisan.adapter.artisan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

public class JiangrenOrderItemAdapter$ViewHolder$$ViewBinder<T extends JiangrenOrderItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // One unbinder per bind call, tied to a single holder and source.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JiangrenOrderItemAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing or mistyped view throws here, naming the field, and the fields after it stay
      // unassigned.
      target.ivAdapterListPic = finder.findRequiredViewAsType(source, R.id.iv_adapter_list_pic, "field 'ivAdapterListPic'", ImageView.class);
      target.tvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
      target.tvColorSize = finder.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tvColorSize'", TextView.class);
      target.rlServiceTime = finder.findRequiredViewAsType(source, R.id.rl_service_time, "field 'rlServiceTime'", RelativeLayout.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.llPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
      target.tvBuyNum = finder.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
      target.rlNoEdtor = finder.findRequiredViewAsType(source, R.id.rl_no_edtor, "field 'rlNoEdtor'", RelativeLayout.class);
      target.llOrderItem = finder.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", LinearLayout.class);
      // Untyped lookup, so the field is a plain View.
      target.viewChildline = finder.findRequiredView(source, R.id.view_childline, "field 'viewChildline'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against clearing twice; the target is null only after a previous unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivAdapterListPic = null;
      target.tvIntro = null;
      target.tvColorSize = null;
      target.rlServiceTime = null;
      target.tvPrice = null;
      target.llPrice = null;
      target.tvBuyNum = null;
      target.rlNoEdtor = null;
      target.llOrderItem = null;
      target.viewChildline = null;

      // Set last so the guard above catches any later call.
      this.target = null;
    }
  }
}

/*
 * Connects the view fields of a UserOrderAdapter.ViewHolder to the views inside one order row and
 * later clears them. bind hands the target, the Finder and the source to a new InnerUnbinder. Its
 * constructor looks up each id through the Finder and stores the cast view in the matching holder
 * field. unbind nulls the same fields and then drops its own reference to the target. The unbinder
 * keeps the target only between these two calls, so each unbinder can clear its bindings once.
 */
package com.cyverio.artisan.adapter.user;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.nim.widget.CircleImageView;

public class UserOrderAdapter$ViewHolder$$ViewBinder<T extends com.cyverio.artisan.adapter.user.UserOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, so binding the same holder twice gives two unbinders that
    // both clear the same fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.cyverio.artisan.adapter.user.UserOrderAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookups are required ones: a missing id in source, or a view of another class, makes
      // the Finder fail here rather than leave a null field. The quoted field name is the text
      // used to describe which binding failed.
      target.orderUserPhoto = finder.findRequiredViewAsType(source, R.id.order_user_photo, "field 'orderUserPhoto'", CircleImageView.class);
      target.tvOrderUser = finder.findRequiredViewAsType(source, R.id.tv_order_user, "field 'tvOrderUser'", TextView.class);
      target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
      target.rlOrderTitle = finder.findRequiredViewAsType(source, R.id.rl_order_title, "field 'rlOrderTitle'", RelativeLayout.class);
      target.rvOrderContent = finder.findRequiredViewAsType(source, R.id.rv_order_content, "field 'rvOrderContent'", RecyclerView.class);
      target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
      target.tvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
      target.rlOrderTime = finder.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
      // The two divider lines are typed as plain View, so findRequiredView is used and no cast
      // check is made.
      target.orderViewLine1 = finder.findRequiredView(source, R.id.order_view_line1, "field 'orderViewLine1'");
      target.tvOrderState2 = finder.findRequiredViewAsType(source, R.id.tv_order_state_2, "field 'tvOrderState2'", TextView.class);
      target.tvOrderState3 = finder.findRequiredViewAsType(source, R.id.tv_order_state_3, "field 'tvOrderState3'", TextView.class);
      target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
      target.llOrderState = finder.findRequiredViewAsType(source, R.id.ll_order_state, "field 'llOrderState'", LinearLayout.class);
      target.llOrderStateJk = finder.findRequiredViewAsType(source, R.id.ll_order_state_jk, "field 'llOrderStateJk'", LinearLayout.class);
      target.orderViewLine5 = finder.findRequiredView(source, R.id.order_view_line5, "field 'orderViewLine5'");
      target.tv_contact_jk = finder.findRequiredViewAsType(source, R.id.tv_contact_jk, "field 'tv_contact_jk'", TextView.class);
      target.rl_jiangren = finder.findRequiredViewAsType(source, R.id.rl_jiangren, "field 'rl_jiangren'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.orderUserPhoto = null;
      target.tvOrderUser = null;
      target.tvOrderState = null;
      target.rlOrderTitle = null;
      target.rvOrderContent = null;
      target.tvOrderTime = null;
      target.tvOrderCount = null;
      target.rlOrderTime = null;
      target.orderViewLine1 = null;
      target.tvOrderState2 = null;
      target.tvOrderState3 = null;
      target.tvContact = null;
      target.llOrderState = null;
      target.llOrderStateJk = null;
      target.orderViewLine5 = null;
      target.tv_contact_jk = null;
      target.rl_jiangren = null;

      // Clearing the target last is what trips the guard above on a repeat call.
      this.target = null;
    }
  }
}

/*
 * Binds the views of one JiangrenOrderAdapter row holder to its fields, then clears them again.
 * bind hands the target, finder and source to a new InnerUnbinder. Its constructor looks up each
 * view by resource id and assigns it to the matching holder field. unbind later sets every one of
 * those fields to null and drops its own reference to the holder. A second unbind on the same
 * unbinder throws, because the first call leaves the stored target null.
 */
package com.cyverio.artisan.adapter.artisan;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.nim.widget.CircleImageView;

/**
 * Takes any holder type that extends JiangrenOrderAdapter.ViewHolder, so the same field list
 * serves subclasses as well.
 */
public class JiangrenOrderAdapter$ViewHolder$$ViewBinder<T extends JiangrenOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, so one unbinder owns the bindings of exactly one holder
    // and one source.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Performs the lookups when constructed and undoes them in unbind, so a live instance means the
   * holder's fields are populated.
   */
  protected static class InnerUnbinder<T extends JiangrenOrderAdapter.ViewHolder> implements Unbinder {
    /**
     * Set in the constructor and reset to null in unbind; null is the marker that the bindings
     * were already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Lookups run top to bottom, and a required lookup throws as soon as an id is absent or its
      // view has the wrong type. Fields after the failing one are then left unassigned. The quoted
      // string names the field in that error.
      target.orderUserPhoto = finder.findRequiredViewAsType(source, R.id.order_user_photo, "field 'orderUserPhoto'", CircleImageView.class);
      target.tvOrderUser = finder.findRequiredViewAsType(source, R.id.tv_order_user, "field 'tvOrderUser'", TextView.class);
      target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
      target.rlOrderTitle = finder.findRequiredViewAsType(source, R.id.rl_order_title, "field 'rlOrderTitle'", RelativeLayout.class);
      target.rvOrderContent = finder.findRequiredViewAsType(source, R.id.rv_order_content, "field 'rvOrderContent'", RecyclerView.class);
      target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
      target.tvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
      target.rlOrderTime = finder.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
      // Fetched without a type, so the field holds a plain View.
      target.orderViewLine1 = finder.findRequiredView(source, R.id.order_view_line1, "field 'orderViewLine1'");
      target.tvOrderState2 = finder.findRequiredViewAsType(source, R.id.tv_order_state_2, "field 'tvOrderState2'", TextView.class);
      target.tvOrderState3 = finder.findRequiredViewAsType(source, R.id.tv_order_state_3, "field 'tvOrderState3'", TextView.class);
      target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
      target.tvOrderState2Jk = finder.findRequiredViewAsType(source, R.id.tv_order_state_2_jk, "field 'tvOrderState2Jk'", TextView.class);
      target.tvOrderState3Jk = finder.findRequiredViewAsType(source, R.id.tv_order_state_3_jk, "field 'tvOrderState3Jk'", TextView.class);
      target.tvContactJk = finder.findRequiredViewAsType(source, R.id.tv_contact_jk, "field 'tvContactJk'", TextView.class);
      target.llOrderState = finder.findRequiredViewAsType(source, R.id.ll_order_state, "field 'llOrderState'", LinearLayout.class);
      target.llOrderStateJk = finder.findRequiredViewAsType(source, R.id.ll_order_state_jk, "field 'llOrderStateJk'", LinearLayout.class);
      // Also an untyped lookup, for the same reason as orderViewLine1.
      target.orderViewLine5 = finder.findRequiredView(source, R.id.order_view_line5, "field 'orderViewLine5'");
      target.rl_jiangren = finder.findRequiredViewAsType(source, R.id.rl_jiangren, "field 'rl_jiangren'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reading the field into a local first keeps the null check and the clearing on one
      // reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field releases the holder's references to the row's views once the row is
      // discarded.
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
      target.tvOrderState2Jk = null;
      target.tvOrderState3Jk = null;
      target.tvContactJk = null;
      target.llOrderState = null;
      target.llOrderStateJk = null;
      target.orderViewLine5 = null;
      target.rl_jiangren = null;

      // Cleared last, so a repeat call reaches the guard above instead of nulling fields twice.
      this.target = null;
    }
  }
}

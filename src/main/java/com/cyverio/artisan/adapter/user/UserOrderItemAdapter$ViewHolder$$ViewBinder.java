/*
 * Generated-style ButterKnife binder that fills the ten view fields of an order-item ViewHolder
 * from a row view and later clears them. bind only creates an InnerUnbinder, whose constructor
 * does every lookup at once. The returned Unbinder holds the holder until unbind nulls each field
 * and drops its own reference, so bind must come first and unbind may run only once per bind.
 */
package com.cyverio.artisan.adapter.user;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;

/**
 * Type parameter lets the same binder serve any subclass of the holder, since it writes only the
 * fields declared on UserOrderItemAdapter.ViewHolder.
 */
public class UserOrderItemAdapter$ViewHolder$$ViewBinder<T extends UserOrderItemAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The finder decides how source is searched for ids, so this method stays independent of
        // whether source is a View or an Activity.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound holder so unbind can reach the same fields that were set here.
     */
    protected static class InnerUnbinder<T extends UserOrderItemAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted field name is used in the error ButterKnife raises when a required id is
            // missing or has the wrong type, so one bad layout id stops the whole bind.
            target.ivAdapterListPic = finder.findRequiredViewAsType(source, R.id.iv_adapter_list_pic, "field 'ivAdapterListPic'", ImageView.class);
            target.tvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
            target.tvColorSize = finder.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tvColorSize'", TextView.class);
            target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
            target.llPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
            target.rlServiceTime = finder.findRequiredViewAsType(source, R.id.rl_service_time, "field 'rlServiceTime'", RelativeLayout.class);
            target.tvBuyNum = finder.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
            target.rlNoEdtor = finder.findRequiredViewAsType(source, R.id.rl_no_edtor, "field 'rlNoEdtor'", RelativeLayout.class);
            target.llOrderItem = finder.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", LinearLayout.class);
            // Plain findRequiredView is enough here because the field is a bare View and needs no
            // cast.
            target.viewChildline = finder.findRequiredView(source, R.id.view_childline, "field 'viewChildline'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of unbind, so a second call lands here and fails
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivAdapterListPic = null;
            target.tvIntro = null;
            target.tvColorSize = null;
            target.tvPrice = null;
            target.llPrice = null;
            target.rlServiceTime = null;
            target.tvBuyNum = null;
            target.rlNoEdtor = null;
            target.llOrderItem = null;
            target.viewChildline = null;

            // Dropping the reference lets the holder be collected and marks this unbinder as
            // spent.
            this.target = null;
        }
    }
}

/*
 * Binds MJKOrder_Detail_Activity's view fields to layout views and later clears them. bind returns
 * an InnerUnbinder, and its constructor does all of the binding in one step: it looks up each view
 * by resource id in source through the Finder and writes it to the matching field of the target.
 * unbind later sets those same fields to null and drops the target reference. It can succeed only
 * once per InnerUnbinder.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyListView;

/**
 * The type bound T extends MJKOrder_Detail_Activity lets the constructor write the activity's
 * package-visible view fields directly, without reflection.
 */
public class MJKOrder_Detail_Activity$$ViewBinder<T extends MJKOrder_Detail_Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a new InnerUnbinder. The returned object is the only handle that can
        // later undo this binding.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Being static, it keeps no reference to the outer binder. Its only state is the target field.
     */
    protected static class InnerUnbinder<T extends MJKOrder_Detail_Activity> implements Unbinder {
        /**
         * Non-null from construction until unbind, which uses null here to mark the bindings as
         * cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails instead of returning null when the id is absent from
            // source or the view is not of the given class, and the quoted field name goes into
            // that error. So once the constructor returns, every field assigned below is non-null.
            target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
            target.tvDealTime1 = finder.findRequiredViewAsType(source, R.id.tv_deal_time1, "field 'tvDealTime1'", TextView.class);
            target.tvBuyerName = finder.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
            target.tvRegion = finder.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
            target.tvSellerRemark = finder.findRequiredViewAsType(source, R.id.tv_seller_remark, "field 'tvSellerRemark'", TextView.class);
            target.tvLeavingMsg = finder.findRequiredViewAsType(source, R.id.tv_leaving_msg, "field 'tvLeavingMsg'", TextView.class);
            target.tvCloseTime = finder.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
            target.tvTotalPay = finder.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
            target.llOrderInfo = finder.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
            target.tvSourceName = finder.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
            // lvGoodslist is requested as MyListView, so the layout view with this id must be that
            // class or the lookup fails.
            target.lvGoodslist = finder.findRequiredViewAsType(source, R.id.lv_goodslist, "field 'lvGoodslist'", MyListView.class);
            target.imgLine01 = finder.findRequiredViewAsType(source, R.id.img_line01, "field 'imgLine01'", ImageView.class);
            target.tvModfiyPrice = finder.findRequiredViewAsType(source, R.id.tv_modfiy_price, "field 'tvModfiyPrice'", TextView.class);
            target.tvCloseOrder = finder.findRequiredViewAsType(source, R.id.tv_close_order, "field 'tvCloseOrder'", TextView.class);
            target.imgLine02 = finder.findRequiredViewAsType(source, R.id.img_line02, "field 'imgLine02'", ImageView.class);
            target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
            target.tvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
            target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
            target.tvShangmenfei = finder.findRequiredViewAsType(source, R.id.tv_shangmenfei, "field 'tvShangmenfei'", TextView.class);
            target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
            target.tvShifu = finder.findRequiredViewAsType(source, R.id.tv_shifu, "field 'tvShifu'", TextView.class);
            target.imgLine03 = finder.findRequiredViewAsType(source, R.id.img_line03, "field 'imgLine03'", ImageView.class);
            target.tvSendAddress = finder.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
            target.tvModfiyAddress = finder.findRequiredViewAsType(source, R.id.tv_modfiy_address, "field 'tvModfiyAddress'", TextView.class);
            target.imgLine04 = finder.findRequiredViewAsType(source, R.id.img_line04, "field 'imgLine04'", ImageView.class);
            target.llData12 = finder.findRequiredViewAsType(source, R.id.ll_data12, "field 'llData12'", LinearLayout.class);
        }

        /**
         * Releases every view reference the constructor set, so the activity no longer holds its
         * views. It may be called at most once.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulls the same 26 fields the constructor assigned. A field added to the binding
            // above needs a matching line here, or the activity keeps holding that view.
            target.tvOrderNum = null;
            target.tvDealTime1 = null;
            target.tvBuyerName = null;
            target.tvRegion = null;
            target.tvSellerRemark = null;
            target.tvLeavingMsg = null;
            target.tvCloseTime = null;
            target.tvTotalPay = null;
            target.llOrderInfo = null;
            target.tvSourceName = null;
            target.lvGoodslist = null;
            target.imgLine01 = null;
            target.tvModfiyPrice = null;
            target.tvCloseOrder = null;
            target.imgLine02 = null;
            target.tvNickname = null;
            target.tvCreateTime = null;
            target.tvPhone = null;
            target.tvShangmenfei = null;
            target.tvAddress = null;
            target.tvShifu = null;
            target.imgLine03 = null;
            target.tvSendAddress = null;
            target.tvModfiyAddress = null;
            target.imgLine04 = null;
            target.llData12 = null;

            // Clearing the target last is what makes a repeated unbind hit the check above.
            this.target = null;
        }
    }
}

/*
 * Binds the order detail activity's view fields to views in an inflated layout, and clears them
 * again later. bind hands the finder, the target and the source to InnerUnbinder. Its constructor
 * looks up each resource id once and stores the view in the matching package-visible field of the
 * activity. unbind then sets those same fields back to null. The constructor list and the unbind
 * list must stay in step: a field annotated with @BindView in the activity needs a lookup in the
 * constructor and a matching null assignment in unbind.
 */
package com.cyverio.artisan.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyListView;

/**
 * Generic over T so that any subclass of the detail activity can be bound; the bound gives the
 * binder access to the activity's package-visible view fields.
 */
public class JiangrenOrder_Detail_Activity$$ViewBinder<T extends JiangrenOrder_Detail_Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All binding happens inside the InnerUnbinder constructor. If one lookup throws, the
        // fields assigned before it stay set, the ones after it stay untouched, and no Unbinder is
        // returned.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target so unbind can clear its fields. Setting target to null at the end of unbind
     * also marks this binder as used up.
     */
    protected static class InnerUnbinder<T extends JiangrenOrder_Detail_Activity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup here is required. If the id is absent from source, or the view is not
            // of the given class, Butter Knife throws with the quoted field description. A layout
            // change that drops or retypes one of these views therefore fails at bind time.
            target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
            target.tvTime01 = finder.findRequiredViewAsType(source, R.id.tv_time01, "field 'tvTime01'", TextView.class);
            target.rlIncome = finder.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
            target.tvYdTime = finder.findRequiredViewAsType(source, R.id.tv_yd_time, "field 'tvYdTime'", TextView.class);
            target.tvYdNumber = finder.findRequiredViewAsType(source, R.id.tv_yd_number, "field 'tvYdNumber'", TextView.class);
            target.tvYdType = finder.findRequiredViewAsType(source, R.id.tv_yd_type, "field 'tvYdType'", TextView.class);
            target.imgLine014 = finder.findRequiredViewAsType(source, R.id.img_line014, "field 'imgLine014'", ImageView.class);
            target.tvYdBianhao1 = finder.findRequiredViewAsType(source, R.id.tv_yd_bianhao1, "field 'tvYdBianhao1'", TextView.class);
            target.tvMaijia = finder.findRequiredViewAsType(source, R.id.tv_maijia, "field 'tvMaijia'", TextView.class);
            target.tvCreateTime1 = finder.findRequiredViewAsType(source, R.id.tv_create_time1, "field 'tvCreateTime1'", TextView.class);
            target.tvFukuanTime = finder.findRequiredViewAsType(source, R.id.tv_fukuan_time, "field 'tvFukuanTime'", TextView.class);
            target.tvQuerenTime = finder.findRequiredViewAsType(source, R.id.tv_queren_time, "field 'tvQuerenTime'", TextView.class);
            target.tvFahuoTime = finder.findRequiredViewAsType(source, R.id.tv_fahuo_time, "field 'tvFahuoTime'", TextView.class);
            target.tvWanchengTime = finder.findRequiredViewAsType(source, R.id.tv_wancheng_time, "field 'tvWanchengTime'", TextView.class);
            target.tvGuanbiTime = finder.findRequiredViewAsType(source, R.id.tv_guanbi_time, "field 'tvGuanbiTime'", TextView.class);
            target.tvLiuyan = finder.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tvLiuyan'", TextView.class);
            target.tvBeizhu = finder.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
            target.ivBeizhu = finder.findRequiredViewAsType(source, R.id.iv_beizhu, "field 'ivBeizhu'", ImageView.class);
            target.llOrderInfo = finder.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
            target.rlSp1 = finder.findRequiredViewAsType(source, R.id.rl_sp1, "field 'rlSp1'", RelativeLayout.class);
            target.textView3 = finder.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
            target.tvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
            target.tvYunfei = finder.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
            target.rlYunfei = finder.findRequiredViewAsType(source, R.id.rl_yunfei, "field 'rlYunfei'", RelativeLayout.class);
            target.tvShangmenfeiCount = finder.findRequiredViewAsType(source, R.id.tv_shangmenfei_count, "field 'tvShangmenfeiCount'", TextView.class);
            target.tvShangmenfei = finder.findRequiredViewAsType(source, R.id.tv_shangmenfei, "field 'tvShangmenfei'", TextView.class);
            target.rlShangmenfei = finder.findRequiredViewAsType(source, R.id.rl_shangmenfei, "field 'rlShangmenfei'", RelativeLayout.class);
            target.tvShifu = finder.findRequiredViewAsType(source, R.id.tv_shifu, "field 'tvShifu'", TextView.class);
            target.llData12 = finder.findRequiredViewAsType(source, R.id.ll_data12, "field 'llData12'", LinearLayout.class);
            // The field lvgoods is bound from the id lv_goodslist. The quoted description follows
            // the field name, so an error message names lvgoods.
            target.lvgoods = finder.findRequiredViewAsType(source, R.id.lv_goodslist, "field 'lvgoods'", MyListView.class);
            target.llData13 = finder.findRequiredViewAsType(source, R.id.ll_data13, "field 'llData13'", LinearLayout.class);
            // findRequiredView is used here because the field is typed View. It only checks that
            // the view exists; there is no type to cast to.
            target.orderViewLine1 = finder.findRequiredView(source, R.id.order_view_line1, "field 'orderViewLine1'");
            target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
            // The ids tv_order_state_2 and tv_order_state_3 fill the fields ending in Jk. These
            // are the two action buttons the activity reconfigures for each order status.
            target.tvOrderState2Jk = finder.findRequiredViewAsType(source, R.id.tv_order_state_2, "field 'tvOrderState2Jk'", TextView.class);
            target.tvOrderState3Jk = finder.findRequiredViewAsType(source, R.id.tv_order_state_3, "field 'tvOrderState3Jk'", TextView.class);
            target.llOrderState = finder.findRequiredViewAsType(source, R.id.ll_order_state, "field 'llOrderState'", LinearLayout.class);
            target.tvYouhui = finder.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
            target.rlYouhui = finder.findRequiredViewAsType(source, R.id.rl_youhui, "field 'rlYouhui'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call to unbind finds target already null and throws, instead of quietly
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvOrderStatus = null;
            target.tvTime01 = null;
            target.rlIncome = null;
            target.tvYdTime = null;
            target.tvYdNumber = null;
            target.tvYdType = null;
            target.imgLine014 = null;
            target.tvYdBianhao1 = null;
            target.tvMaijia = null;
            target.tvCreateTime1 = null;
            target.tvFukuanTime = null;
            target.tvQuerenTime = null;
            target.tvFahuoTime = null;
            target.tvWanchengTime = null;
            target.tvGuanbiTime = null;
            target.tvLiuyan = null;
            target.tvBeizhu = null;
            target.ivBeizhu = null;
            target.llOrderInfo = null;
            target.rlSp1 = null;
            target.textView3 = null;
            target.tvCreateTime = null;
            target.tvYunfei = null;
            target.rlYunfei = null;
            target.tvShangmenfeiCount = null;
            target.tvShangmenfei = null;
            target.rlShangmenfei = null;
            target.tvShifu = null;
            target.llData12 = null;
            target.lvgoods = null;
            target.llData13 = null;
            target.orderViewLine1 = null;
            target.tvContact = null;
            target.tvOrderState2Jk = null;
            target.tvOrderState3Jk = null;
            target.llOrderState = null;
            target.tvYouhui = null;
            target.rlYouhui = null;

            // Dropping the reference releases the activity and arms the guard above for any later
            // call.
            this.target = null;
        }
    }
}

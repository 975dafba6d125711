/*
 * Looks up the fourteen row views of a ProductManageAdapter.ViewHolder by resource id and stores
 * them in its fields, then clears those fields again on unbind. bind hands the work to
 * InnerUnbinder. Its constructor does every lookup, and its unbind nulls the same fields and then
 * drops its own reference to the holder, so each unbinder can be unbound only once.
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

public class ProductManageAdapter$ViewHolder$$ViewBinder<T extends ProductManageAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned unbinder keeps the target, which is how unbind later reaches the same
        // holder whose fields were filled here.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProductManageAdapter.ViewHolder> implements Unbinder {
        protected T target;

        /**
         * Every lookup runs eagerly in this constructor. findRequiredViewAsType throws, naming the
         * quoted field, if an id is absent from the source view or the view found is not of the
         * requested class. So whatever view is passed as source must contain every id below with a
         * matching view type.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ivJingzuo = finder.findRequiredViewAsType(source, R.id.iv_jingzuo, "field 'ivJingzuo'", ImageView.class);
            target.ivJingzuoShenghe = finder.findRequiredViewAsType(source, R.id.iv_jingzuo_shenghe, "field 'ivJingzuoShenghe'", ImageView.class);
            target.tvJiangzuoName = finder.findRequiredViewAsType(source, R.id.tv_jiangzuo_name, "field 'tvJiangzuoName'", TextView.class);
            target.tvPrice01 = finder.findRequiredViewAsType(source, R.id.tv_price01, "field 'tvPrice01'", TextView.class);
            target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
            target.llPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
            target.tvJiangzuoShouchu = finder.findRequiredViewAsType(source, R.id.tv_jiangzuo_shouchu, "field 'tvJiangzuoShouchu'", TextView.class);
            target.tvJiangzuoKucun = finder.findRequiredViewAsType(source, R.id.tv_jiangzuo_kucun, "field 'tvJiangzuoKucun'", TextView.class);
            target.ivJiangzuoIsqitian = finder.findRequiredViewAsType(source, R.id.iv_jiangzuo_isqitian, "field 'ivJiangzuoIsqitian'", ImageView.class);
            target.rlJiangzuoShuxin = finder.findRequiredViewAsType(source, R.id.rl_jiangzuo_shuxin, "field 'rlJiangzuoShuxin'", RelativeLayout.class);
            target.tvJiangzuoState1 = finder.findRequiredViewAsType(source, R.id.tv_jiangzuo_state1, "field 'tvJiangzuoState1'", TextView.class);
            target.tvJiangzuoState2 = finder.findRequiredViewAsType(source, R.id.tv_jiangzuo_state2, "field 'tvJiangzuoState2'", TextView.class);
            target.tvJiangzuoState3 = finder.findRequiredViewAsType(source, R.id.tv_jiangzuo_state3, "field 'tvJiangzuoState3'", TextView.class);
            target.llZuopinItem = finder.findRequiredViewAsType(source, R.id.ll_zuopin_item, "field 'llZuopinItem'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so callers must unbind at most
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivJingzuo = null;
            target.ivJingzuoShenghe = null;
            target.tvJiangzuoName = null;
            target.tvPrice01 = null;
            target.tvPrice = null;
            target.llPrice = null;
            target.tvJiangzuoShouchu = null;
            target.tvJiangzuoKucun = null;
            target.ivJiangzuoIsqitian = null;
            target.rlJiangzuoShuxin = null;
            target.tvJiangzuoState1 = null;
            target.tvJiangzuoState2 = null;
            target.tvJiangzuoState3 = null;
            target.llZuopinItem = null;

            // The reference is dropped last. That makes the null check above fire on a repeated
            // call, and it stops this unbinder from keeping the holder reachable.
            this.target = null;
        }
    }
}

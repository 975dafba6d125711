/*
 * Binds the activity's eight view fields to views looked up by id in the given source, and clears
 * them again on unbind. bind creates an InnerUnbinder whose constructor does every lookup at once.
 * Each lookup is required, so a missing id or a view of the wrong type stops binding, and the
 * quoted field name appears in the error.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyverio.artisan.R;

public class MTransaction_Statistics_Activity$$ViewBinder<T extends MTransaction_Statistics_Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MTransaction_Statistics_Activity> implements Unbinder {
        protected T target;

        /**
         * Runs during ButterKnife.bind in loadLayout, so each id must exist in the layout inflated
         * just before.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.imgBanck01 = finder.findRequiredViewAsType(source, R.id.img_banck01, "field 'imgBanck01'", ImageView.class);
            target.tvKetixian = finder.findRequiredViewAsType(source, R.id.tv_ketixian, "field 'tvKetixian'", TextView.class);
            target.tvJiesuan = finder.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
            target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
            target.txtTranType = finder.findRequiredViewAsType(source, R.id.txt_tran_type, "field 'txtTranType'", TextView.class);
            target.txtTranTime = finder.findRequiredViewAsType(source, R.id.txt_tran_time, "field 'txtTranTime'", TextView.class);
            target.mPullRefreshListView = finder.findRequiredViewAsType(source, R.id.zListView, "field 'mPullRefreshListView'", PullToRefreshListView.class);
            target.rl_choice_time = finder.findRequiredViewAsType(source, R.id.rl_choice_time, "field 'rl_choice_time'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already null and throws, so each unbinder can be
            // released only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imgBanck01 = null;
            target.tvKetixian = null;
            target.tvJiesuan = null;
            target.tvOrderNum = null;
            target.txtTranType = null;
            target.txtTranTime = null;
            target.mPullRefreshListView = null;
            target.rl_choice_time = null;

            // Dropping the reference lets the activity be collected and marks this unbinder as
            // used.
            this.target = null;
        }
    }
}

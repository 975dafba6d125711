/*
 * Binds and clears the six annotated views of MArtisan_Live_Detail_Activity for ButterKnife. bind
 * creates an InnerUnbinder whose constructor looks up each view by id, casts it and stores it on
 * the target. unbind later nulls those same fields. The unbinder keeps the target so that it can
 * clear it exactly once.
 */
package com.cyverio.artisan.ui.artisan;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.RoundImageView;

public class MArtisan_Live_Detail_Activity$$ViewBinder<T extends MArtisan_Live_Detail_Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens inside the unbinder's constructor, so the returned object is already
        // able to undo it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MArtisan_Live_Detail_Activity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when an id is missing or its view has another type, and
            // the quoted field name goes into that error message.
            target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", RoundImageView.class);
            target.txtArtName = finder.findRequiredViewAsType(source, R.id.txt_art_name, "field 'txtArtName'", TextView.class);
            target.tvGuanzhu01 = finder.findRequiredViewAsType(source, R.id.tv_guanzhu01, "field 'tvGuanzhu01'", TextView.class);
            target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvDesDetail = finder.findRequiredViewAsType(source, R.id.tv_des_detail, "field 'tvDesDetail'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws, rather than quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivMyIcon01 = null;
            target.txtArtName = null;
            target.tvGuanzhu01 = null;
            target.tvStartTime = null;
            target.tvTitle = null;
            target.tvDesDetail = null;

            // Dropping the reference marks this unbinder as used and lets go of the activity.
            this.target = null;
        }
    }
}

/*
 * Generated ButterKnife binder for QiaoJiangPingjiaAdapter.ViewHolder. When bind is called, it
 * looks up each annotated view by id and stores it in the holder's fields. The returned unbinder
 * later clears those fields so the holder no longer refers to its views. bind must run before the
 * fields are read, and unbind may run only once.
 */
package com.cyverio.artisan.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyGridView1;
import com.cyverio.artisan.view.RoundImageView;

public class QiaoJiangPingjiaAdapter$ViewHolder$$ViewBinder <T extends QiaoJiangPingjiaAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The lookups happen in the InnerUnbinder constructor, so returning it both binds the
        // views and gives the caller the handle that undoes the binding.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends QiaoJiangPingjiaAdapter.ViewHolder> implements Unbinder {
        protected T target;

        /**
         * Keeps the target so that unbind can clear the same holder it filled.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails with an exception that names the field if the id is
            // missing from the inflated layout or the view is not of the given class, so a layout
            // change surfaces here at bind time.
            target.rivDetailIcon = finder.findRequiredViewAsType(source, R.id.riv_detail_icon, "field \'rivDetailIcon\'", RoundImageView.class);
            target.tvNenggongName = finder.findRequiredViewAsType(source, R.id.tv_nenggong_name, "field \'tvNenggongName\'", TextView.class);
            target.tvNenggongTime = finder.findRequiredViewAsType(source, R.id.tv_nenggong_time, "field \'tvNenggongTime\'", TextView.class);
            target.tvNenggongPingjiaContent = finder.findRequiredViewAsType(source, R.id.tv_nenggong_pingjia_content, "field \'tvNenggongPingjiaContent\'", TextView.class);
            target.tvNenggongYigoumai = finder.findRequiredViewAsType(source, R.id.tv_nenggong_yigoumai, "field \'tvNenggongYigoumai\'", TextView.class);
            target.llNenggongContent = finder.findRequiredViewAsType(source, R.id.ll_nenggong_content, "field \'llNenggongContent\'", LinearLayout.class);
            target.nglImages = finder.findRequiredViewAsType(source, R.id.ngl_images, "field \'nglImages\'", MyGridView1.class);
            target.rlHuifuItem = finder.findRequiredViewAsType(source, R.id.rl_huifu_item, "field \'rlHuifuItem\'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target means unbind already ran; a second call fails fast instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rivDetailIcon = null;
            target.tvNenggongName = null;
            target.tvNenggongTime = null;
            target.tvNenggongPingjiaContent = null;
            target.tvNenggongYigoumai = null;
            target.llNenggongContent = null;
            target.nglImages = null;
            target.rlHuifuItem = null;

            // Dropping the target reference is what makes any later unbind call throw.
            this.target = null;
        }
    }
}

/*
 * Wires the views of a ProductManageActivity into the activity's fields and routes clicks on three
 * of them to its onViewClicked method, then undoes all of this on request. bind passes the work to
 * InnerUnbinder, whose constructor does every lookup at once. The returned Unbinder keeps the
 * three clickable views so that unbind can detach their listeners and null the activity's fields
 * in one pass.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.NoScrollViewPager;

public class ProductManageActivity$$ViewBinder<T extends ProductManageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The constructor does all lookups at once, so the layout must already be set on the
        // target when bind is called. The returned object is the only handle for undoing these
        // bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProductManageActivity> implements Unbinder {
        /**
         * Set to null at the end of unbind, so a null value means the bindings are already
         * cleared.
         */
        protected T target;

        /**
         * These three views are kept only so unbind can remove their click listeners. The
         * activity's own fields are nulled separately.
         */
        private View ivTitlebarLeftView;
        private View rlTab1TextView;
        private View rlTab2TextView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A required lookup throws if the id is missing from the layout, so every id used here
            // must be present.
            view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
            target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
            ivTitlebarLeftView = view;
            // A debounced listener drops rapid repeat clicks. It forwards the clicked view, so
            // onViewClicked can switch on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.onViewClicked(p);
                }
            });
            // Views without click handling are found and cast in one call. A view whose class
            // differs from the one given fails here rather than at first use.
            target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
            target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
            target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
            target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
            target.txtTabText01 = finder.findRequiredViewAsType(source, R.id.txt_tab_text01, "field 'txtTabText01'", TextView.class);
            target.imgTabLines01 = finder.findRequiredViewAsType(source, R.id.img_tab_lines01, "field 'imgTabLines01'", ImageView.class);
            view = finder.findRequiredView(source, R.id.rl_tab1_text, "field 'rlTab1Text' and method 'onViewClicked'");
            target.rlTab1Text = finder.castView(view, R.id.rl_tab1_text, "field 'rlTab1Text'");
            rlTab1TextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.onViewClicked(p);
                }
            });
            target.txtTabText02 = finder.findRequiredViewAsType(source, R.id.txt_tab_text02, "field 'txtTabText02'", TextView.class);
            target.imgTabLines02 = finder.findRequiredViewAsType(source, R.id.img_tab_lines02, "field 'imgTabLines02'", ImageView.class);
            view = finder.findRequiredView(source, R.id.rl_tab2_text, "field 'rlTab2Text' and method 'onViewClicked'");
            target.rlTab2Text = finder.castView(view, R.id.rl_tab2_text, "field 'rlTab2Text'");
            rlTab2TextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.onViewClicked(p);
                }
            });
            target.vpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call to unbind ends here, because the first call nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivTitlebarLeft = null;
            target.tvTitleName = null;
            target.tvTitlebarRight = null;
            target.ivTitlebarRight = null;
            target.rlBaseRoot = null;
            target.txtTabText01 = null;
            target.imgTabLines01 = null;
            target.rlTab1Text = null;
            target.txtTabText02 = null;
            target.imgTabLines02 = null;
            target.rlTab2Text = null;
            target.vpContent = null;

            // Clearing the listeners stops the views from holding the activity through the
            // anonymous listener classes.
            ivTitlebarLeftView.setOnClickListener(null);
            ivTitlebarLeftView = null;
            rlTab1TextView.setOnClickListener(null);
            rlTab1TextView = null;
            rlTab2TextView.setOnClickListener(null);
            rlTab2TextView = null;

            this.target = null;
        }
    }
}

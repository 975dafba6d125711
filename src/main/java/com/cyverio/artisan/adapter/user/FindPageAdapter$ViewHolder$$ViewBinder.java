/*
 * Wires the view fields of a FindPageAdapter.ViewHolder to views found by resource id, and later
 * clears them. bind hands the work to an InnerUnbinder, whose constructor does every lookup at
 * once through Finder.findRequiredViewAsType, passing the id, a description naming the field and
 * the class the view must have. unbind sets the same 26 fields to null in the same order, then
 * drops its own reference to the holder. A second unbind on the same unbinder throws
 * IllegalStateException.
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
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.view.MyGridView1;

/**
 * The type bound lets this binder write the holder's package-private fields directly; it compiles
 * only because it sits in the same package as FindPageAdapter.
 */
public class FindPageAdapter$ViewHolder$$ViewBinder<T extends FindPageAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each call makes a new unbinder that holds its own target, and all lookups run inside
        // that constructor before this returns.
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FindPageAdapter.ViewHolder> implements Unbinder {
        /**
         * Holds a value from construction until unbind; null afterwards is the marker the guard in
         * unbind checks.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup needs the id to resolve to a view in source of the given class; the
            // quoted description only names the field in the exception the Finder raises when that
            // fails.
            target.civFindPhoto = finder.findRequiredViewAsType(source, R.id.civ_find_photo, "field 'civFindPhoto'", CircleImageView.class);
            target.tvFindTitle = finder.findRequiredViewAsType(source, R.id.tv_find_title, "field 'tvFindTitle'", TextView.class);
            target.tvFindDesc = finder.findRequiredViewAsType(source, R.id.tv_find_desc, "field 'tvFindDesc'", TextView.class);
            target.tvFindGuanzhu = finder.findRequiredViewAsType(source, R.id.tv_find_guanzhu, "field 'tvFindGuanzhu'", TextView.class);
            target.tvFindDongtaiContent = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_content, "field 'tvFindDongtaiContent'", TextView.class);
            // The layout's view with this id must be a MyGridView1, not just any grid, or the
            // required typed lookup fails.
            target.mgvFindDongtaiIcons = finder.findRequiredViewAsType(source, R.id.mgv_find_dongtai_icons, "field 'mgvFindDongtaiIcons'", MyGridView1.class);
            target.tvFindDongtaiLiulan = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_liulan, "field 'tvFindDongtaiLiulan'", TextView.class);
            target.tvFindDongtaiPinglun = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_pinglun, "field 'tvFindDongtaiPinglun'", TextView.class);
            target.tvFindDongtaiZan = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_zan, "field 'tvFindDongtaiZan'", TextView.class);
            target.tvFindDongtaiTime = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_time, "field 'tvFindDongtaiTime'", TextView.class);
            target.llFindDongtai = finder.findRequiredViewAsType(source, R.id.ll_find_dongtai, "field 'llFindDongtai'", LinearLayout.class);
            target.ivFindWenzhangIcon = finder.findRequiredViewAsType(source, R.id.iv_find_wenzhang_icon, "field 'ivFindWenzhangIcon'", ImageView.class);
            target.tvFindWenzhangContent = finder.findRequiredViewAsType(source, R.id.tv_find_wenzhang_content, "field 'tvFindWenzhangContent'", TextView.class);
            target.tvFindWenzhangYuanchuang = finder.findRequiredViewAsType(source, R.id.tv_find_wenzhang_yuanchuang, "field 'tvFindWenzhangYuanchuang'", TextView.class);
            target.tvFindWenzhangLiulan = finder.findRequiredViewAsType(source, R.id.tv_find_wenzhang_liulan, "field 'tvFindWenzhangLiulan'", TextView.class);
            target.tvFindWenzhangTime = finder.findRequiredViewAsType(source, R.id.tv_find_wenzhang_time, "field 'tvFindWenzhangTime'", TextView.class);
            target.llFindWenzhang = finder.findRequiredViewAsType(source, R.id.ll_find_wenzhang, "field 'llFindWenzhang'", LinearLayout.class);
            // The description string uses the field name exactly as declared, underscores
            // included, so a rename of the field must also change it here and at the matching null
            // assignment.
            target.rl_content_area = finder.findRequiredViewAsType(source, R.id.rl_content_area, "field 'rl_content_area'", RelativeLayout.class);
            target.llFindDongtaiVideo = finder.findRequiredViewAsType(source, R.id.ll_find_dongtai_video, "field 'llFindDongtaiVideo'", LinearLayout.class);
            target.tvFindDongtaiVideoContent = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_video_content, "field 'tvFindDongtaiVideoContent'", TextView.class);
            target.ivFindDongtaiVideo = finder.findRequiredViewAsType(source, R.id.iv_find_dongtai_video, "field 'ivFindDongtaiVideo'", ImageView.class);
            target.tvFindDongtaiVideoLiulan = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_video_liulan, "field 'tvFindDongtaiVideoLiulan'", TextView.class);
            target.tvFindDongtaiVideoPinglun = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_video_pinglun, "field 'tvFindDongtaiVideoPinglun'", TextView.class);
            target.tvFindDongtaiVideoZan = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_video_zan, "field 'tvFindDongtaiVideoZan'", TextView.class);
            target.tvFindDongtaiVideoTime = finder.findRequiredViewAsType(source, R.id.tv_find_dongtai_video_time, "field 'tvFindDongtaiVideoTime'", TextView.class);
            target.rlFindDongtaiVideo = finder.findRequiredViewAsType(source, R.id.rl_find_dongtai_video, "field 'rlFindDongtaiVideo'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            // Reads the field into a local once so the null check and all the clears below act on
            // the same reference.
            T target = this.target;
            // Guards against clearing twice: after one unbind the field is null, so the next call
            // fails here before touching any view field.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.civFindPhoto = null;
            target.tvFindTitle = null;
            target.tvFindDesc = null;
            target.tvFindGuanzhu = null;
            target.tvFindDongtaiContent = null;
            target.mgvFindDongtaiIcons = null;
            target.tvFindDongtaiLiulan = null;
            target.tvFindDongtaiPinglun = null;
            target.tvFindDongtaiZan = null;
            target.tvFindDongtaiTime = null;
            target.llFindDongtai = null;
            target.ivFindWenzhangIcon = null;
            target.tvFindWenzhangContent = null;
            target.tvFindWenzhangYuanchuang = null;
            target.tvFindWenzhangLiulan = null;
            target.tvFindWenzhangTime = null;
            target.llFindWenzhang = null;
            target.rl_content_area = null;
            target.llFindDongtaiVideo = null;
            target.tvFindDongtaiVideoContent = null;
            target.ivFindDongtaiVideo = null;
            target.tvFindDongtaiVideoLiulan = null;
            target.tvFindDongtaiVideoPinglun = null;
            target.tvFindDongtaiVideoZan = null;
            target.tvFindDongtaiVideoTime = null;
            target.rlFindDongtaiVideo = null;

            // Cleared last, after the holder's fields, so an exception can only come from the
            // guard and a repeated unbind is detected.
            this.target = null;
        }
    }
}

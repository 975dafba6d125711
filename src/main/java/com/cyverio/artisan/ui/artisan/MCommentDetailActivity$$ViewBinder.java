/*
 * Binds the views of MCommentDetailActivity with ButterKnife and wires its back button. The
 * InnerUnbinder constructor finds each view by id in source, assigns it to the target field and
 * routes clicks on iv_titlebar_left to target.onClick. Its unbind clears every field and removes
 * that click listener. The back button's view is kept in a field of its own because unbind has to
 * reach it after target.ivTitlebarLeft is already null.
 */
package com.cyverio.artisan.ui.artisan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.nim.widget.CircleImageView;

public class MCommentDetailActivity$$ViewBinder<T extends com.cyverio.artisan.ui.artisan.MCommentDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding until unbind, and a null target is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends com.cyverio.artisan.ui.artisan.MCommentDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivTitlebarLeft so that unbind can still remove the listener after the
     * target fields are cleared.
     */
    private View ivTitlebarLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Found once as a plain View and then cast to the field's type, so the same view fills the
      // field and receives the listener. The description names both the field and the method for
      // the error raised if the view is missing.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onClick'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      ivTitlebarLeftView = view;
      // ButterKnife's debouncing wrapper passes the clicked view on to target.onClick, which
      // switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
      target.rivDetailIcon = finder.findRequiredViewAsType(source, R.id.riv_detail_icon, "field 'rivDetailIcon'", CircleImageView.class);
      target.tvDetailUser = finder.findRequiredViewAsType(source, R.id.tv_detail_user, "field 'tvDetailUser'", TextView.class);
      target.tvDetailTime = finder.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
      target.tvDetailContent = finder.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
      target.rvDetailIcon = finder.findRequiredViewAsType(source, R.id.rv_detail_icon, "field 'rvDetailIcon'", RecyclerView.class);
      // viewChildline is declared as a plain View, so this lookup needs no type.
      target.viewChildline = finder.findRequiredView(source, R.id.view_childline, "field 'viewChildline'");
      target.ivAdapterListPic = finder.findRequiredViewAsType(source, R.id.iv_adapter_list_pic, "field 'ivAdapterListPic'", ImageView.class);
      target.tvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.rlNoEdtor = finder.findRequiredViewAsType(source, R.id.rl_no_edtor, "field 'rlNoEdtor'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;
      target.rivDetailIcon = null;
      target.tvDetailUser = null;
      target.tvDetailTime = null;
      target.tvDetailContent = null;
      target.rvDetailIcon = null;
      target.viewChildline = null;
      target.ivAdapterListPic = null;
      target.tvIntro = null;
      target.tvPrice = null;
      target.rlNoEdtor = null;

      // Drops the listener, which holds the final target captured in the constructor.
      ivTitlebarLeftView.setOnClickListener(null);
      ivTitlebarLeftView = null;

      this.target = null;
    }
  }
}

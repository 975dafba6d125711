/*
 * Binds the detail screen's layout views into the fields of JKZManageDetailActivity and later
 * releases them. bind creates an InnerUnbinder, and its constructor looks up each view by resource
 * id and assigns it to the matching field on the target. For seven clickable views the constructor
 * also attaches a debouncing listener that forwards to target.onClick. The unbinder keeps the
 * target and those seven views so that unbind can null every field, detach the listeners and mark
 * itself cleared, which means unbind may run only once per bind.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyverio.artisan.R;
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.view.MyGridView1;
import com.cyverio.artisan.view.MyRecyclerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * ButterKnife uses this entry point for this activity type. All the work happens in the
 * InnerUnbinder constructor, so binding is complete before bind returns.
 */
public class JKZManageDetailActivity$$ViewBinder<T extends com.cyverio.artisan.ui.artisan.JKZManageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.cyverio.artisan.ui.artisan.JKZManageDetailActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null target is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each of the xxxView fields holds one of the clickable views only so that unbind can remove
     * the click listener that captures the target; the non-clickable views need no such field.
     */
    private View ivTitlebarLeftView;

    private View tvDetailStateView;

    private View ivDetailDianzanView;

    private View ivDetailPinglunView;

    private View ivDetailShareView;

    private View etPinglunView;

    private View tvHuifuView;

    /**
     * Every lookup is a required one. ButterKnife's Finder throws an IllegalStateException naming
     * the quoted field when an id is missing from source, so the layout must contain all
     * twenty-one ids. Otherwise binding stops partway, and the fields assigned before the failure
     * stay set.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views are fetched untyped first so that the same instance can be cast into the
      // field and also receive a listener. castView casts to the field's type and reports the
      // quoted description if the cast fails.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onClick'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      ivTitlebarLeftView = view;
      // DebouncingOnClickListener drops a click that arrives before its re-enable step has run
      // after the previous click, so a quick double tap reaches target.onClick once. p0 is the
      // tapped view, and onClick switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // For non-clickable views, one call looks up the view and checks it against the given class.
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
      target.rivDetailIcon = finder.findRequiredViewAsType(source, R.id.riv_detail_icon, "field 'rivDetailIcon'", CircleImageView.class);
      target.tvDetailUser = finder.findRequiredViewAsType(source, R.id.tv_detail_user, "field 'tvDetailUser'", TextView.class);
      target.tvDetailTime = finder.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
      // Same pattern as the title-bar button: the view is kept in tvDetailStateView so that unbind
      // can detach this listener.
      view = finder.findRequiredView(source, R.id.tv_detail_state, "field 'tvDetailState' and method 'onClick'");
      target.tvDetailState = finder.castView(view, R.id.tv_detail_state, "field 'tvDetailState'");
      tvDetailStateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvDetailContent = finder.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
      target.rvDetailIcon = finder.findRequiredViewAsType(source, R.id.rv_detail_icon, "field 'rvDetailIcon'", MyGridView1.class);
      target.tvDetailLook = finder.findRequiredViewAsType(source, R.id.tv_detail_look, "field 'tvDetailLook'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_detail_dianzan, "field 'ivDetailDianzan' and method 'onClick'");
      target.ivDetailDianzan = finder.castView(view, R.id.iv_detail_dianzan, "field 'ivDetailDianzan'");
      ivDetailDianzanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_detail_pinglun, "field 'ivDetailPinglun' and method 'onClick'");
      target.ivDetailPinglun = finder.castView(view, R.id.iv_detail_pinglun, "field 'ivDetailPinglun'");
      ivDetailPinglunView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_detail_share, "field 'ivDetailShare' and method 'onClick'");
      target.ivDetailShare = finder.castView(view, R.id.iv_detail_share, "field 'ivDetailShare'");
      ivDetailShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rvDetailPinglun = finder.findRequiredViewAsType(source, R.id.rv_detail_pinglun, "field 'rvDetailPinglun'", MyRecyclerView.class);
      target.svJkzDetail = finder.findRequiredViewAsType(source, R.id.sv_jkz_detail, "field 'svJkzDetail'", PullToRefreshScrollView.class);
      view = finder.findRequiredView(source, R.id.et_pinglun, "field 'etPinglun' and method 'onClick'");
      target.etPinglun = finder.castView(view, R.id.et_pinglun, "field 'etPinglun'");
      etPinglunView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_huifu, "field 'tvHuifu' and method 'onClick'");
      target.tvHuifu = finder.castView(view, R.id.tv_huifu, "field 'tvHuifu'");
      tvHuifuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The last two lookups are plain typed fields with no listener, so unbind only nulls them.
      target.LlDongtaiRoot = finder.findRequiredViewAsType(source, R.id.ll_dongtai_root, "field 'LlDongtaiRoot'", LinearLayout.class);
      target.jcVideo = finder.findRequiredViewAsType(source, R.id.jc_video, "field 'jcVideo'", JCVideoPlayerStandard.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, because target is cleared at the end of this method.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields lets the activity drop its view references after unbinding, so the
      // activity must not use these fields afterwards.
      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;
      target.rivDetailIcon = null;
      target.tvDetailUser = null;
      target.tvDetailTime = null;
      target.tvDetailState = null;
      target.tvDetailContent = null;
      target.rvDetailIcon = null;
      target.tvDetailLook = null;
      target.ivDetailDianzan = null;
      target.ivDetailPinglun = null;
      target.ivDetailShare = null;
      target.rvDetailPinglun = null;
      target.svJkzDetail = null;
      target.etPinglun = null;
      target.tvHuifu = null;
      target.LlDongtaiRoot = null;
      target.jcVideo = null;

      // The listeners are removed before the views are released because each anonymous listener
      // holds the target. Without this, a view would keep the activity reachable.
      ivTitlebarLeftView.setOnClickListener(null);
      ivTitlebarLeftView = null;
      tvDetailStateView.setOnClickListener(null);
      tvDetailStateView = null;
      ivDetailDianzanView.setOnClickListener(null);
      ivDetailDianzanView = null;
      ivDetailPinglunView.setOnClickListener(null);
      ivDetailPinglunView = null;
      ivDetailShareView.setOnClickListener(null);
      ivDetailShareView = null;
      etPinglunView.setOnClickListener(null);
      etPinglunView = null;
      tvHuifuView.setOnClickListener(null);
      tvHuifuView = null;

      // Clearing target last makes any further unbind call fail the guard above.
      this.target = null;
    }
  }
}

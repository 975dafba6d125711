/*
 * Binds the views of ServerDetailActivity's layout into the activity's fields and routes four of
 * them to its onViewClicked handler. bind returns an InnerUnbinder whose constructor does all the
 * lookups through the Finder against source, so the layout must already be in place when bind
 * runs. The unbinder keeps its own references to the four clickable views. unbind nulls the
 * target's fields, detaches those click listeners and clears target, so it works only once.
 */
package com.cyverio.artisan.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bleu.widget.slidedetails.SlideDetailsLayout;

import com.cyverio.artisan.R;

public class ServerDetailActivity$$ViewBinder<T extends ServerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for releasing these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus the clickable views, and undoes the binding in unbind.
   */
  protected static class InnerUnbinder<T extends ServerDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards means the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's field because unbind clears the target fields first and still
     * needs this view afterwards to remove its listener; the same applies to the other three View
     * fields.
     */
    private View ivTitlebarLeftView;

    private View tvZixunView;

    private View llGoodDetailCollectView;

    private View tvGoodDetailBuyView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the click method, so the error raised for a
      // missing id says what depends on that view.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
      // castView converts the raw View to the field's declared type, which the compiler infers
      // from the assignment.
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      ivTitlebarLeftView = view;
      // DebouncingOnClickListener drops a click arriving before the previous one has been handled.
      // onViewClicked also applies its own isNotFastDoubleClick check.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that have no click handler are fetched and cast in one call, and no local reference
      // is kept for them.
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
      target.slidedetailsFront = finder.findRequiredViewAsType(source, R.id.slidedetails_front, "field 'slidedetailsFront'", FrameLayout.class);
      // The behind panel is a WebView; the activity sets it up in initView.
      target.slidedetailsBehind = finder.findRequiredViewAsType(source, R.id.slidedetails_behind, "field 'slidedetailsBehind'", WebView.class);
      target.mSlideDetailsLayout = finder.findRequiredViewAsType(source, R.id.slidedetails, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
      // Same pattern as the back icon: look up the view, store it, keep a reference, and forward
      // clicks to onViewClicked.
      view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
      target.tvZixun = finder.castView(view, R.id.tv_zixun, "field 'tvZixun'");
      tvZixunView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These two icons form a pair, and the activity shows one and hides the other to reflect the
      // follow state.
      target.ivGoodDetaiCollectUnselect = finder.findRequiredViewAsType(source, R.id.iv_good_detai_collect_unselect, "field 'ivGoodDetaiCollectUnselect'", ImageView.class);
      target.ivGoodDetaiCollectSelect = finder.findRequiredViewAsType(source, R.id.iv_good_detai_collect_select, "field 'ivGoodDetaiCollectSelect'", ImageView.class);
      target.tvShoucang = finder.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect' and method 'onViewClicked'");
      target.llGoodDetailCollect = finder.castView(view, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect'");
      llGoodDetailCollectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy' and method 'onViewClicked'");
      target.tvGoodDetailBuy = finder.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'");
      tvGoodDetailBuyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llGoodDetailBottom = finder.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or unbind after a failed constructor, reaches this guard and throws
      // instead of touching fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling the fields drops the activity's references to the view tree so that the views can
      // be collected with it.
      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;
      target.slidedetailsFront = null;
      target.slidedetailsBehind = null;
      target.mSlideDetailsLayout = null;
      target.tvZixun = null;
      target.ivGoodDetaiCollectUnselect = null;
      target.ivGoodDetaiCollectSelect = null;
      target.tvShoucang = null;
      target.llGoodDetailCollect = null;
      target.tvGoodDetailBuy = null;
      target.llGoodDetailBottom = null;

      // Each anonymous listener captures target, so removing it breaks the link from the view back
      // to the activity.
      ivTitlebarLeftView.setOnClickListener(null);
      ivTitlebarLeftView = null;
      tvZixunView.setOnClickListener(null);
      tvZixunView = null;
      llGoodDetailCollectView.setOnClickListener(null);
      llGoodDetailCollectView = null;
      tvGoodDetailBuyView.setOnClickListener(null);
      tvGoodDetailBuyView = null;

      // Cleared last, so that any later call to unbind hits the guard above.
      this.target = null;
    }
  }
}

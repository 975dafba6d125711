/*
 * Binds ProductionDetailActivity's views and clicks. bind returns an InnerUnbinder, and its
 * constructor does all the work at once. For each required view it looks the view up in source by
 * id, casts it and assigns it to the matching field on the target. For five of those views it also
 * installs a listener that forwards clicks to target.onViewClicked. The unbinder keeps the target
 * and those five views so unbind can null all sixteen fields and detach each listener. unbind
 * works once per bind, and a second call throws IllegalStateException.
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

public class ProductionDetailActivity$$ViewBinder<T extends ProductionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen inside the constructor, so any required view absent from source fails
    // during bind, not on first use of the field.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus the clickable views, which is all unbind needs to undo the
   * binding.
   */
  protected static class InnerUnbinder<T extends ProductionDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The five view fields exist only so unbind can clear their click listeners; each is assigned
     * right after its view is looked up and before its listener is set.
     */
    private View view2131690619;

    private View view2131690439;

    private View view2131690440;

    private View view2131690444;

    private View view2131690445;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and is what Finder reports if the view is missing.
      target.slidedetailsFront = finder.findRequiredViewAsType(source, R.id.slidedetails_front, "field 'slidedetailsFront'", FrameLayout.class);
      target.slidedetailsBehind = finder.findRequiredViewAsType(source, R.id.slidedetails_behind, "field 'slidedetailsBehind'", WebView.class);
      target.mSlideDetailsLayout = finder.findRequiredViewAsType(source, R.id.slidedetails, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
      // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the
      // uncast View at hand for storing and for attaching the listener.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      view2131690619 = view;
      // DebouncingOnClickListener drops a click that follows another too closely. All five
      // listeners call the same onViewClicked, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
      target.tvZixun = finder.castView(view, R.id.tv_zixun, "field 'tvZixun'");
      view2131690439 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivGoodDetaiCollectUnselect = finder.findRequiredViewAsType(source, R.id.iv_good_detai_collect_unselect, "field 'ivGoodDetaiCollectUnselect'", ImageView.class);
      target.ivGoodDetaiCollectSelect = finder.findRequiredViewAsType(source, R.id.iv_good_detai_collect_select, "field 'ivGoodDetaiCollectSelect'", ImageView.class);
      target.tvShoucang = finder.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect' and method 'onViewClicked'");
      target.llGoodDetailCollect = finder.castView(view, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect'");
      view2131690440 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onViewClicked'");
      target.tvGoodDetailShopCart = finder.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'");
      view2131690444 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy' and method 'onViewClicked'");
      target.tvGoodDetailBuy = finder.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'");
      view2131690445 = view;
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
      // target is nulled only at the end of unbind, so this check turns a second unbind into an
      // exception instead of a NullPointerException partway through.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.slidedetailsFront = null;
      target.slidedetailsBehind = null;
      target.mSlideDetailsLayout = null;
      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;
      target.tvZixun = null;
      target.ivGoodDetaiCollectUnselect = null;
      target.ivGoodDetaiCollectSelect = null;
      target.tvShoucang = null;
      target.llGoodDetailCollect = null;
      target.tvGoodDetailShopCart = null;
      target.tvGoodDetailBuy = null;
      target.llGoodDetailBottom = null;

      // Detaching the listeners stops the views from holding the anonymous listeners, which hold
      // the target.
      view2131690619.setOnClickListener(null);
      view2131690619 = null;
      view2131690439.setOnClickListener(null);
      view2131690439 = null;
      view2131690440.setOnClickListener(null);
      view2131690440 = null;
      view2131690444.setOnClickListener(null);
      view2131690444 = null;
      view2131690445.setOnClickListener(null);
      view2131690445 = null;

      // Clearing target last both drops the reference and marks this unbinder as used for the
      // guard above.
      this.target = null;
    }
  }
}

/*
 * bind hands all the work to an InnerUnbinder, whose constructor looks up every view at once,
 * stores each on the activity and keeps a second reference to the clickable ones. That unbinder is
 * the only handle for undoing the binding. Its unbind nulls all nineteen activity fields, detaches
 * the eleven listeners and then clears its own target, so it can run once. If any required lookup
 * throws, the constructor stops there and no unbinder is returned.
 */
package com.cyverio.artisan.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyverio.artisan.R;

/**
 * Binds the home page's view fields by id and sends the taps of the eleven clickable views to
 * onViewClicked. Every lookup is required, so a layout missing any of these ids fails during
 * binding.
 */
public class NewHomeTabActivity$$ViewBinder<T extends NewHomeTabActivity> implements ViewBinder<T> {
  /**
   * Builds the binding right away; source is the object the Finder searches for each id.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * One instance per binding; it owns the references needed to reverse it.
   */
  protected static class InnerUnbinder<T extends NewHomeTabActivity> implements Unbinder {
    /**
     * Set from construction until unbind, then null; that null is what the guard in unbind checks.
     */
    protected T target;
    /**
     * References are kept only for views that received a listener, so unbind can reach them even
     * after the activity's fields are nulled.
     */
    private View relativeLayout1View;
    private View homeIvLiveView;
    private View homeIvSpecial01View;
    private View homeIvSpecial02View;
    private View homeTvTuijianMoreView;
    private View homeRlTuijianHuanyipiView;
    private View homeLlTuijianAllView;
    private View homeTvJiangzuoMoreView;
    private View homeLlJiangzuoHuanyipiView;
    private View homeLlJiangzuoAllView;
    private View homeIvShopcarView;

    /**
     * target is final so the anonymous listeners can capture it; they keep calling it until unbind
     * detaches them.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable lookup; it holds the raw view between the lookup, the cast and
      // the listener call.
      View view;
      // Each clickable view is kept so that unbind can detach its listener. The debouncing
      // listener ignores a second tap that arrives before the first has been handled.
      view = finder.findRequiredView(source, R.id.relativeLayout1, "field 'relativeLayout1' and method 'onViewClicked'");
      // castView converts to the field's declared type; the description strings go into the
      // exception thrown when an id is missing or the type does not match.
      target.relativeLayout1 = finder.castView(view, R.id.relativeLayout1, "field 'relativeLayout1'");
      relativeLayout1View = view;
      // A new listener per view; each one forwards to the same handler on target.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eleven listeners call the same method and pass the tapped view, so onViewClicked
          // tells them apart by the view's id.
          target.onViewClicked(p0);
        }
      });
      // Lookups do not depend on one another, so their order here is free; a missing id throws at
      // that point and leaves the fields set above in place.
      view = finder.findRequiredView(source, R.id.home_iv_shopcar, "field 'homeIvShopcar' and method 'onViewClicked'");
      target.homeIvShopcar = finder.castView(view, R.id.home_iv_shopcar, "field 'homeIvShopcar'");
      homeIvShopcarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are found and cast in one call and need no reference kept in
      // the unbinder.
      target.homeLlSearch = finder.findRequiredViewAsType(source, R.id.home_ll_search, "field 'homeLlSearch'", LinearLayout.class);
      // ConvenientBanner, and below it PullToRefreshScrollView and RecyclerView, are cast to those
      // library types, so the layout must declare those classes or subclasses of them.
      target.homeBanner = finder.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", ConvenientBanner.class);
      view = finder.findRequiredView(source, R.id.home_iv_live, "field 'homeIvLive' and method 'onViewClicked'");
      target.homeIvLive = finder.castView(view, R.id.home_iv_live, "field 'homeIvLive'");
      homeIvLiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_iv_special01, "field 'homeIvSpecial01' and method 'onViewClicked'");
      target.homeIvSpecial01 = finder.castView(view, R.id.home_iv_special01, "field 'homeIvSpecial01'");
      homeIvSpecial01View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_iv_special02, "field 'homeIvSpecial02' and method 'onViewClicked'");
      target.homeIvSpecial02 = finder.castView(view, R.id.home_iv_special02, "field 'homeIvSpecial02'");
      homeIvSpecial02View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_tv_tuijian_more, "field 'homeTvTuijianMore' and method 'onViewClicked'");
      target.homeTvTuijianMore = finder.castView(view, R.id.home_tv_tuijian_more, "field 'homeTvTuijianMore'");
      homeTvTuijianMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_rl_tuijian_huanyipi, "field 'homeRlTuijianHuanyipi' and method 'onViewClicked'");
      target.homeRlTuijianHuanyipi = finder.castView(view, R.id.home_rl_tuijian_huanyipi, "field 'homeRlTuijianHuanyipi'");
      homeRlTuijianHuanyipiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.homeLlTuijian = finder.findRequiredViewAsType(source, R.id.home_ll_tuijian, "field 'homeLlTuijian'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.home_ll_tuijian_all, "field 'homeLlTuijianAll' and method 'onViewClicked'");
      target.homeLlTuijianAll = finder.castView(view, R.id.home_ll_tuijian_all, "field 'homeLlTuijianAll'");
      homeLlTuijianAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_tv_jiangzuo_more, "field 'homeTvJiangzuoMore' and method 'onViewClicked'");
      target.homeTvJiangzuoMore = finder.castView(view, R.id.home_tv_jiangzuo_more, "field 'homeTvJiangzuoMore'");
      homeTvJiangzuoMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_ll_jiangzuo_huanyipi, "field 'homeLlJiangzuoHuanyipi' and method 'onViewClicked'");
      target.homeLlJiangzuoHuanyipi = finder.castView(view, R.id.home_ll_jiangzuo_huanyipi, "field 'homeLlJiangzuoHuanyipi'");
      homeLlJiangzuoHuanyipiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.homeLlJiangzuo = finder.findRequiredViewAsType(source, R.id.home_ll_jiangzuo, "field 'homeLlJiangzuo'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.home_ll_jiangzuo_all, "field 'homeLlJiangzuoAll' and method 'onViewClicked'");
      target.homeLlJiangzuoAll = finder.castView(view, R.id.home_ll_jiangzuo_all, "field 'homeLlJiangzuoAll'");
      homeLlJiangzuoAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mScrollViewHomepage = finder.findRequiredViewAsType(source, R.id.scrollview_homepage, "field 'mScrollViewHomepage'", PullToRefreshScrollView.class);
      target.rvHeaderFenlei = finder.findRequiredViewAsType(source, R.id.rv_header_fenlei, "field 'rvHeaderFenlei'", RecyclerView.class);
      target.llZhuanti = finder.findRequiredViewAsType(source, R.id.ll_zhuanti, "field 'llZhuanti'", LinearLayout.class);
      target.llTuijian01 = finder.findRequiredViewAsType(source, R.id.ll_tuijian01, "field 'llTuijian01'", LinearLayout.class);
    }

    /**
     * Must be called at most once; the activity's fields are nulled first, then the listeners,
     * then target.
     */
    @Override
    public void unbind() {
      // Read into a local so the check and all the clearing use the same reference.
      T target = this.target;
      // Unbinding works only once, because a second call throws once target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, activity code that reads these fields gets null, so view access must stop
      // before unbind.
      target.relativeLayout1 = null;
      target.homeIvShopcar = null;
      target.homeLlSearch = null;
      target.homeBanner = null;
      target.homeIvLive = null;
      target.homeIvSpecial01 = null;
      target.homeIvSpecial02 = null;
      target.homeTvTuijianMore = null;
      target.homeRlTuijianHuanyipi = null;
      target.homeLlTuijian = null;
      target.homeLlTuijianAll = null;
      target.homeTvJiangzuoMore = null;
      target.homeLlJiangzuoHuanyipi = null;
      target.homeLlJiangzuo = null;
      target.homeLlJiangzuoAll = null;
      target.mScrollViewHomepage = null;
      target.rvHeaderFenlei = null;
      target.llZhuanti = null;
      target.llTuijian01 = null;

      // Clearing the listeners stops the views from keeping the activity reachable after unbinding.
      relativeLayout1View.setOnClickListener(null);
      // Nulling the stored view as well drops this unbinder's own hold on it.
      relativeLayout1View = null;
      homeIvLiveView.setOnClickListener(null);
      homeIvLiveView = null;
      homeIvSpecial01View.setOnClickListener(null);
      homeIvSpecial01View = null;
      homeIvSpecial02View.setOnClickListener(null);
      homeIvSpecial02View = null;
      homeTvTuijianMoreView.setOnClickListener(null);
      homeTvTuijianMoreView = null;
      homeRlTuijianHuanyipiView.setOnClickListener(null);
      homeRlTuijianHuanyipiView = null;
      homeLlTuijianAllView.setOnClickListener(null);
      homeLlTuijianAllView = null;
      homeTvJiangzuoMoreView.setOnClickListener(null);
      homeTvJiangzuoMoreView = null;
      homeLlJiangzuoHuanyipiView.setOnClickListener(null);
      homeLlJiangzuoHuanyipiView = null;
      homeLlJiangzuoAllView.setOnClickListener(null);
      homeLlJiangzuoAllView = null;
      // homeIvShopcarView is released last here though it was bound second; the order does not
      // matter since each pair is independent.
      homeIvShopcarView.setOnClickListener(null);
      homeIvShopcarView = null;

      // Cleared last so that the guard above rejects any later call.
      this.target = null;
    }
  }
}

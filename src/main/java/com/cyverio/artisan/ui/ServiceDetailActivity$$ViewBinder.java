/*
 * Connects the views of a ServiceDetailActivity layout to the activity's fields and its single
 * click handler through ButterKnife. bind passes the target, the Finder and the view source to a
 * new InnerUnbinder. Its constructor looks up each view by id, casts it to the field's declared
 * type and stores it on the activity. Six of those views also get a debouncing click listener that
 * forwards to onViewClicked, and the binder keeps its own reference to each of them. unbind nulls
 * every bound field, clears those listeners and drops the target, so it can succeed only once.
 */
package com.cyverio.artisan.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hankkin.library.GradationScrollView;
import com.hankkin.library.ScrollViewContainer;
import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyGallery;
import com.cyverio.artisan.view.MyRecyclerView;
import com.cyverio.artisan.view.RoundImageView;

/**
 * This is the binder class that ButterKnife.bind resolves for ServiceDetailActivity. T is bounded
 * to that activity so the binder can write its package-private view fields directly.
 */
public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens inside the InnerUnbinder constructor, so the content view must already
    // be set on source when bind runs. loadLayout meets this by calling setContentView before
    // ButterKnife.bind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the six views that carry click listeners. unbind nulls the target's
   * fields before it clears the listeners, so it needs these separate references to reach the
   * views.
   */
  protected static class InnerUnbinder<T extends ServiceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivGoodDetaiBack so its listener can still be removed after that field
     * is nulled. The five view fields below follow the same rule for their own views.
     */
    private View ivGoodDetaiBackView;

    private View llGoodDetailCollectView;

    private View tvGoodDetailShopCartView;

    private View tvGoodDetailBuyView;

    private View tvZuopinPingjiaMoreView;

    private View tvZixunView;

    /**
     * Lookups run in declaration order. findRequiredViewAsType throws an IllegalStateException
     * that names the quoted field when the id is missing from the layout or the view is not of the
     * requested class. A layout change that drops or retypes one of these ids therefore makes
     * binding fail at once instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A scratch variable reused for each view that needs both a field and a listener. Each view
      // is cast, stored and wired before the next lookup overwrites it.
      View view;
      target.tvFangshi = finder.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tvFangshi'", TextView.class);
      target.tvHaoshi = finder.findRequiredViewAsType(source, R.id.tv_haoshi, "field 'tvHaoshi'", TextView.class);
      target.tvTiqianyuyue = finder.findRequiredViewAsType(source, R.id.tv_tiqianyuyue, "field 'tvTiqianyuyue'", TextView.class);
      target.llServiceTime = finder.findRequiredViewAsType(source, R.id.ll_service_time, "field 'llServiceTime'", LinearLayout.class);
      target.rlBuyNum = finder.findRequiredViewAsType(source, R.id.rl_buy_num, "field 'rlBuyNum'", RelativeLayout.class);
      target.btReduce = finder.findRequiredViewAsType(source, R.id.bt_reduce, "field 'btReduce'", Button.class);
      target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
      target.btAdd = finder.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
      target.tvShoucang = finder.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
      target.viewgalleryBanner = finder.findRequiredViewAsType(source, R.id.viewgallery_banner, "field 'viewgalleryBanner'", MyGallery.class);
      target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
      // ivAddPic is bound as a TextView to match its declared field type. The class passed here
      // must agree with the view in the layout, or the cast check throws.
      target.ivAddPic = finder.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", TextView.class);
      target.rlBanner = finder.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
      target.tvDshValue = finder.findRequiredViewAsType(source, R.id.tv_dsh_value, "field 'tvDshValue'", TextView.class);
      target.etJzTitle = finder.findRequiredViewAsType(source, R.id.et_jz_title, "field 'etJzTitle'", TextView.class);
      target.tvSaleNum = finder.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
      target.rlRecommendMore = finder.findRequiredViewAsType(source, R.id.rl_recommend_more, "field 'rlRecommendMore'", RelativeLayout.class);
      target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", RoundImageView.class);
      target.txtArtName = finder.findRequiredViewAsType(source, R.id.txt_art_name, "field 'txtArtName'", TextView.class);
      target.txtArtDes = finder.findRequiredViewAsType(source, R.id.txt_art_des, "field 'txtArtDes'", TextView.class);
      target.tvGoodDetailTuodong = finder.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", GradationScrollView.class);
      target.tvGoodDetailDaodi = finder.findRequiredViewAsType(source, R.id.tv_good_detail_daodi, "field 'tvGoodDetailDaodi'", TextView.class);
      target.svContainer = finder.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollViewContainer.class);
      // Clickable views use a two-step lookup. findRequiredView fetches the plain View so a
      // listener can be attached, and castView then converts it to the field's type. The
      // description names both the field and onViewClicked, so a missing id reports both uses.
      view = finder.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack' and method 'onViewClicked'");
      target.ivGoodDetaiBack = finder.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'");
      ivGoodDetaiBackView = view;
      // A second tap that arrives before ButterKnife re-enables clicks on its next posted task is
      // ignored. This holds across every listener of this kind, so a quick double tap on two of
      // these buttons triggers only the first.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view forwards to the same onViewClicked, which dispatches on the view
          // id. Adding a clickable id here therefore also needs a matching case there.
          target.onViewClicked(p0);
        }
      });
      target.tvGoodDetailTitleGood = finder.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodDetailTitleGood'", TextView.class);
      target.ivGoodDetaiShop = finder.findRequiredViewAsType(source, R.id.iv_good_detai_shop, "field 'ivGoodDetaiShop'", ImageView.class);
      target.ivGoodDetaiShare = finder.findRequiredViewAsType(source, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare'", ImageView.class);
      target.llGoodDetail = finder.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llGoodDetail'", RelativeLayout.class);
      target.ivGoodDetaiCollectUnselect = finder.findRequiredViewAsType(source, R.id.iv_good_detai_collect_unselect, "field 'ivGoodDetaiCollectUnselect'", ImageView.class);
      target.ivGoodDetaiCollectSelect = finder.findRequiredViewAsType(source, R.id.iv_good_detai_collect_select, "field 'ivGoodDetaiCollectSelect'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect' and method 'onViewClicked'");
      target.llGoodDetailCollect = finder.castView(view, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect'");
      llGoodDetailCollectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onViewClicked'");
      target.tvGoodDetailShopCart = finder.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'");
      tvGoodDetailShopCartView = view;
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
      target.llXiangqingTop = finder.findRequiredViewAsType(source, R.id.ll_xiangqing_top, "field 'llXiangqingTop'", RelativeLayout.class);
      target.wvGoodDetailContent = finder.findRequiredViewAsType(source, R.id.wv_good_detail_content, "field 'wvGoodDetailContent'", WebView.class);
      view = finder.findRequiredView(source, R.id.tv_zuopin_pingjia_more, "field 'tvZuopinPingjiaMore' and method 'onViewClicked'");
      target.tvZuopinPingjiaMore = finder.castView(view, R.id.tv_zuopin_pingjia_more, "field 'tvZuopinPingjiaMore'");
      tvZuopinPingjiaMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rvPingjiaList = finder.findRequiredViewAsType(source, R.id.rv_pingjia_list, "field 'rvPingjiaList'", MyRecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tv_zixun' and method 'onViewClicked'");
      target.tv_zixun = finder.castView(view, R.id.tv_zixun, "field 'tv_zixun'");
      tvZixunView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_enable_time = finder.findRequiredViewAsType(source, R.id.tv_enable_time, "field 'tv_enable_time'", TextView.class);
      target.tv_no_pingjia = finder.findRequiredViewAsType(source, R.id.tv_no_pingjia, "field 'tv_no_pingjia'", TextView.class);
      target.tv_nenggong_server = finder.findRequiredViewAsType(source, R.id.tv_nenggong_server, "field 'tv_nenggong_server'", TextView.class);
    }

    /**
     * Must be called at most once. The null check on target turns a repeated call into an
     * IllegalStateException with a clear message.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Releases every field the constructor assigned. Activity code that touches these views
      // after unbind, such as a network callback that arrives late, will see null.
      target.tvFangshi = null;
      target.tvHaoshi = null;
      target.tvTiqianyuyue = null;
      target.llServiceTime = null;
      target.rlBuyNum = null;
      target.btReduce = null;
      target.etNum = null;
      target.btAdd = null;
      target.tvShoucang = null;
      target.viewgalleryBanner = null;
      target.indicator = null;
      target.ivAddPic = null;
      target.rlBanner = null;
      target.tvDshValue = null;
      target.etJzTitle = null;
      target.tvSaleNum = null;
      target.rlRecommendMore = null;
      target.ivMyIcon01 = null;
      target.txtArtName = null;
      target.txtArtDes = null;
      target.tvGoodDetailTuodong = null;
      target.scrollview = null;
      target.tvGoodDetailDaodi = null;
      target.svContainer = null;
      target.ivGoodDetaiBack = null;
      target.tvGoodDetailTitleGood = null;
      target.ivGoodDetaiShop = null;
      target.ivGoodDetaiShare = null;
      target.llGoodDetail = null;
      target.ivGoodDetaiCollectUnselect = null;
      target.ivGoodDetaiCollectSelect = null;
      target.llGoodDetailCollect = null;
      target.tvGoodDetailShopCart = null;
      target.tvGoodDetailBuy = null;
      target.llGoodDetailBottom = null;
      target.llXiangqingTop = null;
      target.wvGoodDetailContent = null;
      target.tvZuopinPingjiaMore = null;
      target.rvPingjiaList = null;
      target.tv_zixun = null;
      target.tv_enable_time = null;
      target.tv_no_pingjia = null;
      target.tv_nenggong_server = null;

      // Listeners are removed through the binder's own references, because the matching target
      // fields were nulled above. Each reference is then dropped in turn.
      ivGoodDetaiBackView.setOnClickListener(null);
      ivGoodDetaiBackView = null;
      llGoodDetailCollectView.setOnClickListener(null);
      llGoodDetailCollectView = null;
      tvGoodDetailShopCartView.setOnClickListener(null);
      tvGoodDetailShopCartView = null;
      tvGoodDetailBuyView.setOnClickListener(null);
      tvGoodDetailBuyView = null;
      tvZuopinPingjiaMoreView.setOnClickListener(null);
      tvZuopinPingjiaMoreView = null;
      tvZixunView.setOnClickListener(null);
      tvZixunView = null;

      // Clearing target last is what makes the guard at the top reject a repeated unbind.
      this.target = null;
    }
  }
}

/*
 * Looks up every view that ZuoPingDetailActivity declares as a bound field in the given layout
 * source and stores each one in the matching field of the activity. Eight of those views also get
 * a click listener that sends the click to the activity's single onViewClicked method. Those eight
 * views are kept in fields on the unbinder. Later, unbind clears the activity's fields, removes
 * those listeners and marks the binding as finished. bind has to run once before unbind, and
 * unbind may run only once for each bind.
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
 * bind does no lookups itself. It hands everything to the InnerUnbinder constructor, and the
 * Unbinder it returns is the only way to undo the binding later.
 */
public class ZuoPingDetailActivity$$ViewBinder<T extends com.cyverio.artisan.ui.ZuoPingDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the activity and each view that was given a listener, because unbind needs them to
   * detach the listeners without searching the layout again.
   */
  protected static class InnerUnbinder<T extends com.cyverio.artisan.ui.ZuoPingDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs, then becomes null. unbind uses this null as its
     * marker that the binding is already cleared.
     */
    protected T target;

    /**
     * This field and the seven after it each hold one clickable view. The constructor assigns each
     * one right after the listener is attached, and unbind reads and clears it.
     */
    private View view2131690773;

    private View view2131690775;

    private View view2131690569;

    private View view2131690440;

    private View view2131690444;

    private View view2131690445;

    private View view2131690781;

    private View view2131690439;

    /**
     * The lookups are "required", so a view that is missing from the source, or has the wrong
     * type, throws during construction. The quoted description names the field in the error
     * message. If one lookup fails, the fields before it stay assigned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local variable is reused for each clickable view, so a single lookup serves the field,
      // the listener and the stored reference.
      View view;
      target.rlBuyNum = finder.findRequiredViewAsType(source, R.id.rl_buy_num, "field 'rlBuyNum'", RelativeLayout.class);
      target.tvShoucang = finder.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
      target.viewgalleryBanner = finder.findRequiredViewAsType(source, R.id.viewgallery_banner, "field 'viewgalleryBanner'", MyGallery.class);
      target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
      // The requested class must match the field type declared in the activity. Here that type is
      // TextView, even though the field name starts with "iv".
      target.ivAddPic = finder.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", TextView.class);
      target.rlBanner = finder.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
      target.tvDshValue = finder.findRequiredViewAsType(source, R.id.tv_dsh_value, "field 'tvDshValue'", TextView.class);
      // Bound as a TextView to match the activity's field declaration, even though the name starts
      // with "et".
      target.etJzTitle = finder.findRequiredViewAsType(source, R.id.et_jz_title, "field 'etJzTitle'", TextView.class);
      target.tvSaleNum = finder.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
      // A clickable view is found without a type first, then cast into the field. The same
      // instance then gets the listener and is stored so unbind can reach it.
      view = finder.findRequiredView(source, R.id.bt_reduce, "field 'btReduce' and method 'onViewClicked'");
      target.btReduce = finder.castView(view, R.id.bt_reduce, "field 'btReduce'");
      view2131690773 = view;
      // Uses the library's debouncing listener, so a rapid repeat tap is not delivered as a second
      // click while the first is still being handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eight listeners call the same method, which works out which view was tapped by
          // switching on its id.
          target.onViewClicked(p0);
        }
      });
      target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
      target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
      view2131690775 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llChangeNum = finder.findRequiredViewAsType(source, R.id.ll_change_num, "field 'llChangeNum'", RelativeLayout.class);
      target.rlRecommendMore = finder.findRequiredViewAsType(source, R.id.rl_recommend_more, "field 'rlRecommendMore'", RelativeLayout.class);
      target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", RoundImageView.class);
      target.txtArtName = finder.findRequiredViewAsType(source, R.id.txt_art_name, "field 'txtArtName'", TextView.class);
      target.txtArtDes = finder.findRequiredViewAsType(source, R.id.txt_art_des, "field 'txtArtDes'", TextView.class);
      target.tvGoodDetailTuodong = finder.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
      // This is the view whose scroll listener the activity registers after the first layout pass.
      // The title-bar fade depends on it.
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", GradationScrollView.class);
      target.tvGoodDetailDaodi = finder.findRequiredViewAsType(source, R.id.tv_good_detail_daodi, "field 'tvGoodDetailDaodi'", TextView.class);
      // The activity later replaces this field with a new instance built in code, so this lookup
      // only matters until then.
      target.svContainer = finder.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollViewContainer.class);
      view = finder.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack' and method 'onViewClicked'");
      target.ivGoodDetaiBack = finder.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'");
      view2131690569 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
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
      target.llXiangqingTop = finder.findRequiredViewAsType(source, R.id.ll_xiangqing_top, "field 'llXiangqingTop'", RelativeLayout.class);
      // The activity configures this WebView and loads the product detail address into it.
      target.wvGoodDetailContent = finder.findRequiredViewAsType(source, R.id.wv_good_detail_content, "field 'wvGoodDetailContent'", WebView.class);
      view = finder.findRequiredView(source, R.id.tv_zuopin_pingjia_more, "field 'tvZuopinPingjiaMore' and method 'onViewClicked'");
      target.tvZuopinPingjiaMore = finder.castView(view, R.id.tv_zuopin_pingjia_more, "field 'tvZuopinPingjiaMore'");
      view2131690781 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rvPingjiaList = finder.findRequiredViewAsType(source, R.id.rv_pingjia_list, "field 'rvPingjiaList'", MyRecyclerView.class);
      // The field name keeps its underscores, because each assignment here must name the
      // activity's field exactly as it is declared.
      target.tv_no_pingjia = finder.findRequiredViewAsType(source, R.id.tv_no_pingjia, "field 'tv_no_pingjia'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tv_zixun' and method 'onViewClicked'");
      target.tv_zixun = finder.castView(view, R.id.tv_zixun, "field 'tv_zixun'");
      view2131690439 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Reverses the constructor. Calling it a second time throws, because target is already null.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // This guard turns a repeated unbind into a clear error instead of a NullPointerException
      // further down.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field means the activity stops holding references to views after
      // unbind. Any activity code that runs afterwards will see null fields.
      target.rlBuyNum = null;
      target.tvShoucang = null;
      target.viewgalleryBanner = null;
      target.indicator = null;
      target.ivAddPic = null;
      target.rlBanner = null;
      target.tvDshValue = null;
      target.etJzTitle = null;
      target.tvSaleNum = null;
      target.btReduce = null;
      target.etNum = null;
      target.btAdd = null;
      target.llChangeNum = null;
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
      target.tv_no_pingjia = null;
      target.tv_zixun = null;

      // Each listener is removed before its reference is dropped, so a late click on a view that
      // is still attached cannot call back into the activity.
      view2131690773.setOnClickListener(null);
      view2131690773 = null;
      view2131690775.setOnClickListener(null);
      view2131690775 = null;
      view2131690569.setOnClickListener(null);
      view2131690569 = null;
      view2131690440.setOnClickListener(null);
      view2131690440 = null;
      view2131690444.setOnClickListener(null);
      view2131690444 = null;
      view2131690445.setOnClickListener(null);
      view2131690445 = null;
      view2131690781.setOnClickListener(null);
      view2131690781 = null;
      view2131690439.setOnClickListener(null);
      view2131690439 = null;

      // Cleared last, so that the fields above were reset through a reference that was still
      // valid. This null is what makes a later call fail at the guard.
      this.target = null;
    }
  }
}

/*
 * Connects a MQJHomepage_Activity to its layout. bind returns an InnerUnbinder, and its
 * constructor does all the work: it finds each view in source through the Finder, casts the view
 * to the type of the field and stores it on the target. For ten of those views it also installs a
 * debouncing click listener that forwards to target.onClick. The unbinder keeps the target and
 * those ten views so that unbind can undo both steps. unbind nulls every bound field, detaches the
 * listeners and drops the target, so a second call to unbind throws.
 */
package com.cyverio.artisan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyGallery;
import com.cyverio.artisan.view.MyRecyclerView;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * T only has to extend MQJHomepage_Activity, so the same binder also accepts a subclass of the
 * activity as its target.
 */
public class MQJHomepage_Activity$$ViewBinder<T extends com.cyverio.artisan.ui.MQJHomepage_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup runs at once in the InnerUnbinder constructor, so when bind returns, all fields
    // are set. The returned Unbinder is the only handle that can reverse the binding. source is
    // whatever the Finder searches, and the target's fields are filled from it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target non-null from construction until unbind, and unbind uses that reference as
   * its only record of whether the bindings are still live.
   */
  protected static class InnerUnbinder<T extends com.cyverio.artisan.ui.MQJHomepage_Activity> implements Unbinder {
    protected T target;

    /**
     * Each of these ten View fields holds one view that got a click listener: tv_zuopin_more,
     * tv_dongtai_more, tv_qiaojiang_pingjia_more, tv_zhuanti_more, tv_warehouse, tv_preview_draft,
     * tv_delete, tv_back, img_share and img_car, in declaration order. unbind needs these
     * references because it nulls the target's own fields before it clears the listeners.
     */
    private View view2131690454;

    private View view2131690461;

    private View view2131690464;

    private View view2131690466;

    private View view2131690467;

    private View view2131690468;

    private View view2131690469;

    private View view2131690470;

    private View view2131690337;

    private View view2131690336;

    /**
     * The target is stored first, then each field is bound in layout order. A required view that
     * is missing or of the wrong type makes the Finder fail, and the quoted string only names the
     * field in that failure's message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.viewgalleryBanner = finder.findRequiredViewAsType(source, R.id.viewgallery_banner, "field 'viewgalleryBanner'", MyGallery.class);
      target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
      target.tvBannerDesc = finder.findRequiredViewAsType(source, R.id.tv_banner_desc, "field 'tvBannerDesc'", TextView.class);
      target.rlBanner = finder.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
      target.tvDshValue = finder.findRequiredViewAsType(source, R.id.tv_dsh_value, "field 'tvDshValue'", TextView.class);
      target.etvText = finder.findRequiredViewAsType(source, R.id.etv_text, "field 'etvText'", ExpandableTextView.class);
      target.tvWeibo = finder.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
      target.tvWeiboName = finder.findRequiredViewAsType(source, R.id.tv_weibo_name, "field 'tvWeiboName'", TextView.class);
      target.llWeibo = finder.findRequiredViewAsType(source, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
      target.txtWeixin = finder.findRequiredViewAsType(source, R.id.txt_weixin, "field 'txtWeixin'", TextView.class);
      target.txtWeixinName = finder.findRequiredViewAsType(source, R.id.txt_weixin_name, "field 'txtWeixinName'", TextView.class);
      target.llGongzhonghao = finder.findRequiredViewAsType(source, R.id.ll_gongzhonghao, "field 'llGongzhonghao'", LinearLayout.class);
      // A clickable view is found as a plain View first because the same object is needed three
      // times: to set the field, to keep for unbind, and to attach the listener. castView then
      // casts it to the field's declared type.
      View view = finder.findRequiredView(source, R.id.tv_zuopin_more, "field 'tvZuopinMore' and method 'onClick'");
      target.tvZuopinMore = finder.castView(view, R.id.tv_zuopin_more, "field 'tvZuopinMore'");
      // Kept so that unbind can call setOnClickListener(null) on exactly this view, even after
      // target.tvZuopinMore has been nulled.
      view2131690454 = view;
      // Every listener calls the single target.onClick with the clicked view, and that method
      // tells the ten views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the view that was clicked, so target.onClick sees R.id.tv_zuopin_more from
          // getId().
          target.onClick(p0);
        }
      });
      target.rlRecommendMore = finder.findRequiredViewAsType(source, R.id.rl_recommend_more, "field 'rlRecommendMore'", RelativeLayout.class);
      target.ivZuopinLeft = finder.findRequiredViewAsType(source, R.id.iv_zuopin_left, "field 'ivZuopinLeft'", ImageView.class);
      target.qiaojiangzuopinBanner = finder.findRequiredViewAsType(source, R.id.qiaojiangzuopin_banner, "field 'qiaojiangzuopinBanner'", ConvenientBanner.class);
      target.ivZuopinRight = finder.findRequiredViewAsType(source, R.id.iv_zuopin_right, "field 'ivZuopinRight'", ImageView.class);
      target.tvZuopinDesc = finder.findRequiredViewAsType(source, R.id.tv_zuopin_desc, "field 'tvZuopinDesc'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_dongtai_more, "field 'tvDongtaiMore' and method 'onClick'");
      target.tvDongtaiMore = finder.castView(view, R.id.tv_dongtai_more, "field 'tvDongtaiMore'");
      view2131690461 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlItemDongtai = finder.findRequiredViewAsType(source, R.id.rl_item_dongtai, "field 'rlItemDongtai'", RelativeLayout.class);
      target.rvDongtaiList = finder.findRequiredViewAsType(source, R.id.rv_dongtai_list, "field 'rvDongtaiList'", MyRecyclerView.class);
      target.tvQiaojiangPingjia = finder.findRequiredViewAsType(source, R.id.tv_qiaojiang_pingjia, "field 'tvQiaojiangPingjia'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_qiaojiang_pingjia_more, "field 'tvQiaojiangPingjiaMore' and method 'onClick'");
      target.tvQiaojiangPingjiaMore = finder.castView(view, R.id.tv_qiaojiang_pingjia_more, "field 'tvQiaojiangPingjiaMore'");
      view2131690464 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlQiaojiangPingjia = finder.findRequiredViewAsType(source, R.id.rl_qiaojiang_pingjia, "field 'rlQiaojiangPingjia'", RelativeLayout.class);
      target.rvPingjiaList = finder.findRequiredViewAsType(source, R.id.rv_pingjia_list, "field 'rvPingjiaList'", MyRecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_zhuanti_more, "field 'tvZhuantiMore' and method 'onClick'");
      target.tvZhuantiMore = finder.castView(view, R.id.tv_zhuanti_more, "field 'tvZhuantiMore'");
      view2131690466 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlItemZhuangti = finder.findRequiredViewAsType(source, R.id.rl_item_zhuangti, "field 'rlItemZhuangti'", RelativeLayout.class);
      target.rvXiangguanzhuantiList = finder.findRequiredViewAsType(source, R.id.rv_xiangguanzhuanti_list, "field 'rvXiangguanzhuantiList'", MyRecyclerView.class);
      target.svBusdetail = finder.findRequiredViewAsType(source, R.id.sv_busdetail, "field 'svBusdetail'", ScrollView.class);
      target.imgLine012 = finder.findRequiredViewAsType(source, R.id.img_line012, "field 'imgLine012'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse' and method 'onClick'");
      target.tvWarehouse = finder.castView(view, R.id.tv_warehouse, "field 'tvWarehouse'");
      view2131690467 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_preview_draft, "field 'tvPreviewDraft' and method 'onClick'");
      target.tvPreviewDraft = finder.castView(view, R.id.tv_preview_draft, "field 'tvPreviewDraft'");
      view2131690468 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
      target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
      view2131690469 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlDraft = finder.findRequiredViewAsType(source, R.id.rl_draft, "field 'rlDraft'", RelativeLayout.class);
      // castView takes its type from the assignment, so tv_back is cast to ImageView here because
      // that is how the activity declares tvBack.
      view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
      target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
      view2131690470 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvArtTitle = finder.findRequiredViewAsType(source, R.id.tv_art_title, "field 'tvArtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
      target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
      view2131690337 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // img_car is the last clickable view bound. After this point only plain fields remain, and
      // none of them has a listener to undo.
      view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar' and method 'onClick'");
      target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
      view2131690336 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.commonActionbar = finder.findRequiredViewAsType(source, R.id.common_actionbar, "field 'commonActionbar'", RelativeLayout.class);
      target.tv_no_dongtai = finder.findRequiredViewAsType(source, R.id.tv_no_dongtai, "field 'tv_no_dongtai'", TextView.class);
      target.tv_no_pingjia = finder.findRequiredViewAsType(source, R.id.tv_no_pingjia, "field 'tv_no_pingjia'", TextView.class);
      target.tv_no_zhuanti = finder.findRequiredViewAsType(source, R.id.tv_no_zhuanti, "field 'tv_no_zhuanti'", TextView.class);
      target.llZuopin = finder.findRequiredViewAsType(source, R.id.ll_zuopin, "field 'llZuopin'", LinearLayout.class);
      target.tv_no_gushi = finder.findRequiredViewAsType(source, R.id.tv_no_gushi, "field 'tv_no_gushi'", TextView.class);
      target.img_teyao = finder.findRequiredViewAsType(source, R.id.img_teyao, "field 'img_teyao'", ImageView.class);
    }

    /**
     * Undoes the constructor in three steps: it nulls every field it set on the target, then
     * removes the ten click listeners, then releases the target itself.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Because this.target is cleared at the end of the first call, a second unbind reaches this
      // line with null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewgalleryBanner = null;
      target.indicator = null;
      target.tvBannerDesc = null;
      target.rlBanner = null;
      target.tvDshValue = null;
      target.etvText = null;
      target.tvWeibo = null;
      target.tvWeiboName = null;
      target.llWeibo = null;
      target.txtWeixin = null;
      target.txtWeixinName = null;
      target.llGongzhonghao = null;
      target.tvZuopinMore = null;
      target.rlRecommendMore = null;
      target.ivZuopinLeft = null;
      target.qiaojiangzuopinBanner = null;
      target.ivZuopinRight = null;
      target.tvZuopinDesc = null;
      target.tvDongtaiMore = null;
      target.rlItemDongtai = null;
      target.rvDongtaiList = null;
      target.tvQiaojiangPingjia = null;
      target.tvQiaojiangPingjiaMore = null;
      target.rlQiaojiangPingjia = null;
      target.rvPingjiaList = null;
      target.tvZhuantiMore = null;
      target.rlItemZhuangti = null;
      target.rvXiangguanzhuantiList = null;
      target.svBusdetail = null;
      target.imgLine012 = null;
      target.tvWarehouse = null;
      target.tvPreviewDraft = null;
      target.tvDelete = null;
      target.rlDraft = null;
      target.tvBack = null;
      target.tvArtTitle = null;
      target.imgShare = null;
      target.imgCar = null;
      target.commonActionbar = null;
      target.tv_no_dongtai = null;
      target.tv_no_pingjia = null;
      target.tv_no_zhuanti = null;
      target.llZuopin = null;
      target.tv_no_gushi = null;
      target.img_teyao = null;

      // Each removed listener is an anonymous class that captures target, so detaching it lets the
      // view stop referring to the activity. The field is then nulled as well.
      view2131690454.setOnClickListener(null);
      view2131690454 = null;
      view2131690461.setOnClickListener(null);
      view2131690461 = null;
      view2131690464.setOnClickListener(null);
      view2131690464 = null;
      view2131690466.setOnClickListener(null);
      view2131690466 = null;
      view2131690467.setOnClickListener(null);
      view2131690467 = null;
      view2131690468.setOnClickListener(null);
      view2131690468 = null;
      view2131690469.setOnClickListener(null);
      view2131690469 = null;
      view2131690470.setOnClickListener(null);
      view2131690470 = null;
      view2131690337.setOnClickListener(null);
      view2131690337 = null;
      view2131690336.setOnClickListener(null);
      view2131690336 = null;

      // Cleared last, so that the null check at the start of unbind rejects any later call.
      this.target = null;
    }
  }
}

/*
 * Binds the views of the product-detail layout into fields of a ProductionDetailFragment and
 * routes clicks from six of them to the fragment's onViewClicked, then undoes all of it on unbind.
 * bind creates an InnerUnbinder, and its constructor does every lookup through the Finder,
 * requiring each id to exist and casting it to the field's type. The returned Unbinder is what the
 * fragment keeps and later calls. The six clickable views are also held privately so that unbind
 * can detach their listeners, and unbind may run only once per binding.
 */
package com.cyverio.artisan.fragment;

import android.view.View;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hankkin.library.GradationScrollView;
import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyRecyclerView;
import com.cyverio.artisan.view.RoundImageView;

public class ProductionDetailFragment$$ViewBinder<T extends ProductionDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup and listener work happens in the constructor, so binding either completes fully
    // or throws before the fragment gets an Unbinder.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target from construction until unbind; a null target marks a binding that has
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends ProductionDetailFragment> implements Unbinder {
    protected T target;

    /**
     * This field and the five below keep each clickable view separately from the target's field,
     * because unbind nulls the target fields before it removes the listeners.
     */
    private View btReduceView;

    private View btAddView;

    private View tvZuopinPingjiaMoreView;

    private View rLUserInfoView;

    private View ivTitlebarRightView;

    private View ivShareView;

    /**
     * A missing id or a view of the wrong type makes the required-view lookup throw, using the
     * quoted description to name the field. Any layout change to these ids must therefore keep
     * every one present.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.nenggongBanner = finder.findRequiredViewAsType(source, R.id.nenggong_banner, "field 'nenggongBanner'", ConvenientBanner.class);
      target.tvNenggongTitle = finder.findRequiredViewAsType(source, R.id.tv_nenggong_title, "field 'tvNenggongTitle'", TextView.class);
      target.tvNenggongServer = finder.findRequiredViewAsType(source, R.id.tv_nenggong_server, "field 'tvNenggongServer'", TextView.class);
      target.tvDshValue = finder.findRequiredViewAsType(source, R.id.tv_dsh_value, "field 'tvDshValue'", TextView.class);
      target.etJzTitle = finder.findRequiredViewAsType(source, R.id.et_jz_title, "field 'etJzTitle'", TextView.class);
      target.tvSaleNum = finder.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
      target.llXiangqingTop = finder.findRequiredViewAsType(source, R.id.ll_xiangqing_top, "field 'llXiangqingTop'", RelativeLayout.class);
      // For a view that is both a field and a click source, the view is fetched once, cast for the
      // field and reused for the listener, so the description string names both uses.
      View view = finder.findRequiredView(source, R.id.bt_reduce, "field 'btReduce' and method 'onViewClicked'");
      target.btReduce = finder.castView(view, R.id.bt_reduce, "field 'btReduce'");
      btReduceView = view;
      // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
      // it on its next pass. A double tap on this view, or taps on two bound views in one frame,
      // reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The target captured here is the constructor argument, so this listener keeps calling
          // the fragment until unbind removes it.
          target.onViewClicked(view);
        }
      });
      target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
      target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
      btAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.llChangeNum = finder.findRequiredViewAsType(source, R.id.ll_change_num, "field 'llChangeNum'", RelativeLayout.class);
      target.rlBuyNum = finder.findRequiredViewAsType(source, R.id.rl_buy_num, "field 'rlBuyNum'", RelativeLayout.class);
      target.tvEnableTime = finder.findRequiredViewAsType(source, R.id.tv_enable_time, "field 'tvEnableTime'", TextView.class);
      target.tvFangshi = finder.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tvFangshi'", TextView.class);
      target.tvHaoshi = finder.findRequiredViewAsType(source, R.id.tv_haoshi, "field 'tvHaoshi'", TextView.class);
      target.tvTiqianyuyue = finder.findRequiredViewAsType(source, R.id.tv_tiqianyuyue, "field 'tvTiqianyuyue'", TextView.class);
      target.llServiceTime = finder.findRequiredViewAsType(source, R.id.ll_service_time, "field 'llServiceTime'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_zuopin_pingjia_more, "field 'tvZuopinPingjiaMore' and method 'onViewClicked'");
      target.tvZuopinPingjiaMore = finder.castView(view, R.id.tv_zuopin_pingjia_more, "field 'tvZuopinPingjiaMore'");
      tvZuopinPingjiaMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.rlRecommendMore = finder.findRequiredViewAsType(source, R.id.rl_recommend_more, "field 'rlRecommendMore'", RelativeLayout.class);
      target.rvPingjiaList = finder.findRequiredViewAsType(source, R.id.rv_pingjia_list, "field 'rvPingjiaList'", MyRecyclerView.class);
      target.tvNoPingjia = finder.findRequiredViewAsType(source, R.id.tv_no_pingjia, "field 'tvNoPingjia'", TextView.class);
      target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", RoundImageView.class);
      view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rLUserInfo' and method 'onViewClicked'");
      target.rLUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rLUserInfo'");
      rLUserInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.txtArtName = finder.findRequiredViewAsType(source, R.id.txt_art_name, "field 'txtArtName'", TextView.class);
      target.txtArtDes = finder.findRequiredViewAsType(source, R.id.txt_art_des, "field 'txtArtDes'", TextView.class);
      target.tvGoodDetailTuodong = finder.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", GradationScrollView.class);
      target.tv_noReasonReturn = finder.findRequiredViewAsType(source, R.id.tv_noReasonReturn, "field 'tv_noReasonReturn'", TextView.class);
      // The back arrow is bound as a plain field with no listener here; the fragment's initView
      // attaches its click handler itself.
      target.ivTitlebarLeft = finder.findRequiredViewAsType(source, R.id.tv_nenggong_back, "field 'ivTitlebarLeft'", ImageView.class);
      // The field named ivTitlebarRight is filled from the img_car view, and its clicks reach the
      // img_car case of onViewClicked.
      view = finder.findRequiredView(source, R.id.img_car, "field 'ivTitlebarRight' and method 'onViewClicked'");
      target.ivTitlebarRight = finder.castView(view, R.id.img_car, "field 'ivTitlebarRight'");
      ivTitlebarRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
      target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
      ivShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    /**
     * Reverses the constructor: it clears every fragment field, then detaches and drops the six
     * listener views, then drops the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of touching the
      // already-cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments, the fragment's null checks on tvDshValue, rvPingjiaList and etNum
      // see the views as gone.
      target.nenggongBanner = null;
      target.tvNenggongTitle = null;
      target.tvNenggongServer = null;
      target.tvDshValue = null;
      target.etJzTitle = null;
      target.tvSaleNum = null;
      target.llXiangqingTop = null;
      target.btReduce = null;
      target.etNum = null;
      target.btAdd = null;
      target.llChangeNum = null;
      target.rlBuyNum = null;
      target.tvEnableTime = null;
      target.tvFangshi = null;
      target.tvHaoshi = null;
      target.tvTiqianyuyue = null;
      target.llServiceTime = null;
      target.tvZuopinPingjiaMore = null;
      target.rlRecommendMore = null;
      target.rvPingjiaList = null;
      target.tvNoPingjia = null;
      target.ivMyIcon01 = null;
      target.rLUserInfo = null;
      target.txtArtName = null;
      target.txtArtDes = null;
      target.tvGoodDetailTuodong = null;
      target.scrollview = null;
      target.tv_noReasonReturn = null;
      target.ivTitlebarLeft = null;
      target.ivTitlebarRight = null;
      target.ivShare = null;

      // Removing each listener breaks the view-to-fragment reference that the anonymous listener
      // held.
      btReduceView.setOnClickListener(null);
      btReduceView = null;
      btAddView.setOnClickListener(null);
      btAddView = null;
      tvZuopinPingjiaMoreView.setOnClickListener(null);
      tvZuopinPingjiaMoreView = null;
      rLUserInfoView.setOnClickListener(null);
      rLUserInfoView = null;
      ivTitlebarRightView.setOnClickListener(null);
      ivTitlebarRightView = null;
      ivShareView.setOnClickListener(null);
      ivShareView = null;

      // The target is cleared last, so the guard above only trips once every other step has
      // finished.
      this.target = null;
    }
  }
}

/*
 * Looks up each view the service detail fragment needs in an inflated layout, stores it in the
 * fragment's fields, and clears those fields again on unbind. ButterKnife.bind in the fragment
 * reaches bind here, which returns an InnerUnbinder. Its constructor does every lookup, and the
 * fragment keeps it until onDestroyView calls unbind. Every field assigned in the constructor is
 * set back to null in unbind, so the two lists must be kept in step whenever a view is added or
 * removed.
 */
package com.cyverio.artisan.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hankkin.library.GradationScrollView;
import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyRecyclerView;
import com.cyverio.artisan.view.RoundImageView;

/**
 * Does no work itself: the whole binding happens inside the InnerUnbinder constructor, so the
 * returned object is both the result of binding and the only way to undo it.
 */
public class ServerDetailFragment$$ViewBinder<T extends ServerDetailFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ServerDetailFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType searches source for the id and throws, naming the quoted field, if
      // the view is missing or not of the given class, so a layout lacking any of these ids cannot
      // be bound at all.
      target.nenggongBanner = finder.findRequiredViewAsType(source, R.id.nenggong_banner, "field 'nenggongBanner'", ConvenientBanner.class);
      target.tvNenggongTitle = finder.findRequiredViewAsType(source, R.id.tv_nenggong_title, "field 'tvNenggongTitle'", TextView.class);
      target.tvNenggongServer = finder.findRequiredViewAsType(source, R.id.tv_nenggong_server, "field 'tvNenggongServer'", TextView.class);
      target.tvDshValue = finder.findRequiredViewAsType(source, R.id.tv_dsh_value, "field 'tvDshValue'", TextView.class);
      // Bound as a plain TextView, which the fragment fills with the item's price.
      target.etJzTitle = finder.findRequiredViewAsType(source, R.id.et_jz_title, "field 'etJzTitle'", TextView.class);
      target.tvSaleNum = finder.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
      target.llXiangqingTop = finder.findRequiredViewAsType(source, R.id.ll_xiangqing_top, "field 'llXiangqingTop'", RelativeLayout.class);
      target.btReduce = finder.findRequiredViewAsType(source, R.id.bt_reduce, "field 'btReduce'", Button.class);
      target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
      target.btAdd = finder.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
      target.llChangeNum = finder.findRequiredViewAsType(source, R.id.ll_change_num, "field 'llChangeNum'", RelativeLayout.class);
      target.rlBuyNum = finder.findRequiredViewAsType(source, R.id.rl_buy_num, "field 'rlBuyNum'", RelativeLayout.class);
      target.tvEnableTime = finder.findRequiredViewAsType(source, R.id.tv_enable_time, "field 'tvEnableTime'", TextView.class);
      target.tvFangshi = finder.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tvFangshi'", TextView.class);
      target.tvHaoshi = finder.findRequiredViewAsType(source, R.id.tv_haoshi, "field 'tvHaoshi'", TextView.class);
      target.tvTiqianyuyue = finder.findRequiredViewAsType(source, R.id.tv_tiqianyuyue, "field 'tvTiqianyuyue'", TextView.class);
      target.llServiceTime = finder.findRequiredViewAsType(source, R.id.ll_service_time, "field 'llServiceTime'", LinearLayout.class);
      target.tvZuopinPingjiaMore = finder.findRequiredViewAsType(source, R.id.tv_zuopin_pingjia_more, "field 'tvZuopinPingjiaMore'", TextView.class);
      target.rlRecommendMore = finder.findRequiredViewAsType(source, R.id.rl_recommend_more, "field 'rlRecommendMore'", RelativeLayout.class);
      target.rvPingjiaList = finder.findRequiredViewAsType(source, R.id.rv_pingjia_list, "field 'rvPingjiaList'", MyRecyclerView.class);
      target.tvNoPingjia = finder.findRequiredViewAsType(source, R.id.tv_no_pingjia, "field 'tvNoPingjia'", TextView.class);
      target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", RoundImageView.class);
      target.txtArtName = finder.findRequiredViewAsType(source, R.id.txt_art_name, "field 'txtArtName'", TextView.class);
      target.txtArtDes = finder.findRequiredViewAsType(source, R.id.txt_art_des, "field 'txtArtDes'", TextView.class);
      target.tvGoodDetailTuodong = finder.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", GradationScrollView.class);
      // The two title bar fields take ids whose names differ from the field names, so renaming a
      // layout id means changing it here and in the matching @BindView annotation.
      target.ivTitlebarLeft = finder.findRequiredViewAsType(source, R.id.tv_nenggong_back, "field 'ivTitlebarLeft'", ImageView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.img_car, "field 'ivTitlebarRight'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same object throws here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the views lets the fragment's network callbacks, which may finish after the view
      // is destroyed, detect the teardown by testing a field such as tvDshValue or rvPingjiaList
      // for null.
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
      target.txtArtName = null;
      target.txtArtDes = null;
      target.tvGoodDetailTuodong = null;
      target.scrollview = null;
      target.ivTitlebarLeft = null;
      target.ivTitlebarRight = null;

      this.target = null;
    }
  }
}

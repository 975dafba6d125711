/*
 * Binds the seven row views of MyListView02Adapter.ViewHolder to its fields and later clears them.
 * bind only creates an InnerUnbinder, whose constructor looks up each view by id in source through
 * the Finder and assigns it to the holder. The unbinder keeps the holder until unbind nulls all
 * seven fields and then drops its own reference, so each binding can be cleared once.
 */
package com.cyverio.artisan;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.RoundImageView;

public class MyListView02Adapter$ViewHolder$$ViewBinder<T extends MyListView02Adapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyListView02Adapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error ButterKnife raises when a required view is
      // missing or has another type.
      target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", RoundImageView.class);
      target.txtArtName = finder.findRequiredViewAsType(source, R.id.txt_art_name, "field 'txtArtName'", TextView.class);
      target.txtArtDes = finder.findRequiredViewAsType(source, R.id.txt_art_des, "field 'txtArtDes'", TextView.class);
      target.tvGuanzhu01 = finder.findRequiredViewAsType(source, R.id.tv_guanzhu01, "field 'tvGuanzhu01'", TextView.class);
      target.flLables = finder.findRequiredViewAsType(source, R.id.fl_lables, "field 'flLables'", FlowLayout.class);
      target.imgLines03 = finder.findRequiredViewAsType(source, R.id.img_lines03, "field 'imgLines03'", ImageView.class);
      target.rlItemJiangGongList = finder.findRequiredViewAsType(source, R.id.rl_item_jianggong_list, "field 'rlItemJiangGongList'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Because target is nulled at the end, a second unbind fails here instead of passing
      // unnoticed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMyIcon01 = null;
      target.txtArtName = null;
      target.txtArtDes = null;
      target.tvGuanzhu01 = null;
      target.flLables = null;
      target.imgLines03 = null;
      target.rlItemJiangGongList = null;

      this.target = null;
    }
  }
}

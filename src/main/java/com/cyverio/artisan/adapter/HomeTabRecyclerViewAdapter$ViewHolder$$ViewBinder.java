/*
 * Binds and clears the seven view fields of a HomeTabRecyclerViewAdapter.ViewHolder. bind returns
 * an InnerUnbinder. Its constructor looks up each view by id in source through the Finder, casts
 * it to the field's type and assigns it to the target. Its unbind sets those fields and the held
 * target back to null.
 */
package com.cyverio.artisan.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.RoundImageView;

public class HomeTabRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeTabRecyclerViewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeTabRecyclerViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout without one of these ids fails here, and the quoted
      // field name goes into the error message.
      target.ivMyIcon01 = finder.findRequiredViewAsType(source, R.id.iv_my_icon01, "field 'ivMyIcon01'", RoundImageView.class);
      target.txtArtName = finder.findRequiredViewAsType(source, R.id.txt_art_name, "field 'txtArtName'", TextView.class);
      target.txtArtDes = finder.findRequiredViewAsType(source, R.id.txt_art_des, "field 'txtArtDes'", TextView.class);
      target.tvGuanzhu01 = finder.findRequiredViewAsType(source, R.id.tv_guanzhu01, "field 'tvGuanzhu01'", TextView.class);
      target.flLables = finder.findRequiredViewAsType(source, R.id.fl_lables, "field 'flLables'", FlowLayout.class);
      target.imgLines03 = finder.findRequiredViewAsType(source, R.id.img_lines03, "field 'imgLines03'", ImageView.class);
      target.rlItemJiangGongList = finder.findRequiredViewAsType(source, R.id.rl_item_jianggong_list, "field 'rlItemJiangGongList'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.ivMyIcon01 = null;
      target.txtArtName = null;
      target.txtArtDes = null;
      target.tvGuanzhu01 = null;
      target.flLables = null;
      target.imgLines03 = null;
      target.rlItemJiangGongList = null;

      // Clearing target here is what makes a repeated unbind hit the check above.
      this.target = null;
    }
  }
}

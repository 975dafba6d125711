/*
 * Connects the activity's view fields to the views in its layout and sends taps on four of them to
 * its onClick method. bind creates an InnerUnbinder, and that constructor does every lookup and
 * attaches every listener in one pass. Each lookup goes through the Finder, which fails if a
 * required id is absent or the view has the wrong type. The unbinder keeps its own references to
 * the four clickable views so that unbind can detach their listeners, then it drops the target.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.widget.ContainsEmojiEditText;

public class ReleaseVideoActivity$$ViewBinder<T extends ReleaseVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A new unbinder is returned for each bind call, and the caller must keep it to undo exactly
    // this binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; after unbind its target is
   * null.
   */
  protected static class InnerUnbinder<T extends ReleaseVideoActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields each keep one clickable view, because unbind nulls the target's own fields
     * before removing the listeners.
     */
    private View view2131690502;

    private View view2131689723;

    private View view2131690029;

    private View view2131690619;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onClick'");
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      view2131690619 = view;
      // The debouncing listener drops rapid repeat clicks and forwards the rest to target.onClick,
      // whose switch on the view id picks the action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
      target.etEditContent = finder.findRequiredViewAsType(source, R.id.et_edit_content, "field 'etEditContent'", ContainsEmojiEditText.class);
      target.tvEditCount = finder.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'tvEditCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnMuilt, "field 'btn_Muilt' and method 'onClick'");
      target.btn_Muilt = finder.castView(view, R.id.btnMuilt, "field 'btn_Muilt'");
      view2131690029 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
      target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
      view2131689723 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_fabu, "field 'img_fabu' and method 'onClick'");
      target.img_fabu = finder.castView(view, R.id.img_fabu, "field 'img_fabu'");
      view2131690502 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of
      // dereferencing views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;
      target.etEditContent = null;
      target.tvEditCount = null;
      target.btn_Muilt = null;
      target.btn_save = null;
      target.img_fabu = null;

      // Listeners are removed through the saved references, since the target's fields were nulled
      // just above.
      view2131690502.setOnClickListener(null);
      view2131690502 = null;
      view2131689723.setOnClickListener(null);
      view2131689723 = null;
      view2131690029.setOnClickListener(null);
      view2131690029 = null;
      view2131690619.setOnClickListener(null);
      view2131690619 = null;

      this.target = null;
    }
  }
}

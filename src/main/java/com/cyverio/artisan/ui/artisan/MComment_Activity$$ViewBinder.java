/*
 * Binds the views of MComment_Activity to its fields and wires its two buttons to the activity's
 * onClick. Each lookup uses ButterKnife's Finder against the given source, so a view missing from
 * the layout makes bind fail. The InnerUnbinder keeps the target and the two clickable views, and
 * unbind() must run after bind. It clears the fields and detaches the listeners, so a second
 * unbind() throws.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyGridView;
import com.cyverio.artisan.widget.ContainsEmojiEditText;

/**
 * Entry point used by ButterKnife; all the binding work happens in the InnerUnbinder constructor,
 * and the returned object is what later undoes it.
 */
public class MComment_Activity$$ViewBinder<T extends MComment_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MComment_Activity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.btn_Muilt so unbind() can still reach the view and remove its
     * listener after the target field is nulled.
     */
    private View btnMuiltView;

    private View btnSave15View;

    /**
     * Every lookup here is required, so ButterKnife throws naming the field if the id is absent or
     * has the wrong type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleFrame = finder.findRequiredViewAsType(source, R.id.title_frame, "field 'titleFrame'", FrameLayout.class);
      target.txtMiaoshu = finder.findRequiredViewAsType(source, R.id.txt_miaoshu, "field 'txtMiaoshu'", TextView.class);
      target.ratingbarMs = finder.findRequiredViewAsType(source, R.id.ratingbar_ms, "field 'ratingbarMs'", RatingBar.class);
      target.txtFuwu = finder.findRequiredViewAsType(source, R.id.txt_fuwu, "field 'txtFuwu'", TextView.class);
      target.ratingbarFw = finder.findRequiredViewAsType(source, R.id.ratingbar_fw, "field 'ratingbarFw'", RatingBar.class);
      target.txtYj = finder.findRequiredViewAsType(source, R.id.txt_yj, "field 'txtYj'", TextView.class);
      target.ratingbarYj = finder.findRequiredViewAsType(source, R.id.ratingbar_yj, "field 'ratingbarYj'", RatingBar.class);
      target.etEditContent = finder.findRequiredViewAsType(source, R.id.et_edit_content, "field 'etEditContent'", ContainsEmojiEditText.class);
      target.tvEditCount = finder.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'tvEditCount'", TextView.class);
      target.gv_gridView = finder.findRequiredViewAsType(source, R.id.gridView, "field 'gv_gridView'", MyGridView.class);
      View view;
      // One lookup serves both the field and the click binding; the same View is cast for the
      // field and stored for later cleanup.
      view = finder.findRequiredView(source, R.id.btnMuilt, "field 'btn_Muilt' and method 'onClick'");
      target.btn_Muilt = finder.castView(view, R.id.btnMuilt, "field 'btn_Muilt'");
      btnMuiltView = view;
      // The debouncing listener drops a repeat click until the previous one has been dispatched,
      // so a fast double tap reaches target.onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_save15, "field 'btnSave15' and method 'onClick'");
      target.btnSave15 = finder.castView(view, R.id.btn_save15, "field 'btnSave15'");
      btnSave15View = view;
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
      // A null target marks an unbinder already used, so calling unbind() twice fails here instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleFrame = null;
      target.txtMiaoshu = null;
      target.ratingbarMs = null;
      target.txtFuwu = null;
      target.ratingbarFw = null;
      target.txtYj = null;
      target.ratingbarYj = null;
      target.etEditContent = null;
      target.tvEditCount = null;
      target.gv_gridView = null;
      target.btn_Muilt = null;
      target.btnSave15 = null;

      // Listeners are removed before the references are dropped so the views no longer point back
      // at the activity through the anonymous classes.
      btnMuiltView.setOnClickListener(null);
      btnMuiltView = null;
      btnSave15View.setOnClickListener(null);
      btnSave15View = null;

      this.target = null;
    }
  }
}

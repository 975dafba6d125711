/*
 * Connects JKZLogActivity's annotated fields and its click handler to views found in a source, and
 * later undoes that. bind creates an InnerUnbinder whose constructor looks up each required view
 * by resource id, casts it into the matching target field, and attaches a debouncing listener to
 * the three clickable views that forwards to target.onClick. The unbinder keeps those three views
 * so unbind can strip their listeners, then nulls every bound field and its own target; unbind
 * works once per bind.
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
import com.cyverio.artisan.view.MyGridView;
import com.cyverio.artisan.widget.ContainsEmojiEditText;

public class JKZLogActivity$$ViewBinder<T extends JKZLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the constructor, so a required view that is missing fails when
    // binding, not at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JKZLogActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can clear the listener set on the back-arrow view; the two fields below do
     * the same for the picker and save views.
     */
    private View view2131690619;

    private View view2131690029;

    private View view2131689723;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so an error about this view points to
      // both uses.
      view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onClick'");
      view2131690619 = view;
      target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
      // Each clickable view funnels into the same target.onClick, which tells them apart by view
      // id; the debouncing base filters rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
      target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
      target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'", RelativeLayout.class);
      target.etEditContent = finder.findRequiredViewAsType(source, R.id.et_edit_content, "field 'etEditContent'", ContainsEmojiEditText.class);
      target.tvEditCount = finder.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'tvEditCount'", TextView.class);
      target.gv_gridView = finder.findRequiredViewAsType(source, R.id.gridView, "field 'gv_gridView'", MyGridView.class);
      view = finder.findRequiredView(source, R.id.btnMuilt, "field 'btn_Muilt' and method 'onClick'");
      view2131690029 = view;
      target.btn_Muilt = finder.castView(view, R.id.btnMuilt, "field 'btn_Muilt'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
      view2131689723 = view;
      target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitlebarLeft = null;
      target.tvTitleName = null;
      target.tvTitlebarRight = null;
      target.ivTitlebarRight = null;
      target.rlBaseRoot = null;
      target.etEditContent = null;
      target.tvEditCount = null;
      target.gv_gridView = null;
      target.btn_Muilt = null;
      target.btn_save = null;

      // Each listener captures the target, so removing them stops the views from keeping the
      // activity reachable.
      view2131690619.setOnClickListener(null);
      view2131690619 = null;
      view2131690029.setOnClickListener(null);
      view2131690029 = null;
      view2131689723.setOnClickListener(null);
      view2131689723 = null;

      // Clearing target last is what makes the guard above reject repeat calls.
      this.target = null;
    }
  }
}

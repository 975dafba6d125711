/*
 * Looks up the activity's views in its layout, stores them in the activity's annotated fields and
 * sends clicks on four of them to onViewClicked. bind creates an InnerUnbinder whose constructor
 * does all the lookups, and that same object later undoes them in unbind. Every lookup is
 * required, so a missing view makes the Finder fail during binding instead of leaving a null
 * field.
 */
package com.cyverio.artisan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cyverio.artisan.R;

public class HomeCategoryActivity$$ViewBinder<T extends HomeCategoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and each clickable view so that unbind can reach them later; the four view
   * fields are set only between the constructor and unbind.
   */
  protected static class InnerUnbinder<T extends HomeCategoryActivity> implements Unbinder {
    protected T target;

    private View view2131689726;

    private View view2131690107;

    private View view2131690108;

    private View view2131690714;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each clickable view is found once, cast into its field, kept in a view field and given a
      // listener; the string only names the field and method for a failure message.
      view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
      target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
      view2131689726 = view;
      // Each debouncing listener forwards to the activity's single click handler, which tells the
      // views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
      target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
      view2131690107 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_shopcar, "field 'ivShopcar' and method 'onViewClicked'");
      target.ivShopcar = finder.castView(view, R.id.iv_shopcar, "field 'ivShopcar'");
      view2131690108 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These four views are only stored; they get no click listener here.
      target.relativeLayout1 = finder.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_home, "field 'mRecyclerView'", XRecyclerView.class);
      target.emptyImage = finder.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
      target.emptyText = finder.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
      view = finder.findRequiredView(source, R.id.empty_purchase_ll, "field 'emptyView' and method 'onViewClicked'");
      target.emptyView = finder.castView(view, R.id.empty_purchase_ll, "field 'emptyView'");
      view2131690714 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgBack = null;
      target.llSearch = null;
      target.ivShopcar = null;
      target.relativeLayout1 = null;
      target.mRecyclerView = null;
      target.emptyImage = null;
      target.emptyText = null;
      target.emptyView = null;

      // Listeners are removed before the references are dropped, so the views stop holding
      // anonymous classes that capture the activity.
      view2131689726.setOnClickListener(null);
      view2131689726 = null;
      view2131690107.setOnClickListener(null);
      view2131690107 = null;
      view2131690108.setOnClickListener(null);
      view2131690108 = null;
      view2131690714.setOnClickListener(null);
      view2131690714 = null;

      this.target = null;
    }
  }
}

/*
 * Connects UserOrderActivity's annotated view fields to their layout views and routes clicks on
 * the left title icon to onViewClicked. bind returns an Unbinder that does the lookups at once;
 * unbind clears every field it set and removes the click listener. Each lookup is a required one,
 * so a layout lacking any of these ids fails at bind time.
 */
package com.cyverio.artisan.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.cyverio.artisan.R;
import com.cyverio.artisan.view.NoScrollViewPager;

public class UserOrderActivity$$ViewBinder<T extends UserOrderActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Holds the target and the clickable view until unbind, so the listener can be removed from
	 * the same view later.
	 */
	protected static class InnerUnbinder<T extends UserOrderActivity> implements Unbinder {
		protected T target;

		private View ivTitlebarLeftView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// The description string goes into the error raised when the id is missing from the
			// layout.
			view = finder.findRequiredView(source, R.id.iv_titlebar_left,
					"field 'ivTitlebarLeft' and method 'onViewClicked'");
			target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
			ivTitlebarLeftView = view;
			// DebouncingOnClickListener drops clicks that arrive too close together, so a double
			// tap leads to one onViewClicked call.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
			target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'",
					TextView.class);
			target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right,
					"field 'tvTitlebarRight'", TextView.class);
			target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right,
					"field 'ivTitlebarRight'", ImageView.class);
			target.rlBaseRoot = finder.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlBaseRoot'",
					RelativeLayout.class);
			target.orderTabContent = finder.findRequiredViewAsType(source, R.id.order_tab_content,
					"field 'orderTabContent'", XTabLayout.class);
			target.orderViewpagerContent = finder.findRequiredViewAsType(source, R.id.order_viewpager_content,
					"field 'orderViewpagerContent'", NoScrollViewPager.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// The target is nulled at the end, so a second unbind throws instead of clearing
			// twice.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");

			target.ivTitlebarLeft = null;
			target.tvTitleName = null;
			target.tvTitlebarRight = null;
			target.ivTitlebarRight = null;
			target.rlBaseRoot = null;
			target.orderTabContent = null;
			target.orderViewpagerContent = null;

			ivTitlebarLeftView.setOnClickListener(null);
			ivTitlebarLeftView = null;

			this.target = null;
		}
	}
}

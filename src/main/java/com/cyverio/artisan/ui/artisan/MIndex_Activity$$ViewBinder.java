/*
 * Binds the views of an MIndex_Activity's layout into the activity's fields and sends clicks on
 * fifteen of them to the activity's onClick, then undoes that on request. bind only creates an
 * InnerUnbinder, whose constructor does every lookup against the given source through the Finder.
 * The returned Unbinder keeps the target and the fifteen clickable views so that unbind can clear
 * the fields and detach the listeners. The target's fields are filled from construction until
 * unbind, and unbind works once: a second call throws because the target reference is already
 * null.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyverio.artisan.R;
import com.cyverio.artisan.view.PanelView;

/**
 * The binder holds no state of its own, so one instance can bind any number of targets; all
 * per-target state lives in the InnerUnbinder it returns.
 */
public class MIndex_Activity$$ViewBinder<T extends MIndex_Activity> implements ViewBinder<T> {
  /**
   * The source is passed to the Finder unchanged and the Finder decides how an id is looked up in
   * it, so a lookup failure comes out of the InnerUnbinder constructor as an exception before any
   * Unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each clickable view between bind and unbind; every one of these
   * references is set in the constructor and cleared in unbind.
   */
  protected static class InnerUnbinder<T extends MIndex_Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its marker that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Each of these view fields keeps one clickable view so that unbind can remove its listener;
     * each is set next to its matching target field in the constructor and nulled in unbind.
     */
    private View view2131689882;

    private View view2131690131;

    private View view2131690132;

    private View view2131690135;

    private View view2131690138;

    private View view2131690140;

    private View view2131690142;

    private View view2131690145;

    private View view2131690147;

    private View view2131690149;

    private View view2131690151;

    private View view2131690153;

    private View view2131690155;

    private View view2131690157;

    private View view2131690159;

    /**
     * Every lookup is required, so a missing id or a view of the wrong class aborts binding with
     * an exception whose message carries the description string, for example "field 'txtTitle'".
     * Fields assigned before such a failure stay set on the target.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused as scratch for each view that needs both a field and a click listener.
      View view;
      // findRequiredView followed by castView is used here instead of findRequiredViewAsType
      // because the plain View is also kept and given a listener; the description names both the
      // field and the method so an error message points at either.
      view = finder.findRequiredView(source, R.id.tv_zhishu, "field 'tvZhishu' and method 'onClick'");
      target.tvZhishu = (TextView) finder.castView(view, R.id.tv_zhishu, "field 'tvZhishu'");
      // Kept separately so unbind can still reach this view to detach its listener after
      // target.tvZhishu has been nulled.
      view2131689882 = view;
      // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
      // being handled and otherwise calls doClick, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All fifteen listeners call the same onClick with the clicked view, and the activity
          // tells them apart by view id.
          target.onClick(p0);
        }
      });
      // Views with no click handling are found and cast in one step, since nothing else needs
      // their plain View.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.relativeLayout1 = finder.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
      // The cast to PanelView happens here, so a layout that puts a different view class under
      // panView fails binding rather than failing later in the activity.
      target.panelView = finder.findRequiredViewAsType(source, R.id.panView, "field 'panelView'", PanelView.class);
      target.rlGrade = finder.findRequiredViewAsType(source, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
      target.llZhishu = finder.findRequiredViewAsType(source, R.id.ll_zhishu, "field 'llZhishu'", LinearLayout.class);
      target.tvDshValue = finder.findRequiredViewAsType(source, R.id.tv_dsh_value, "field 'tvDshValue'", TextView.class);
      target.txtKk = finder.findRequiredViewAsType(source, R.id.txt_kk, "field 'txtKk'", TextView.class);
      // Same four steps as tvZhishu: required lookup, cast to the field's class, store for unbind,
      // attach the forwarding listener; each remaining clickable RelativeLayout repeats them.
      view = finder.findRequiredView(source, R.id.rl_dsh_order, "field 'rlDshOrder' and method 'onClick'");
      target.rlDshOrder = (RelativeLayout) finder.castView(view, R.id.rl_dsh_order, "field 'rlDshOrder'");
      view2131690131 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvDshtkValue = finder.findRequiredViewAsType(source, R.id.tv_dshtk_value, "field 'tvDshtkValue'", TextView.class);
      target.txtTk = finder.findRequiredViewAsType(source, R.id.txt_tk, "field 'txtTk'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_dsh_refund, "field 'rlDshRefund' and method 'onClick'");
      target.rlDshRefund = (RelativeLayout) finder.castView(view, R.id.rl_dsh_refund, "field 'rlDshRefund'");
      view2131690132 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvJeValue = finder.findRequiredViewAsType(source, R.id.tv_je_value, "field 'tvJeValue'", TextView.class);
      target.txtCjje = finder.findRequiredViewAsType(source, R.id.txt_cjje, "field 'txtCjje'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_yesterday_money, "field 'rlYesterdayMoney' and method 'onClick'");
      target.rlYesterdayMoney = (RelativeLayout) finder.castView(view, R.id.rl_yesterday_money, "field 'rlYesterdayMoney'");
      view2131690135 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvFsValue = finder.findRequiredViewAsType(source, R.id.tv_fs_value, "field 'tvFsValue'", TextView.class);
      target.txtFss = finder.findRequiredViewAsType(source, R.id.txt_fss, "field 'txtFss'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_fans_num, "field 'rlFansNum' and method 'onClick'");
      target.rlFansNum = (RelativeLayout) finder.castView(view, R.id.rl_fans_num, "field 'rlFansNum'");
      view2131690138 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvCsbbValue = finder.findRequiredViewAsType(source, R.id.tv_csbb_value, "field 'tvCsbbValue'", TextView.class);
      target.txtBb = finder.findRequiredViewAsType(source, R.id.txt_bb, "field 'txtBb'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_baby_num, "field 'rlBabyNum' and method 'onClick'");
      target.rlBabyNum = (RelativeLayout) finder.castView(view, R.id.rl_baby_num, "field 'rlBabyNum'");
      view2131690140 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvJrzValue = finder.findRequiredViewAsType(source, R.id.tv_jrz_value, "field 'tvJrzValue'", TextView.class);
      target.txtFr = finder.findRequiredViewAsType(source, R.id.txt_fr, "field 'txtFr'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_people_num, "field 'rlPeopleNum' and method 'onClick'");
      target.rlPeopleNum = (RelativeLayout) finder.castView(view, R.id.rl_people_num, "field 'rlPeopleNum'");
      view2131690142 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The ImageView bound just before each row gets only a field and no listener; clicks are
      // taken by the row that follows it.
      target.imgJzgl = finder.findRequiredViewAsType(source, R.id.img_jzgl, "field 'imgJzgl'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_jz_manage, "field 'rlJzManage' and method 'onClick'");
      target.rlJzManage = (RelativeLayout) finder.castView(view, R.id.rl_jz_manage, "field 'rlJzManage'");
      view2131690145 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgJzfb = finder.findRequiredViewAsType(source, R.id.img_jzfb, "field 'imgJzfb'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_jz_release, "field 'rlJzRelease' and method 'onClick'");
      target.rlJzRelease = (RelativeLayout) finder.castView(view, R.id.rl_jz_release, "field 'rlJzRelease'");
      view2131690147 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgTkgl = finder.findRequiredViewAsType(source, R.id.img_tkgl, "field 'imgTkgl'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_tk_manage, "field 'rlTkManage' and method 'onClick'");
      target.rlTkManage = (RelativeLayout) finder.castView(view, R.id.rl_tk_manage, "field 'rlTkManage'");
      view2131690149 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgZb = finder.findRequiredViewAsType(source, R.id.img_zb, "field 'imgZb'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_jk_live, "field 'rlJkLive' and method 'onClick'");
      target.rlJkLive = (RelativeLayout) finder.castView(view, R.id.rl_jk_live, "field 'rlJkLive'");
      view2131690151 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgJkzgl = finder.findRequiredViewAsType(source, R.id.img_jkzgl, "field 'imgJkzgl'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_log_manage, "field 'rlLogManage' and method 'onClick'");
      target.rlLogManage = (RelativeLayout) finder.castView(view, R.id.rl_log_manage, "field 'rlLogManage'");
      view2131690153 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgZkf = finder.findRequiredViewAsType(source, R.id.img_zkf, "field 'imgZkf'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_find_kefu, "field 'rlFindKefu' and method 'onClick'");
      target.rlFindKefu = (RelativeLayout) finder.castView(view, R.id.rl_find_kefu, "field 'rlFindKefu'");
      view2131690155 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgDkf = finder.findRequiredViewAsType(source, R.id.img_dkf, "field 'imgDkf'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_default_dev, "field 'rlDefaultDev' and method 'onClick'");
      target.rlDefaultDev = (RelativeLayout) finder.castView(view, R.id.rl_default_dev, "field 'rlDefaultDev'");
      view2131690157 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgDtz = finder.findRequiredViewAsType(source, R.id.img_dtz, "field 'imgDtz'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_default_add, "field 'rlDefaultAdd' and method 'onClick'");
      target.rlDefaultAdd = (RelativeLayout) finder.castView(view, R.id.rl_default_add, "field 'rlDefaultAdd'");
      view2131690159 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Bound last; initView in the activity reassigns this field through findViewById and
      // attaches its refresh listener, so this lookup must succeed before that runs.
      target.mPullRefreshScrollView = finder.findRequiredViewAsType(source, R.id.sv_busdetail, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    }

    /**
     * Clears in a fixed order: every target field, then each stored view's listener and reference,
     * and the target reference last.
     */
    @Override
    public void unbind() {
      // Read once into a local so the guard and all the clearing below act on the same object.
      T target = this.target;
      // A second call to unbind reaches this throw, because the target reference is nulled at the
      // end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields means the activity no longer holds these views once unbinding is done.
      target.tvZhishu = null;
      target.txtTitle = null;
      target.relativeLayout1 = null;
      target.panelView = null;
      target.rlGrade = null;
      target.llZhishu = null;
      target.tvDshValue = null;
      target.txtKk = null;
      target.rlDshOrder = null;
      target.tvDshtkValue = null;
      target.txtTk = null;
      target.rlDshRefund = null;
      target.tvJeValue = null;
      target.txtCjje = null;
      target.rlYesterdayMoney = null;
      target.tvFsValue = null;
      target.txtFss = null;
      target.rlFansNum = null;
      target.tvCsbbValue = null;
      target.txtBb = null;
      target.rlBabyNum = null;
      target.tvJrzValue = null;
      target.txtFr = null;
      target.rlPeopleNum = null;
      target.imgJzgl = null;
      target.rlJzManage = null;
      target.imgJzfb = null;
      target.rlJzRelease = null;
      target.imgTkgl = null;
      target.rlTkManage = null;
      target.imgZb = null;
      target.rlJkLive = null;
      target.imgJkzgl = null;
      target.rlLogManage = null;
      target.imgZkf = null;
      target.rlFindKefu = null;
      target.imgDkf = null;
      target.rlDefaultDev = null;
      target.imgDtz = null;
      target.rlDefaultAdd = null;
      target.mPullRefreshScrollView = null;

      // Passing null drops the anonymous listener, which holds the target; without this the view
      // would keep the activity reachable for as long as the view itself lives.
      view2131689882.setOnClickListener(null);
      view2131689882 = null;
      view2131690131.setOnClickListener(null);
      view2131690131 = null;
      view2131690132.setOnClickListener(null);
      view2131690132 = null;
      view2131690135.setOnClickListener(null);
      view2131690135 = null;
      view2131690138.setOnClickListener(null);
      view2131690138 = null;
      view2131690140.setOnClickListener(null);
      view2131690140 = null;
      view2131690142.setOnClickListener(null);
      view2131690142 = null;
      view2131690145.setOnClickListener(null);
      view2131690145 = null;
      view2131690147.setOnClickListener(null);
      view2131690147 = null;
      view2131690149.setOnClickListener(null);
      view2131690149 = null;
      view2131690151.setOnClickListener(null);
      view2131690151 = null;
      view2131690153.setOnClickListener(null);
      view2131690153 = null;
      view2131690155.setOnClickListener(null);
      view2131690155 = null;
      view2131690157.setOnClickListener(null);
      view2131690157 = null;
      view2131690159.setOnClickListener(null);
      view2131690159 = null;

      // Nulled last, so a later unbind trips the guard above instead of clearing twice.
      this.target = null;
    }
  }
}

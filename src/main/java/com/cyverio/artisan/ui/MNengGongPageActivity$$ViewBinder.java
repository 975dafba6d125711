/*
 * Connects MNengGongPageActivity's view fields and click handling to its layout, and undoes that
 * connection later. bind hands all the work to InnerUnbinder. Its constructor looks up each id in
 * source through the Finder, casts the view to the field's declared type and assigns it onto the
 * target activity. Nine of the views also get a debouncing click listener that forwards to
 * target.onClick. Their raw View references are kept so unbind can detach those listeners; unbind
 * then clears every field it set and may run only once per binding.
 */
package com.cyverio.artisan.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyRecyclerView;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * Implements ButterKnife's ViewBinder contract for MNengGongPageActivity or any subtype of it. The
 * type parameter lets the field assignments below work against the subtype without casts.
 */
public class MNengGongPageActivity$$ViewBinder<T extends MNengGongPageActivity>
        implements ViewBinder<T> {
    /**
     * Does no lookups of its own. Every view is found and assigned in the InnerUnbinder
     * constructor before this returns, so all of the target's fields are set by the time the
     * caller gets the Unbinder.
     */
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new MNengGongPageActivity$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    /**
     * Holds the bound target plus the nine views that carry click listeners. The caller gets it
     * back from bind and uses it to reverse the binding.
     */
    protected static class InnerUnbinder<T extends MNengGongPageActivity>
            implements Unbinder {
        /**
         * Non-null from construction until unbind. unbind tests it to detect a second call and
         * sets it to null as its very last step.
         */
        protected T target;
        /**
         * Raw references to the nine clickable views, kept only so unbind can remove their
         * listeners. The target's own fields are nulled first, so at that point these are the only
         * handles left.
         */
        private View viewPingjiaMore;
        private View viewMore;
        private View viewDongtaiMore;
        private View viewZhuantiMore;
        private View viewKefu;
        private View viewGuanzhu;
        private View viewGoumai;
        private View viewBack;
        private View viewCar;

        /**
         * Runs the lookups in a fixed order. Each findRequired call throws when the id is absent
         * from source or the view has another type, and the exception message includes the
         * description string. If a layout change drops or retypes one of these ids, binding stops
         * at that view: earlier fields stay assigned and later ones stay unset.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType finds and casts in a single call. It is used for every view
            // that needs no click listener.
            target.nenggongBanner = finder.findRequiredViewAsType(source, R.id.nenggong_banner, "field 'nenggongBanner'", ConvenientBanner.class);
            target.tvNenggongTitle = finder.findRequiredViewAsType(source, R.id.tv_nenggong_title, "field 'tvNenggongTitle'", TextView.class);
            target.tvNenggongServer = finder.findRequiredViewAsType(source, R.id.tv_nenggong_server, "field 'tvNenggongServer'", TextView.class);
            target.tvNenggongYuyueTitle = finder.findRequiredViewAsType(source, R.id.tv_nenggong_yuyue_title, "field 'tvNenggongYuyueTitle'", TextView.class);
            target.tvNenggongPingjia = finder.findRequiredViewAsType(source, R.id.tv_nenggong_pingjia, "field 'tvNenggongPingjia'", TextView.class);
            // Reused for each clickable view, so every value must be stored into its viewXxx field
            // before the next lookup overwrites the local.
            View view;
            // Clickable views are fetched as a plain View first, because the listener and the
            // saved reference need the uncast view. The description names both the field and
            // onClick, so an error points at either binding.
            view = finder.findRequiredView(source, R.id.tv_nenggong_pingjia_more, "field 'tvNenggongPingjiaMore' and method 'onClick'");
            // castView only checks and converts the type of the view already found. The field gets
            // the typed reference while the local keeps the raw View.
            target.tvNenggongPingjiaMore = ((TextView) (finder.castView(view, R.id.tv_nenggong_pingjia_more, "field 'tvNenggongPingjiaMore'")));
            viewPingjiaMore = view;
            // All nine listeners call the same target.onClick, which tells the sources apart by
            // view id. DebouncingOnClickListener suppresses rapid repeat clicks before it calls
            // doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    // Uses the final constructor parameter captured by the anonymous class, not
                    // the field. Clearing this.target in unbind therefore does not stop these
                    // calls; removing the listener does.
                    target.onClick(p0);
                }
            });
            target.rlNenggongPingjia = finder.findRequiredViewAsType(source, R.id.rl_nenggong_pingjia, "field 'rlNenggongPingjia'", RelativeLayout.class);
            target.rvPingjiaList = finder.findRequiredViewAsType(source, R.id.rv_pingjia_list, "field 'rvPingjiaList'", MyRecyclerView.class);
            target.tvNenggongServerTitle = finder.findRequiredViewAsType(source, R.id.tv_nenggong_server_title, "field 'tvNenggongServerTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_nenggong_more, "field 'tvNenggongMore' and method 'onClick'");
            target.tvNenggongMore = ((TextView) (finder.castView(view, R.id.tv_nenggong_more, "field 'tvNenggongMore'")));
            viewMore = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rlNenggongServer = finder.findRequiredViewAsType(source, R.id.rl_nenggong_server, "field 'rlNenggongServer'", RelativeLayout.class);
            target.ivNenggongServerLeft = finder.findRequiredViewAsType(source, R.id.iv_nenggong_server_left, "field 'ivNenggongServerLeft'", ImageView.class);
            target.ivNenggongServerRight = finder.findRequiredViewAsType(source, R.id.iv_nenggong_server_right, "field 'ivNenggongServerRight'", ImageView.class);
            target.tvNenggongServerMiaoshu = finder.findRequiredViewAsType(source, R.id.tv_nenggong_server_miaoshu, "field 'tvNenggongServerMiaoshu'", TextView.class);
            target.tvNenggongDongtai = finder.findRequiredViewAsType(source, R.id.tv_nenggong_dongtai, "field 'tvNenggongDongtai'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_nenggong_dongtai_more, "field 'tvNenggongDongtaiMore' and method 'onClick'");
            target.tvNenggongDongtaiMore = ((TextView) (finder.castView(view, R.id.tv_nenggong_dongtai_more, "field 'tvNenggongDongtaiMore'")));
            viewDongtaiMore = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rlNenggongDongtai = finder.findRequiredViewAsType(source, R.id.rl_nenggong_dongtai, "field 'rlNenggongDongtai'", RelativeLayout.class);
            target.rvDongtaiList = finder.findRequiredViewAsType(source, R.id.rv_dongtai_list, "field 'rvDongtaiList'", MyRecyclerView.class);
            target.tvNenggongJieshao = finder.findRequiredViewAsType(source, R.id.tv_nenggong_jieshao, "field 'tvNenggongJieshao'", TextView.class);
            // ExpandableTextView comes from a third-party library. The layout must declare exactly
            // this view type for the id, or the cast fails.
            target.etvNenggongJieshaoMore = finder.findRequiredViewAsType(source, R.id.etv_nenggong_jieshao_more, "field 'etvNenggongJieshaoMore'", ExpandableTextView.class);
            target.tvWeibo = finder.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
            target.tvWeibo1 = finder.findRequiredViewAsType(source, R.id.tv_weibo1, "field 'tvWeibo1'", TextView.class);
            target.llNenggongWeibo = finder.findRequiredViewAsType(source, R.id.ll_nenggong_weibo, "field 'llNenggongWeibo'", LinearLayout.class);
            target.txtWeixin = finder.findRequiredViewAsType(source, R.id.txt_weixin, "field 'txtWeixin'", TextView.class);
            target.txtWeixinName = finder.findRequiredViewAsType(source, R.id.txt_weixin_name, "field 'txtWeixinName'", TextView.class);
            target.llNenggongGongzhonghao = finder.findRequiredViewAsType(source, R.id.ll_nenggong_gongzhonghao, "field 'llNenggongGongzhonghao'", LinearLayout.class);
            target.tvNenggongZhuanti = finder.findRequiredViewAsType(source, R.id.tv_nenggong_zhuanti, "field 'tvNenggongZhuanti'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_nenggong_zhuanti_more, "field 'tvNenggongZhuantiMore' and method 'onClick'");
            target.tvNenggongZhuantiMore = ((TextView) (finder.castView(view, R.id.tv_nenggong_zhuanti_more, "field 'tvNenggongZhuantiMore'")));
            viewZhuantiMore = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rlNenggongZhuanti = finder.findRequiredViewAsType(source, R.id.rl_nenggong_zhuanti, "field 'rlNenggongZhuanti'", RelativeLayout.class);
            // Cast to the plain RecyclerView class, unlike the two lists above, which use
            // MyRecyclerView. The activity's field types must match these casts.
            target.rvXiangguanzhuantiList = finder.findRequiredViewAsType(source, R.id.rv_xiangguanzhuanti_list, "field 'rvXiangguanzhuantiList'", RecyclerView.class);
            target.scrollviewNenggongPage = finder.findRequiredViewAsType(source, R.id.scrollview_nenggong_page, "field 'scrollviewNenggongPage'", ScrollView.class);
            target.emptyImage = finder.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
            target.emptyText = finder.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
            target.emptyPurchaseLl = finder.findRequiredViewAsType(source, R.id.empty_purchase_ll, "field 'emptyPurchaseLl'", LinearLayout.class);
            target.imgLine012 = finder.findRequiredViewAsType(source, R.id.img_line012, "field 'imgLine012'", ImageView.class);
            view = finder.findRequiredView(source, R.id.tv_nenggong_kefu, "field 'tvNenggongKefu' and method 'onClick'");
            target.tvNenggongKefu = ((TextView) (finder.castView(view, R.id.tv_nenggong_kefu, "field 'tvNenggongKefu'")));
            viewKefu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_nenggong_guanzhu, "field 'tvNenggongGuanzhu' and method 'onClick'");
            target.tvNenggongGuanzhu = ((TextView) (finder.castView(view, R.id.tv_nenggong_guanzhu, "field 'tvNenggongGuanzhu'")));
            viewGuanzhu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_nenggong_goumai, "field 'tvNenggongGoumai' and method 'onClick'");
            target.tvNenggongGoumai = ((TextView) (finder.castView(view, R.id.tv_nenggong_goumai, "field 'tvNenggongGoumai'")));
            viewGoumai = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rlDraft = finder.findRequiredViewAsType(source, R.id.rl_draft, "field 'rlDraft'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_nenggong_back, "field 'tvNenggongBack' and method 'onClick'");
            // Cast to ImageView even though the field name starts with tv. castView fails if the
            // layout declares any other view type for this id.
            target.tvNenggongBack = ((ImageView) (finder.castView(view, R.id.tv_nenggong_back, "field 'tvNenggongBack'")));
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvArtTitle = finder.findRequiredViewAsType(source, R.id.tv_art_title, "field 'tvArtTitle'", TextView.class);
            target.imgShare = finder.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
            view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar' and method 'onClick'");
            target.imgCar = ((ImageView) (finder.castView(view, R.id.img_car, "field 'imgCar'")));
            viewCar = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.commonActionbar = finder.findRequiredViewAsType(source, R.id.common_actionbar, "field 'commonActionbar'", RelativeLayout.class);
            target.nenggongfuwuBanner = finder.findRequiredViewAsType(source, R.id.nenggongfuwu_banner, "field 'nenggongfuwuBanner'", ConvenientBanner.class);
            target.tv_no_dongtai = finder.findRequiredViewAsType(source, R.id.tv_no_dongtai, "field 'tv_no_dongtai'", TextView.class);
            target.tv_no_pingjia = finder.findRequiredViewAsType(source, R.id.tv_no_pingjia, "field 'tv_no_pingjia'", TextView.class);
            target.tv_no_zhuanti = finder.findRequiredViewAsType(source, R.id.tv_no_zhuanti, "field 'tv_no_zhuanti'", TextView.class);
            target.img_teyao = finder.findRequiredViewAsType(source, R.id.img_teyao, "field 'img_teyao'", ImageView.class);
            target.tv_next_time = finder.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tv_next_time'", TextView.class);
            target.llService = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
            target.tv_no_gushi = finder.findRequiredViewAsType(source, R.id.tv_no_gushi, "field 'tv_no_gushi'", TextView.class);
            // Last lookup. Reaching the end of the constructor means every field that unbind
            // clears has been assigned.
            target.rl_banner_top = finder.findRequiredViewAsType(source, R.id.rl_banner_top, "field 'rl_banner_top'", RelativeLayout.class);
        }

        /**
         * Clears the target's fields first, then detaches each stored view's listener, and finally
         * drops the target, so a second call hits the null check.
         */
        public void unbind() {
            T target = this.target;
            // Example: calling unbind twice throws on the second call, because the first call set
            // this.target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulling the activity's fields releases its references to the view tree. Activity
            // code that touches these fields afterwards will see null.
            target.nenggongBanner = null;
            target.tvNenggongTitle = null;
            target.tvNenggongServer = null;
            target.tvNenggongYuyueTitle = null;
            target.tvNenggongPingjia = null;
            target.tvNenggongPingjiaMore = null;
            target.rlNenggongPingjia = null;
            target.rvPingjiaList = null;
            target.tvNenggongServerTitle = null;
            target.tvNenggongMore = null;
            target.rlNenggongServer = null;
            target.ivNenggongServerLeft = null;
            target.ivNenggongServerRight = null;
            target.tvNenggongServerMiaoshu = null;
            target.tvNenggongDongtai = null;
            target.tvNenggongDongtaiMore = null;
            target.rlNenggongDongtai = null;
            target.rvDongtaiList = null;
            target.tvNenggongJieshao = null;
            target.etvNenggongJieshaoMore = null;
            target.tvWeibo = null;
            target.tvWeibo1 = null;
            target.llNenggongWeibo = null;
            target.txtWeixin = null;
            target.txtWeixinName = null;
            target.llNenggongGongzhonghao = null;
            target.tvNenggongZhuanti = null;
            target.tvNenggongZhuantiMore = null;
            target.rlNenggongZhuanti = null;
            target.rvXiangguanzhuantiList = null;
            target.scrollviewNenggongPage = null;
            target.emptyImage = null;
            target.emptyText = null;
            target.emptyPurchaseLl = null;
            target.imgLine012 = null;
            target.tvNenggongKefu = null;
            target.tvNenggongGuanzhu = null;
            target.tvNenggongGoumai = null;
            target.rlDraft = null;
            target.tvNenggongBack = null;
            target.tvArtTitle = null;
            target.imgShare = null;
            target.imgCar = null;
            target.commonActionbar = null;
            target.nenggongfuwuBanner = null;
            target.tv_no_dongtai = null;
            target.tv_no_pingjia = null;
            target.tv_no_zhuanti = null;
            target.img_teyao = null;
            target.tv_next_time = null;
            target.llService = null;
            target.tv_no_gushi = null;
            target.rl_banner_top = null;
            // Detaching before nulling matters. The listener holds the target, so leaving it on
            // the view would keep forwarding clicks to onClick after unbind.
            viewPingjiaMore.setOnClickListener(null);
            viewPingjiaMore = null;
            viewMore.setOnClickListener(null);
            viewMore = null;
            viewDongtaiMore.setOnClickListener(null);
            viewDongtaiMore = null;
            viewZhuantiMore.setOnClickListener(null);
            viewZhuantiMore = null;
            viewKefu.setOnClickListener(null);
            viewKefu = null;
            viewGuanzhu.setOnClickListener(null);
            viewGuanzhu = null;
            viewGoumai.setOnClickListener(null);
            viewGoumai = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewCar.setOnClickListener(null);
            viewCar = null;
            this.target = null;
        }
    }
}

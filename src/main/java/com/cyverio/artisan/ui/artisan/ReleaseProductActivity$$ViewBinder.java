/*
 * Binds views from ReleaseProductActivity's layout into that activity's fields, routes six of them
 * to its onViewClicked handler, and later undoes all of it. bind creates an InnerUnbinder, and
 * that object's constructor does every lookup and listener hookup at once, so the returned object
 * is both the result of binding and the handle that reverses it. The unbinder keeps the target and
 * the six clickable views. With them, unbind can null every field, detach each listener and refuse
 * a second call. The activity's fields hold views only between the constructor and unbind, and are
 * null again afterwards.
 */
package com.cyverio.artisan.ui.artisan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyverio.artisan.R;
import com.cyverio.artisan.view.MyGridView;
import com.cyverio.artisan.widget.ContainsEmojiEditText;

/**
 * The type bound lets one binder serve ReleaseProductActivity and any subclass of it, because
 * every field and handler it touches is declared on that class.
 */
public class ReleaseProductActivity$$ViewBinder<T extends ReleaseProductActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the work happens in the InnerUnbinder constructor; source is the object the views
        // are searched in, and it is passed unchanged to every Finder call.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target plus private references to the clickable views; unbind needs those
     * references because it clears the activity's matching fields before it removes the listeners.
     */
    protected static class InnerUnbinder<T extends ReleaseProductActivity> implements Unbinder {
        protected T target;
        /**
         * There is one private field for each view that gets a click listener, kept only so unbind
         * can remove that listener; views without listeners need no such field.
         */
        private View tvCheckJiangzuoleimuView;
        private View ivInsertImageView;
        private View tvAddStockView;
        private View tvReleaseJiangzuoView;
        private View ivTitlebarLeftView;
        private View btnMuiltView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType looks the id up in source and returns it as the given class;
            // the quoted description is what the error names when the view cannot be found.
            target.rvUploadFengmian = finder.findRequiredViewAsType(source, R.id.rv_upload_fengmian, "field 'rvUploadFengmian'", RecyclerView.class);
            target.tvFengmian = finder.findRequiredViewAsType(source, R.id.tv_fengmian, "field 'tvFengmian'", TextView.class);
            target.etJiangzuoTitle = finder.findRequiredViewAsType(source, R.id.et_jiangzuo_title, "field 'etJiangzuoTitle'", ContainsEmojiEditText.class);
            target.etJiangzuoBiaoqian1 = finder.findRequiredViewAsType(source, R.id.et_jiangzuo_biaoqian1, "field 'etJiangzuoBiaoqian1'", ContainsEmojiEditText.class);
            target.etJiangzuoBiaoqian2 = finder.findRequiredViewAsType(source, R.id.et_jiangzuo_biaoqian2, "field 'etJiangzuoBiaoqian2'", ContainsEmojiEditText.class);
            target.tvJiangzuoleimu = finder.findRequiredViewAsType(source, R.id.tv_jiangzuoleimu, "field 'tvJiangzuoleimu'", TextView.class);
            // A view that needs both a field and a click handler is fetched once with
            // findRequiredView, so the same View object is cast into the field, remembered for
            // unbind and given the listener.
            View view = finder.findRequiredView(source, R.id.tv_check_jiangzuoleimu, "field 'tvCheckJiangzuoleimu' and method 'onViewClicked'");
            target.tvCheckJiangzuoleimu = finder.castView(view, R.id.tv_check_jiangzuoleimu, "field 'tvCheckJiangzuoleimu'");
            tvCheckJiangzuoleimuView = view;
            // DebouncingOnClickListener drops further clicks until the main thread has run its
            // reset, then calls doClick, so a burst of taps reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Every listener forwards to the single onViewClicked method, which tells the
                    // views apart by their id.
                    target.onViewClicked(p0);
                }
            });
            target.etPrice = finder.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
            target.etStock = finder.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
            target.etDescContent = finder.findRequiredViewAsType(source, R.id.et_desc_content, "field 'etDescContent'", ContainsEmojiEditText.class);
            target.tvEditCount = finder.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'tvEditCount'", TextView.class);
            target.gridView = finder.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
            view = finder.findRequiredView(source, R.id.iv_insert_image, "field 'ivInsertImage' and method 'onViewClicked'");
            target.ivInsertImage = finder.castView(view, R.id.iv_insert_image, "field 'ivInsertImage'");
            ivInsertImageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivQitian = finder.findRequiredViewAsType(source, R.id.iv_qitian, "field 'ivQitian'", ImageView.class);
            target.switchQitian = finder.findRequiredViewAsType(source, R.id.switch_qitian, "field 'switchQitian'", SwitchCompat.class);
            target.svFabuContent = finder.findRequiredViewAsType(source, R.id.sv_fabu_content, "field 'svFabuContent'", ScrollView.class);
            target.imgLine012 = finder.findRequiredViewAsType(source, R.id.img_line012, "field 'imgLine012'", ImageView.class);
            view = finder.findRequiredView(source, R.id.tv_add_stock, "field 'tvAddStock' and method 'onViewClicked'");
            target.tvAddStock = finder.castView(view, R.id.tv_add_stock, "field 'tvAddStock'");
            tvAddStockView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_release_jiangzuo, "field 'tvReleaseJiangzuo' and method 'onViewClicked'");
            target.tvReleaseJiangzuo = finder.castView(view, R.id.tv_release_jiangzuo, "field 'tvReleaseJiangzuo'");
            tvReleaseJiangzuoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
            target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
            ivTitlebarLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
            target.tvTitlebarRight = finder.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
            target.ivTitlebarRight = finder.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
            // The id constant is btnMuilt while the activity field is btn_Muilt; both spellings
            // have to stay as they are to match the layout and the activity.
            view = finder.findRequiredView(source, R.id.btnMuilt, "field 'btn_Muilt' and method 'onViewClicked'");
            target.btn_Muilt = finder.castView(view, R.id.btnMuilt, "field 'btn_Muilt'");
            btnMuiltView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.wvEdit = finder.findRequiredViewAsType(source, R.id.wv_edit, "field 'wvEdit'", WebView.class);
            target.tv_seven = finder.findRequiredViewAsType(source, R.id.tv_seven, "field 'tv_seven'", TextView.class);
        }

        @Override
        public void unbind() {
            // Reads the target into a local, so the null check and all the clearing below act on
            // one reference.
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding may be unbound
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling each field drops the activity's references to its views; activity code that
            // runs after unbind sees null in all of these fields.
            target.rvUploadFengmian = null;
            target.tvFengmian = null;
            target.etJiangzuoTitle = null;
            target.etJiangzuoBiaoqian1 = null;
            target.etJiangzuoBiaoqian2 = null;
            target.tvJiangzuoleimu = null;
            target.tvCheckJiangzuoleimu = null;
            target.etPrice = null;
            target.etStock = null;
            target.etDescContent = null;
            target.tvEditCount = null;
            target.gridView = null;
            target.ivInsertImage = null;
            target.ivQitian = null;
            target.switchQitian = null;
            target.svFabuContent = null;
            target.imgLine012 = null;
            target.tvAddStock = null;
            target.tvReleaseJiangzuo = null;
            target.ivTitlebarLeft = null;
            target.tvTitleName = null;
            target.tvTitlebarRight = null;
            target.ivTitlebarRight = null;
            target.btn_Muilt = null;
            target.wvEdit = null;
            target.tv_seven = null;

            // Listeners are removed through the private references because the activity fields for
            // the same views were set to null just above.
            tvCheckJiangzuoleimuView.setOnClickListener(null);
            tvCheckJiangzuoleimuView = null;
            ivInsertImageView.setOnClickListener(null);
            ivInsertImageView = null;
            tvAddStockView.setOnClickListener(null);
            tvAddStockView = null;
            tvReleaseJiangzuoView.setOnClickListener(null);
            tvReleaseJiangzuoView = null;
            ivTitlebarLeftView.setOnClickListener(null);
            ivTitlebarLeftView = null;
            btnMuiltView.setOnClickListener(null);
            btnMuiltView = null;

            // Clearing target last is what makes a later unbind call hit the exception above.
            this.target = null;
        }
    }
}

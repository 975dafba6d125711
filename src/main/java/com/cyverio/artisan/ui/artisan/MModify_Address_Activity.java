/*
 * A screen for editing an address, with a back icon that closes the page using the shared finish
 * animation. initView creates a full-height dialog and registers this activity as the click
 * listener of the back icon and of the save text. onDestroy dismisses that dialog before the base
 * teardown. The click handler matches only the back icon's id, so a tap on save reaches no case
 * and does nothing.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

public class MModify_Address_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    private final String mPageName = "MModify_Address_Activity";
    ImageView img_banck01;
    private MyDialog myDialog = null;


    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_modify_address);
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is closed while its window still exists;
        // this needs initView to have created myDialog.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void initView() {
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // The field named img_banck01 holds the view whose id is img_banck02, and the click switch
        // matches that id.
        img_banck01 = (ImageView) findViewById(R.id.img_banck02);
        img_banck01.setOnClickListener(this);
        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_banck02:
                this.AnimFinsh();
                break;
        }
    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }
}

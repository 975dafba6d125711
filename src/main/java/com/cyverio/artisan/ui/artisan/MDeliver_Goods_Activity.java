/*
 * A shipping screen that only shows a titled header whose back button finishes the activity, and
 * reports page start and end to analytics on resume and pause. Its click handler reads the clicked
 * view's id and acts on none, and initLinstener is empty.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.umeng.analytics.MobclickAgent;

public class MDeliver_Goods_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    private final String mPageName = "MDeliver_Goods_Activity";

    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_deliver_goods);
    }

    @Override
    public void initView() {
        HeaderLayout common_actionbar= (HeaderLayout)findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        // The left image button closes the screen directly with finish().
        common_actionbar.setTitleAndLeftImageButton("发货", R.drawable.ic_left,
                new Base_SwipeBackActivity.OnLeftButtonClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
    }


    @Override
    public void initLinstener() {
    }

    @Override
    public void onClick(View v) {
        // No id is matched, so clicks routed here have no effect.
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // Paired with the page end and pause calls in onPause under the same page name.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}

/*
 * Shows a titled screen whose body is one MProfit_Framment_Property placed in fl_profit_content;
 * the header's back button closes it with AnimFinsh.
 */
package com.cyverio.artisan.ui.artisan;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.fragment.artisan.MProfit_Framment_Property;
import com.cyverio.artisan.view.HeaderLayout;

/**
 * 累计收益：提现记录列表（MProfit_Framment_Property）。
 */
public class MProfit_accumulate_Activity extends Base_SwipeBackActivity {

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_profit_accumulate);
    }

    @Override
    public void initView() {
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("提现记录", R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                AnimFinsh();
            }
        });
        // replace removes any fragment already in the container before adding the new one, so the
        // list is never stacked twice; commit schedules the change rather than running it at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_profit_content, new MProfit_Framment_Property()).commit();
    }

    @Override
    public void initLinstener() {
    }
}

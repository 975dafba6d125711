/*
 * Reuses the parent's fragment paging and takes titles from UserOrderActivity.tabTitle instead of
 * SettingActivity's.
 */
package com.cyverio.artisan.adapter.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyverio.artisan.adapter.artisan.TabContentAdapter;
import com.cyverio.artisan.ui.user.UserOrderActivity;

import java.util.List;

/**
 * 订单列表的分页：每个订单状态一页，标题取 UserOrderActivity.tabTitle（已按 pageType 选好买入或卖出的标题）
 */
public class OrderTabAdapter extends TabContentAdapter {

    public OrderTabAdapter(int pageType, FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same rule as the parent: the array needs an entry for every fragment.
        return UserOrderActivity.tabTitle[position];
    }
}

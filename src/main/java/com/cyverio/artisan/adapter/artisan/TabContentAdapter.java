/*
 * Serves a fixed list of fragments as pages, one per position, and reads each tab's title from a
 * static array in SettingActivity.
 */
package com.cyverio.artisan.adapter.artisan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyverio.artisan.ui.artisan.SettingActivity;

import java.util.List;

/**
 * 客户管理的分页：每页一个 Fragment，标题取 SettingActivity.tabTitle
 */
public class TabContentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public TabContentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from fragments, so tabTitle needs at least as many entries; for
        // example, 3 fragments need indexes 0 to 2.
        return SettingActivity.tabTitle[position];
    }
}

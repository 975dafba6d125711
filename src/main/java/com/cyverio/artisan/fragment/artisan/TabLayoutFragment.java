/*
 * Shows a single placeholder page: it reuses the order list layout, hides the list and fills the
 * empty-state text from SettingActivity.tabTitle by page number. Build it with newInstance, since
 * onCreateView reads pageType from the arguments and fails if none were set.
 */
package com.cyverio.artisan.fragment.artisan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.ui.artisan.SettingActivity;

/**
 * 客户管理的一页（pageType 从 1 起，对应 SettingActivity.tabTitle）。服务器没有客户名单的接口，所以这一页只有空白提示。
 */
public class TabLayoutFragment extends FragmentBase {

    public static TabLayoutFragment newInstance(int pageType, Activity activity) {
        TabLayoutFragment fragment = new TabLayoutFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_tablayout, container, false);
        view.findViewById(R.id.xrv_order).setVisibility(View.GONE);
        // pageType 1 reads tabTitle[0], so a value below 1 or past the array's length throws
        // ArrayIndexOutOfBoundsException when the text below is built.
        view.findViewById(R.id.empty_purchase_ll).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.empty_text)).setText("暂无" + SettingActivity.tabTitle[getArguments().getInt("pageType") - 1]);
        return view;
    }
}

/*
 * Fixes its order list arguments in the no-argument constructor, so every instance built with new
 * shows the same list.
 */
package com.cyverio.artisan.fragment.artisan;

import com.cyverio.artisan.fragment.OrderTabLayoutFragment;

/**
 * 工作台的订单页：匠人卖出的全部订单（订单列表 pageType 2，全部标签）
 */
public class JKOrderFragment extends OrderTabLayoutFragment {

    public JKOrderFragment() {
        setArguments(arguments(2, 0));
    }
}

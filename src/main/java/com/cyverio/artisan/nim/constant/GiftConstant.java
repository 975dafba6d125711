/*
 * Parallel arrays: the gift name at each index pairs with the drawable at the same index.
 */
package com.cyverio.artisan.nim.constant;

import com.cyverio.artisan.R;

public class GiftConstant {

    public static final String[] titles = {"玫瑰", "巧克力", "小熊", "冰激凌"};

    public static final int[] images = {
            R.drawable.icon_gift_rose, R.drawable.icon_gift_chocolate, R.drawable.icon_gift_bear, R.drawable.icon_gift_icecream
    };
}

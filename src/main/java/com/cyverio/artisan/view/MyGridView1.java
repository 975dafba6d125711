package com.cyverio.artisan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture grid of list rows: a {@link MyGridView}, shown at its full height.
 */
public class MyGridView1 extends MyGridView {

    public MyGridView1(Context context) {
        super(context);
    }

    public MyGridView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

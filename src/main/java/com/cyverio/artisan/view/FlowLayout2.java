package com.cyverio.artisan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wrapping tag rows of the search screen (history and hot words): a {@link FlowLayout}.
 */
public class FlowLayout2 extends FlowLayout {

    public FlowLayout2(Context context) {
        super(context);
    }

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

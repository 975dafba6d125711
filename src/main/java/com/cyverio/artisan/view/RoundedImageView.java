package com.cyverio.artisan.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An ImageView with rounded corners (category icons): a {@link RoundImageView} whose shape is a
 * rectangle with corners of 8dp.
 */
public class RoundedImageView extends RoundImageView {

    private final float mRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void addShape(Path path, int width, int height) {
        path.addRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, Path.Direction.CW);
    }
}

/*
 * Draws a gauge in onDraw from one stored value: setPercent clamps it to 0..100 and asks for a
 * redraw, and onDraw paints a grey track arc, a value arc over the same oval and the number at the
 * centre. One stroke paint serves both arcs, so its colour is set again before each one.
 */
package com.cyverio.artisan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyverio.artisan.R;

/**
 * The index gauge: a 270 degree dial whose coloured arc covers the percent set, with the number in
 * the middle.
 */
public class PanelView extends View {

    /**
     * Angles follow Canvas.drawArc: 0 is three o'clock and angles grow clockwise, so 135 starts at
     * the lower left and a 270 sweep ends at 405, which is 45, the lower right, leaving the gap at
     * the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Always 0..100, because setPercent is its only writer.
     */
    private int mPercent;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 10dp wide, for example 20 px at density 2.
        mArcPaint.setStrokeWidth(10 * dp);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(getResources().getColor(R.color.views_panel_value));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the value shown, 0 to 100. */
    public void setPercent(int percent) {
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side of the content area, so the dial stays a circle in a view that is not
        // square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The oval is inset by half the stroke so the thick round-capped line stays inside the
        // view and is not clipped.
        float half = mArcPaint.getStrokeWidth() / 2;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mOval.set(cx - size / 2 + half, cy - size / 2 + half, cx + size / 2 - half, cy + size / 2 - half);
        mArcPaint.setColor(getResources().getColor(R.color.views_panel_track));
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        mArcPaint.setColor(getResources().getColor(R.color.views_panel_value));
        // The sweep scales with the value: 50 gives 135 degrees, ending at 270, the top of the
        // dial.
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE * mPercent / 100f, false, mArcPaint);
        mTextPaint.setTextSize(size / 4);
        // Text size is a quarter of the dial, for example 50 px for 200 px. ascent is negative and
        // descent positive, so moving the baseline by half their sum centres the digits on cy.
        canvas.drawText(String.valueOf(mPercent), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}

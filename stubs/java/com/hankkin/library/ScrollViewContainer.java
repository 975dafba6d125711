// Replacement of Hankkin's ScrollViewContainer, written from the app's calls.
package com.hankkin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Two pages, each its own scrolling child, stacked as in a goods detail: the first child fills the
 * container; a drag up at the end of the first shows the second, a drag down at the top of the
 * second shows the first again.
 */
public class ScrollViewContainer extends RelativeLayout {

    private final float pullDistance;
    private int page;
    private float downY;

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            int top = (i - page) * height;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 1) {
            float dy = ev.getY() - downY;
            View current = getChildAt(page);
            if (page == 0 && dy < -pullDistance && !current.canScrollVertically(1)) {
                showPage(1, ev);
            } else if (page == 1 && dy > pullDistance && !current.canScrollVertically(-1)) {
                showPage(0, ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showPage(int page, MotionEvent ev) {
        this.page = page;
        downY = ev.getY();
        requestLayout();
    }
}

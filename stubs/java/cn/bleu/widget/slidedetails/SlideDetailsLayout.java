// Replacement of cnbleu's SlideDetailsLayout, written from the app's calls.
package cn.bleu.widget.slidedetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two full-size pages, the front (first child) and the details behind it (second child).
 * smoothOpen shows the details, smoothClose the front; a drag up at the end of the front or down
 * at the top of the details does the same. The page changes at once, without animation.
 */
public class SlideDetailsLayout extends ViewGroup {

    private final float pullDistance;
    private boolean open;
    private float downY;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pullDistance = 48 * getResources().getDisplayMetrics().density;
    }

    public void smoothOpen(boolean smooth) {
        open = true;
        requestLayout();
    }

    public void smoothClose(boolean smooth) {
        open = false;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            int top = (i - (open ? 1 : 0)) * height;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 1) {
            float dy = ev.getY() - downY;
            View current = getChildAt(open ? 1 : 0);
            if (!open && dy < -pullDistance && !current.canScrollVertically(1)) {
                downY = ev.getY();
                smoothOpen(true);
            } else if (open && dy > pullDistance && !current.canScrollVertically(-1)) {
                downY = ev.getY();
                smoothClose(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

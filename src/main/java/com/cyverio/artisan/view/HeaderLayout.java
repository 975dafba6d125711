/*
 * Builds a fixed-height title bar in code: two square image buttons, each as large as the bar
 * height, at the left and right edges, with a single-line centred title between them. Both buttons
 * stay hidden until init() or a setter shows them. init() picks which buttons the style shows, and
 * each of the two setters fills in the title, the icon and the click listener of one button and
 * shows it. The height comes from a dimension resource and is forced unless the parent gives an
 * exact one.
 */
package com.cyverio.artisan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;

/**
 * Title bar of the screens: a back image button on the left, the title in the middle and, in the
 * double style, an image button on the right. Built in code; the layouts only place it.
 */
public class HeaderLayout extends RelativeLayout {

    public enum HeaderStyle {
        /** Title with the left image button only. */
        TITLE_LIFT_IMAGEBUTTON,
        /** Title with image buttons on both sides. */
        TITLE_DOUBLE_IMAGEBUTTON
    }

    public interface onRightImageButtonClickListener {
        void onClick();
    }

    private ImageButton mLeftButton;
    private ImageButton mRightButton;
    private TextView mTitle;

    public HeaderLayout(Context context) {
        this(context, null);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.views_bar_bg);
        // The bar height also sets the side length of both buttons and the title's side margins.
        int barHeight = getResources().getDimensionPixelSize(R.dimen.views_bar_height);
        setMinimumHeight(barHeight);

        mLeftButton = makeButton(context, barHeight);
        LayoutParams left = new LayoutParams(barHeight, barHeight);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(mLeftButton, left);

        mRightButton = makeButton(context, barHeight);
        LayoutParams right = new LayoutParams(barHeight, barHeight);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(mRightButton, right);

        mTitle = new TextView(context);
        mTitle.setTextColor(getResources().getColor(R.color.views_text_dark));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        title.addRule(CENTER_IN_PARENT);
        // Margins equal to a button's width keep a long title from running under either button.
        title.leftMargin = barHeight;
        title.rightMargin = barHeight;
        addView(mTitle, title);

        // Both buttons start hidden, so a bar with nothing set shows only the title.
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setVisibility(View.GONE);
    }

    /** The bar keeps its own height unless the layout gives an exact one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // An AT_MOST or UNSPECIFIED height becomes exactly the minimum height, which the
            // constructor set from the dimension resource.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private ImageButton makeButton(Context context, int size) {
        ImageButton button = new ImageButton(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        // A quarter of the size on every side leaves half the button for the icon; e.g. a 48 px
        // button draws its icon in the middle 24 px.
        int pad = size / 4;
        button.setPadding(pad, pad, pad, pad);
        button.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
        return button;
    }

    /** Shows the buttons the style has. */
    public void init(HeaderStyle style) {
        // The left button is shown for either style; only the right one depends on the style.
        mLeftButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(style == HeaderStyle.TITLE_DOUBLE_IMAGEBUTTON ? View.VISIBLE : View.GONE);
    }

    public void setTitleAndLeftImageButton(String title, int iconRes,
            final Base_SwipeBackActivity.OnLeftButtonClickListener listener) {
        mTitle.setText(title);
        mLeftButton.setImageResource(iconRes);
        // The button is shown here as well, so it appears even without a call to init().
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button stays visible, but a tap does nothing.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * This setter also replaces the title text, so whichever of the two setters is called last
     * decides the title.
     */
    public void setTitleAndRightImageButton(String title, int iconRes,
            final onRightImageButtonClickListener listener) {
        mTitle.setText(title);
        mRightButton.setImageResource(iconRes);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }
}

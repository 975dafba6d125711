package com.cyverio.artisan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;

/**
 * State layout of a list screen. setRight() hides the state (and the layout itself when the layout
 * file gives it no content children); setOnDataerrorClickListener shows the "no data" picture and
 * message over the content; setOnRefreshClickListener shows the "no network, tap to retry" state.
 * A tap on a state calls its listener.
 */
public class DataLayout extends FrameLayout {

    public interface onDataerrorClickListener {
        void onClick();
    }

    public interface onRefreshClickListener {
        void onClick();
    }

    private LinearLayout mStateView;
    private ImageView mStateImage;
    private TextView mStateText;
    private int mDataerrorImg = R.drawable.nodata;

    public DataLayout(Context context) {
        this(context, null);
    }

    public DataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setBackgroundResource(R.color.views_bar_bg);
        int pad = (int) (24 * dp);
        mStateView.setPadding(pad, pad, pad, pad);
        mStateImage = new ImageView(context);
        mStateView.addView(mStateImage, new LinearLayout.LayoutParams((int) (120 * dp), (int) (120 * dp)));
        mStateText = new TextView(context);
        mStateText.setTextColor(getResources().getColor(R.color.views_text_grey));
        mStateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mStateText.setGravity(Gravity.CENTER);
        mStateText.setPadding(0, pad / 2, 0, 0);
        mStateView.addView(mStateText);
        mStateView.setVisibility(View.GONE);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setRight();
    }

    /** Content is fine: hides the state. */
    public void setRight() {
        mStateView.setVisibility(View.GONE);
        mStateView.setOnClickListener(null);
        setVisibility(getChildCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /** Picture shown with the "no data" message. */
    public void setdataerrorImg(int drawableRes) {
        mDataerrorImg = drawableRes;
        mStateImage.setImageResource(drawableRes);
    }

    /** Shows the "no data" state with the message; a tap calls the listener. */
    public void setOnDataerrorClickListener(String message, final onDataerrorClickListener listener) {
        showState(mDataerrorImg, message);
        mStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /** Shows the "no network" state; a tap calls the listener to load again. */
    public void setOnRefreshClickListener(final onRefreshClickListener listener) {
        showState(R.drawable.nodata, "网络不给力，点击屏幕重新加载");
        mStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    private void showState(int imageRes, String message) {
        mStateImage.setImageResource(imageRes);
        mStateText.setText(message);
        mStateView.setVisibility(View.VISIBLE);
        mStateView.bringToFront();
        setVisibility(View.VISIBLE);
    }
}

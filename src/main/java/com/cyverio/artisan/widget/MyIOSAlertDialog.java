/*
 * Builds an alert dialog in code. builder() creates every view and the Dialog, with each part
 * hidden, and each setter fills in one part and makes it visible. show() hides the button row when
 * no button was set, shows the divider only between two buttons, and sizes the window. builder()
 * must run before any setter and before show(), because they all use the views it creates.
 */
package com.cyverio.artisan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyverio.artisan.R;

import java.util.List;

/**
 * An iOS-style alert: a rounded card with a title, a message, a custom view or a list, and
 * cancel / confirm buttons side by side. Set up with chained calls after builder(), then show().
 * A button or list item closes the dialog after calling its listener, except the positive button
 * given with a dialog: that one leaves closing to its listener.
 */
public class MyIOSAlertDialog {

    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }

    private final Context context;
    private final float dp;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private FrameLayout customBox;
    private ListView listView;
    private View buttonLine;
    private LinearLayout buttonRow;
    private TextView btnNeg;
    private TextView btnPos;
    private View btnDivider;
    /**
     * The window width as a fraction of the screen width, for example 0.85 of 1080 px gives 918
     * px.
     */
    private float layoutWidth = 0.85f;

    public MyIOSAlertDialog(Context context) {
        this.context = context;
        this.dp = context.getResources().getDisplayMetrics().density;
    }

    /** Builds the empty dialog; returns this for the chained calls. */
    public MyIOSAlertDialog builder() {
        // Padding of 16dp, 32 px at density 2. The buttons use three quarters of it above and
        // below, which is 24 px.
        int pad = (int) (16 * dp);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(context.getResources().getColor(R.color.views_dialog_bg));
        bg.setCornerRadius(10 * dp);
        // The rounded corners come from this background. show() makes the window background
        // transparent so they are not hidden behind the default dialog frame.
        card.setBackground(bg);

        txtTitle = makeText(17, R.color.views_text_dark);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtTitle.setPadding(pad, pad, pad, 0);
        card.addView(txtTitle, matchWrap());

        txtMsg = makeText(15, R.color.views_text_dark);
        txtMsg.setPadding(pad, pad, pad, 0);
        card.addView(txtMsg, matchWrap());

        customBox = new FrameLayout(context);
        customBox.setPadding(pad, pad / 2, pad, 0);
        // The custom box and the list start hidden, so an empty one takes no space. setCustomView
        // and setListContent show them.
        customBox.setVisibility(View.GONE);
        card.addView(customBox, matchWrap());

        listView = new ListView(context);
        listView.setVisibility(View.GONE);
        card.addView(listView, matchWrap());

        buttonLine = new View(context);
        buttonLine.setBackgroundResource(R.color.views_line);
        // The separator height is 1 raw pixel, not 1dp.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = pad;
        card.addView(buttonLine, lineParams);

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = makeText(16, R.color.views_button_blue);
        btnNeg.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        // Each button has width 0 and weight 1, so the two buttons split the row equally around
        // the 1 px divider.
        buttonRow.addView(btnNeg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnDivider = new View(context);
        btnDivider.setBackgroundResource(R.color.views_line);
        buttonRow.addView(btnDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        btnPos = makeText(16, R.color.views_button_blue);
        btnPos.setTypeface(Typeface.DEFAULT_BOLD);
        btnPos.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        buttonRow.addView(btnPos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        card.addView(buttonRow, matchWrap());

        // Title, message and both buttons stay hidden until their setters run.
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);

        dialog = new Dialog(context);
        // Dialog needs the window feature requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(card);
        return this;
    }

    private TextView makeText(int sp, int colorRes) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(context.getResources().getColor(colorRes));
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public MyIOSAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MyIOSAlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public MyIOSAlertDialog setMsgGravity(int gravity) {
        txtMsg.setGravity(gravity);
        return this;
    }

    /** Puts the caller's view (inflated in the caller's screen) into the card. */
    public MyIOSAlertDialog setCustomView(View view, Context screen) {
        // Clearing the box first means a second call replaces the earlier view instead of stacking
        // it below.
        customBox.removeAllViews();
        customBox.addView(view);
        customBox.setVisibility(View.VISIBLE);
        return this;
    }

    /** Width of the dialog as a part of the screen width. */
    public MyIOSAlertDialog setLayoutWidth(float part) {
        layoutWidth = part;
        return this;
    }

    /** Shows the items as a list; a tap calls the listener with the item and its index. */
    public MyIOSAlertDialog setListContent(final List<String> items, final OnItemClickListener listener) {
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The listener gets the element from the caller's own list at the tapped
                    // index.
                    listener.onItemClick(items.get(position), position);
                }
                // The dialog is dismissed only after the listener returns, so the listener runs
                // while the dialog is still showing.
                dialog.dismiss();
            }
        });
        listView.setVisibility(View.VISIBLE);
        return this;
    }

    public MyIOSAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btnPos, text, listener, true);
        return this;
    }

    /** A positive button that does not close the dialog: the listener closes it when it may. */
    public MyIOSAlertDialog setPositiveButton(String text, Dialog dialog, final View.OnClickListener listener) {
        // Passes close as false, so a tap only calls the listener and the dialog stays open.
        setButton(btnPos, text, listener, false);
        return this;
    }

    public MyIOSAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btnNeg, text, listener, true);
        return this;
    }

    /**
     * Each call replaces the button's earlier click handler. With a null listener the tap still
     * closes the dialog when close is true.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener, final boolean close) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (close) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void show() {
        // The separator line and the button row are shown only when at least one button was set.
        boolean hasButtons = btnPos.getVisibility() == View.VISIBLE || btnNeg.getVisibility() == View.VISIBLE;
        buttonLine.setVisibility(hasButtons ? View.VISIBLE : View.GONE);
        buttonRow.setVisibility(hasButtons ? View.VISIBLE : View.GONE);
        boolean both = btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE;
        btnDivider.setVisibility(both ? View.VISIBLE : View.GONE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is computed in screen pixels at show time, and the height wraps the card.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * layoutWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // setLayout is applied before show, so the first frame already has the chosen size.
        dialog.show();
    }
}

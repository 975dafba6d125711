/*
 * Builds a confirm dialog entirely in code. The Builder collects a title, a message and up to two
 * button texts with listeners; create() then lays out a rounded box with an optional title, the
 * message, a divider line and a row of buttons. The built dialog is cached in the Builder and the
 * button handlers read that cached field, so setters called after create() do not change it. A
 * button with no listener just dismisses the dialog.
 */
package com.cyverio.artisan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;

/**
 * Confirm dialog: a title, a message and two buttons, made through {@link Builder}. Each button
 * calls its listener with the dialog and DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE; the
 * listeners close the dialog themselves.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Context used for every view and resource of the dialog.
         */
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Set by the first create() and read at click time by the button handlers, as the dialog
         * they pass on or dismiss.
         */
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Without a text the button is left out; a listener on its own does not add one.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Builds the dialog once; later calls return the same dialog, so it can be dismissed. */
        public CustomDialog create() {
            if (dialog != null) {
                return dialog;
            }
            dialog = new CustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Sizes are given in dp and turned into pixels by the density; at density 2, pad is 32
            // px.
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * dp);

            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(context.getResources().getColor(R.color.views_dialog_bg));
            bg.setCornerRadius(8 * dp);
            box.setBackground(bg);

            // The title row is left out when no title was set, while the message view is added
            // even for a null message.
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTextColor(context.getResources().getColor(R.color.views_text_dark));
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, 0);
                box.addView(titleView);
            }
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setTextColor(context.getResources().getColor(R.color.views_text_dark));
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, pad, pad, pad);
            box.addView(messageView);

            View line = new View(context);
            line.setBackgroundResource(R.color.views_line);
            // A one-pixel line across the full width divides the message from the buttons.
            box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (positiveText != null) {
                // Each button gets width 0 and weight 1, so a single button fills the row and two
                // buttons share it equally.
                buttons.addView(makeButton(positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, pad),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // The upright divider is added only when both buttons are present.
            if (positiveText != null && negativeText != null) {
                View divider = new View(context);
                divider.setBackgroundResource(R.color.views_line);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (negativeText != null) {
                buttons.addView(makeButton(negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, pad),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            box.addView(buttons);

            dialog.setContentView(box);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the rounded corners of the box show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The window is 80% of the screen width; on a 1080 px wide screen that is 864 px.
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView makeButton(String text, final DialogInterface.OnClickListener listener,
                final int which, int pad) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(context.getResources().getColor(R.color.views_button_blue));
            button.setGravity(Gravity.CENTER);
            // Vertical padding is three quarters of pad, e.g. 24 px when pad is 32.
            button.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the dialog that create() cached, together with the button's which
                        // value.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}

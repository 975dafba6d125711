// Replacement of leefeng's PromptLibrary PromptDialog, written from the app's calls.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Prompts drawn over the activity's content (a layer added to its content view, so nothing is
 * left behind when the activity ends): a loading box, success / warning / error boxes that go away
 * by themselves, and a sheet of buttons at the bottom. One prompt shows at a time.
 */
public class PromptDialog {

    /** Look of the prompts. */
    public static class Builder {
        boolean touchAble;
        float round = 8;
        long loadingDuration = 1500;
        float textSize = 16;
        int textColor = Color.DKGRAY;

        /** Whether the screen under a box prompt still takes touches. */
        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        /** Corner radius of the box, in dp. */
        public Builder round(float round) {
            this.round = round;
            return this;
        }

        /** How long (ms) a success, warning or error box stays. */
        public Builder loadingDuration(long loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }

        /** Text size (sp) of the sheet's title and buttons. */
        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Text colour of the sheet's title and of buttons without their own colour. */
        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }

    private final Activity activity;
    private final Builder defaultBuilder = new Builder();
    private final Builder alertBuilder = new Builder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private FrameLayout layer;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return defaultBuilder;
    }

    public Builder getAlertDefaultBuilder() {
        return alertBuilder;
    }

    public void showLoading(String text) {
        ProgressBar progress = new ProgressBar(activity);
        showBox(progress, text, false);
    }

    public void showSuccess(String text) {
        showBox(symbol("✔"), text, true);
    }

    public void showWarn(String text) {
        showBox(symbol("!"), text, true);
    }

    public void showError(String text) {
        showBox(symbol("✖"), text, true);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    /**
     * A sheet at the bottom with the title (if not empty), the buttons and, apart, the cancel
     * button. A tap on a button closes the sheet and then calls its listener; cancelable lets a
     * tap outside the sheet close it.
     */
    public void showAlertSheet(String title, boolean cancelable, PromptButton cancel, PromptButton... buttons) {
        FrameLayout newLayer = newLayer(true);
        newLayer.setBackgroundColor(0x66000000);
        if (cancelable) {
            newLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setClickable(true);
        LinearLayout group = whiteGroup();
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(title, alertBuilder.textColor, alertBuilder.textSize);
            group.addView(titleView);
        }
        for (PromptButton button : buttons) {
            if (group.getChildCount() > 0) {
                group.addView(line());
            }
            group.addView(buttonView(button));
        }
        sheet.addView(group);
        if (cancel != null) {
            LinearLayout cancelGroup = whiteGroup();
            cancelGroup.addView(buttonView(cancel));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(8);
            sheet.addView(cancelGroup, params);
        }
        sheet.setPadding(dp(8), dp(8), dp(8), dp(8));
        newLayer.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        show(newLayer);
    }

    private void showBox(View top, String text, boolean autoDismiss) {
        FrameLayout newLayer = newLayer(!defaultBuilder.touchAble);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(20), dp(16), dp(20), dp(16));
        box.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(defaultBuilder.round));
        box.setBackground(background);
        box.addView(top);
        if (!TextUtils.isEmpty(text)) {
            TextView message = text(text, Color.WHITE, 14);
            message.setPadding(0, dp(8), 0, 0);
            box.addView(message);
        }
        newLayer.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        show(newLayer);
        if (autoDismiss) {
            handler.postDelayed(dismissTask, defaultBuilder.loadingDuration);
        }
    }

    private FrameLayout newLayer(boolean blocksTouches) {
        FrameLayout newLayer = new FrameLayout(activity);
        newLayer.setClickable(blocksTouches);
        return newLayer;
    }

    private void show(FrameLayout newLayer) {
        dismiss();
        layer = newLayer;
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private TextView buttonView(final PromptButton button) {
        int color = button.textColor != null ? button.textColor : alertBuilder.textColor;
        TextView view = text(button.text, color, alertBuilder.textSize);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (button.listener != null) {
                    button.listener.onClick(button);
                }
            }
        });
        return view;
    }

    private TextView symbol(String symbol) {
        return text(symbol, Color.WHITE, 28);
    }

    private TextView text(String text, int color, float sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(14), dp(12), dp(14));
        return view;
    }

    private LinearLayout whiteGroup() {
        LinearLayout group = new LinearLayout(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(alertBuilder.round));
        group.setBackground(background);
        return group;
    }

    private View line() {
        View line = new View(activity);
        line.setBackgroundColor(0xFFE0E0E0);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}

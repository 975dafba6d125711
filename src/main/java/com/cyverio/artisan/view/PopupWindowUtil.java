package com.cyverio.artisan.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyverio.artisan.R;

/**
 * Makes the full-screen popups of the pickers: the given view fills the window over a dimmed
 * background; the popup takes focus (so back closes it) and hears touches outside it.
 */
public class PopupWindowUtil {

    public static PopupWindow getPopupWindow(Context context, View view) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.views_popup_dim)));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}

// Replacement of foamtrace's PhotoPicker PhotoPickerIntent, written from the app's calls.
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.SelectModel;

import java.util.ArrayList;

/** Starts PhotoPickerActivity; the chosen paths come back under PhotoPickerActivity.EXTRA_RESULT. */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODEL, model.name());
    }

    /** The picker here lists the pictures folder only and offers no camera tile, so this is not used. */
    public void setShowCarema(boolean showCamera) {
    }

    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, total);
    }

    /** Paths shown as already chosen; null for none. */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PATHS, paths);
    }
}

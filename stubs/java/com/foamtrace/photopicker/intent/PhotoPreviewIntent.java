// Replacement of foamtrace's PhotoPicker PhotoPreviewIntent, written from the app's calls.
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

/** Starts PhotoPreviewActivity; the kept paths come back under PhotoPreviewActivity.EXTRA_RESULT. */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context context) {
        super(context, PhotoPreviewActivity.class);
    }

    public void setCurrentItem(int position) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, position);
    }

    /** Local paths or web addresses of the pictures. */
    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    /** Whether the preview offers 删除 (default true). */
    public void setIsDelete(boolean isDelete) {
        putExtra(PhotoPreviewActivity.EXTRA_IS_DELETE, isDelete);
    }
}

// Replacement of foamtrace's PhotoPicker SelectModel, written from the app's calls.
package com.foamtrace.photopicker;

/** One picture (picked at the first tap) or several (confirmed with 完成). */
public enum SelectModel {
    SINGLE, MULTI
}

/*
 * Callback for a tap on an image in a list, given the context, the tapped view, its index and the
 * whole list.
 */
package com.cyverio.artisan.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}

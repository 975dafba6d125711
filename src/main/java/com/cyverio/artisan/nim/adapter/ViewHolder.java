/*
 * Groups a title TextView, a count TextView and an ImageView for one item view.
 */
package com.cyverio.artisan.nim.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

     public TextView title;

     public TextView count;

     public ImageView image;
}

// Replacement of Bigkoo's ConvenientBanner OnItemClickListener, written from the app's calls.
package com.bigkoo.convenientbanner.listener;

/** Told the position of the page the user tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}

// Stand-in for Umeng share's UMImage: the thumbnail of a share; nothing is shared here.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}

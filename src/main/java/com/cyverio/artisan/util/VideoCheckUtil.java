/*
 * Decides whether a URL looks like an on-demand video file, and shows an error toast when it does
 * not.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.widget.Toast;

import com.cyverio.artisan.dialog.CustomToast;

public class VideoCheckUtil {

    //视频地址是否有效
    public static boolean checkUrlValidate(Context mContext,String rtmpPlayUrl){
        if(rtmpPlayUrl.startsWith("http://flv")||rtmpPlayUrl.startsWith("http://pullhls")||rtmpPlayUrl.startsWith("rtmp://")){
            CustomToast.ImageToast(mContext,"点播地址错误",Toast.LENGTH_SHORT);
            return false;
        }else if(rtmpPlayUrl.endsWith(".mp4")||rtmpPlayUrl.endsWith(".flv")||rtmpPlayUrl.endsWith(".m3u8")){
            // The extension check is case-sensitive, so .MP4 fails.
            return true;
        }else{
            CustomToast.ImageToast(mContext,"点播地址错误",Toast.LENGTH_SHORT);
            return false;
        }
    }
}

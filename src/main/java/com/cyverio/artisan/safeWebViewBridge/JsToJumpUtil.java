package com.cyverio.artisan.safeWebViewBridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;

/**
 * Opens the web page screen for http or https urls handed over from a page.
 */
public class JsToJumpUtil {
  private static Activity mActivity;
  protected static CustomApplcation mApplication;
  protected static SharePreferenceUtil spUtil;
  private static int mpageRank = 1;
  /**
   * js跳转
   * @param url
   * @param activity
   * @param webviewTitle
   * @param pageRanks
     */
  public static void JsTo(final String url, Activity activity, String webviewTitle, int pageRanks) {
    // An empty url returns at once and leaves the stored activity, rank and preferences as they
    // were.
    if (!url.equals("")) {
      // These statics hold the values of the most recent call only; the activity is released
      // once the call ends.
      mActivity = activity;
      mpageRank = pageRanks;
      mApplication = CustomApplcation.getInstance();
      spUtil = mApplication.getSpUtil();

      //解析url
      try {
        Uri url_Analysis = Uri.parse(url);
        String scheme = url_Analysis.getScheme();
        String authority = url_Analysis.getAuthority();
        String path = url_Analysis.getPath();
        //跳入webview界面
        if (scheme.equals("http") || scheme.equals("https")) {
          Intent intent = new Intent(activity, Guide_Activity.class);
          intent.putExtra("url",url);
          intent.putExtra("title",webviewTitle);
          activity.startActivity(intent);
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        mActivity = null;
      }
    }
  }
}

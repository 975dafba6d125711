/*
 * Turns an ad's type and related id into an Intent for the matching screen and starts it. The id
 * is parsed as a long for a craftsman and as an int for goods and services. Any other type falls
 * back to a web page, but only when a URL exists. Otherwise, or when the id is not numeric,
 * nothing is started.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.cyverio.artisan.ui.user.User_LiveList_Activity;

/**
 * 广告位（轮播、直播、专题）的跳转。recomType：
 * "1" 巧匠主页（relevanceId 为匠人 id），"2" 匠作详情（relevanceId 为商品 id），
 * "3" 服务详情（relevanceId 为商品 id），"4" 直播列表；
 * 其他类型打开 forwardUrl 网页，标题为 adName。
 */
public class JumpUtil {

    public static void jumpToActivity(Context context, String recomType, String relevanceId, String adName, String forwardUrl) {
        Intent intent = null;
        try {
            if ("1".equals(recomType)) {
                intent = new Intent(context, MQJHomepage_Activity.class);
                // A null or non-numeric id throws NumberFormatException here, which is caught
                // below.
                intent.putExtra("craftsmanId", Long.parseLong(relevanceId));
            } else if ("2".equals(recomType)) {
                intent = new Intent(context, ProductionDetailActivity.class);
                // A value beyond the int range also fails to parse and opens nothing.
                intent.putExtra("ID", Integer.parseInt(relevanceId));
            } else if ("3".equals(recomType)) {
                intent = new Intent(context, ServerDetailActivity.class);
                intent.putExtra("ID", Integer.parseInt(relevanceId));
            } else if ("4".equals(recomType)) {
                // Type "4" needs no id, so relevanceId is ignored.
                intent = new Intent(context, User_LiveList_Activity.class);
            } else if (!TextUtils.isEmpty(forwardUrl)) {
                intent = new Intent(context, Guide_Activity.class);
                intent.putExtra("url", forwardUrl);
                intent.putExtra("title", adName);
            }
        } catch (NumberFormatException e) {
            // An ad whose id is not a number leads nowhere.
            intent = null;
        }
        if (intent != null) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity; the platform
            // rejects this call from most other contexts.
            context.startActivity(intent);
        }
    }
}

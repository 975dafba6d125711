/*
 * Shows short and long toasts, and turns map-service result codes into readable messages that are
 * both toasted and logged. showShortToast keeps one shared Toast in mToast, and mHandler posts
 * hideRunnable to cancel and clear it, so calls made in quick succession reuse the same toast
 * until a second passes with no new call. showerror maps each known code to a message by throwing
 * and catching an AMapException, then passes the message to logError. logError writes a framed
 * block through print under TAG, using the rule line LINE that the static initializer fills in
 * when the class is loaded.
 */
package com.cyverio.artisan.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

/**
 * Toast统一管理类
 *
 */
public class ToastUtil
{

    /**
     * Log tag under which print writes every line of the framed block.
     */
    public static final String TAG="AMAP_ERROR";

    /**
     * The message is drawn on a plain TextView with a black background and 10px padding, replacing
     * the default toast layout.
     */
    public static void showShortToast(Context context, String message)
    {
        TextView view = new TextView(context);
        view.setText(message);
        view.setBackgroundColor(Color.BLACK);
        view.setPadding(10, 10, 10, 10);
        // The view is attached to a newly created toast, or swapped into the existing one.
        if (mToast != null)
        {
           mToast.setView(view);
        } else
        {
            // A toast is built only when none is pending, so its short duration and its bottom
            // gravity, raised 150px, are set once here and kept by later calls that reuse it.
            mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.BOTTOM, 0, 150);
            mToast.setView(view);
        }
        // Each call replaces any pending cancel with one queued one second later.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 1000);
        mToast.show();
    }
    // 控制土司的显示隐藏

    private static Handler mHandler = new Handler();
    /**
     * Runs one second after the latest showShortToast call. mHandler comes from the no-argument
     * Handler constructor, so it posts to the Looper of the thread that first loads this class.
     */
    private static Runnable hideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(mToast!=null)
            {
                mToast.cancel();
                // Clearing mToast after the cancel makes the next showShortToast call build a
                // fresh toast instead of reusing the cancelled one.
                mToast = null;
            }

        }
    };

    /**
     * Shared by showShortToast and hideRunnable, and only those two touch it.
     */
    private static Toast mToast;



    /**
     * Each call makes its own long toast with the platform layout, separate from the toast that
     * showShortToast shares.
     */
    public  static void show(Context context, String info){
        Toast toast = Toast.makeText(context,info, Toast.LENGTH_LONG);
        toast.show();
    }


    /**
     * This overload passes info to makeText as a string resource id, not as text to display.
     */
    public static  void show(Context context, int info){
        Toast toast = Toast.makeText(context,info, Toast.LENGTH_LONG);
        toast.show();
    }




    /**
     * Known codes are turned into messages by throwing an AMapException that carries the message,
     * and the catch below shows and logs it. For example, rCode 1002 throws with the invalid or
     * expired key text, and the catch toasts that text and logs it together with 1002.
     */
    public static void showerror(Context context,int rCode)
    {
        try
        {
            // The cases are not in numeric order (1800 and 1801 come after 1806, and 3000 after
            // 3003); a switch matches the same way in any order.
            switch (rCode)
            {
                case 1001:
                    throw new AMapException("用户签名未通过");

                case 1002:
                    throw new AMapException("用户key不正确或过期");

                case 1003:
                    throw new AMapException("请求服务不存在");

                case 1004:
                    throw new AMapException("访问已超出日访问量");

                case 1005:
                    throw new AMapException("用户访问过于频繁");

                case 1006:
                    throw new AMapException("用户IP无效");

                case 1007:
                    throw new AMapException("用户域名无效");

                case 1008:
                    throw new AMapException("用户MD5安全码未通过");

                case 1009:
                    throw new AMapException("请求key与绑定平台不符");

                case 1010:
                    throw new AMapException("IP访问超限");

                case 1011:
                    throw new AMapException("服务不支持https请求");

                case 1012:
                    throw new AMapException("权限不足，服务请求被拒绝");

                case 1013:
                    throw new AMapException("开发者删除了key，key被删除后无法正常使用");

                case 1100:
                    throw new AMapException("请求服务响应错误");

                case 1101:
                    throw new AMapException("引擎返回数据异常");

                case 1102:
                    throw new AMapException("服务端请求链接超时");

                case 1103:
                    throw new AMapException("读取服务结果超时");

                case 1200:
                    throw new AMapException("请求参数非法");

                case 1201:
                    throw new AMapException("缺少必填参数");

                case 1202:
                    throw new AMapException("请求协议非法");

                case 1203:
                    throw new AMapException("其他未知错误");

                case 1802:
                    throw new AMapException("socket 连接超时 - SocketTimeoutException");

                case 1803:
                    throw new AMapException("url异常 - MalformedURLException");

                case 1804:
                    throw new AMapException("未知主机 - UnKnowHostException");

                case 1806:
                    throw new AMapException("http或socket连接失败 - ConnectionException");

                case 1800:
                    throw new AMapException("没有对应的错误");

                case 1801:
                    throw new AMapException("协议解析错误 - ProtocolException");

                case 1900:
                    throw new AMapException("未知错误");

                case 1901:
                    throw new AMapException("无效的参数 - IllegalArgumentException");

                case 1902:
                    throw new AMapException("IO 操作异常 - IOException");

                case 1903:
                    throw new AMapException("空指针异常 - NullPointException");

                case 2000:
                    throw new AMapException("tableID格式不正确不存在");

                case 2001:
                    throw new AMapException("ID不存在");

                case 2002:
                    throw new AMapException("服务器维护中");

                case 2003:
                    throw new AMapException("key对应的tableID不存在");

                case 2100:
                    throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");

                case 2101:
                    throw new AMapException("App key未开通“附近”功能,请注册附近KEY");

                case 2200:
                    throw new AMapException("已开启自动上传");
                case 2201:
                    throw new AMapException("USERID非法");

                case 2202:
                    throw new AMapException("NearbyInfo对象为空");

                case 2203:
                    throw new AMapException("两次单次上传的间隔低于7秒");

                case 2204:
                    throw new AMapException("Point为空，或与前次上传的相同");

                case 3001:
                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");

                case 3002:
                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致");

                case 3003:
                    throw new AMapException("起点终点距离过长");

                case 3000:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");

                case 4000:
                    throw new AMapException("短串分享认证失败");

                case 4001:
                    throw new AMapException("短串请求失败");

                default:
                    // Codes without a case, such as 0 or 5000, end up here: the toast shows only
                    // the number, and the log uses a fixed query-failed text.
                    Toast.makeText(context, "错误码：" + rCode,
                            Toast.LENGTH_LONG).show();
                    logError("查询失败", rCode);
                    break;
            }
        }catch (Exception e)
        {
            // Catching Exception keeps every thrown AMapException inside this method, so its
            // message is what the user sees.
            Toast.makeText(context, e.getMessage(),
                    Toast.LENGTH_LONG).show();
            logError(e.getMessage(), rCode);
        }
    }


    /**
     * Writes the framed block in this order: an 80-character rule, a heading, a rule, the message,
     * the code, a pointer to the online error-code reference, a request to submit the log, and a
     * closing rule. Each line goes straight to print.
     */
    private static void logError(String info, int errorCode) {
        print(LINE);

        String conent = "                                   错误信息                                     ";
        print(conent);

        print(LINE);
        print(info);
        String codestr = "错误码: " + errorCode;
        print(codestr);

        print("                                                                               ");
        print("如果需要更多信息，请根据错误码到以下地址进行查询");
        print("  http://lbs.amap.com/api/android-sdk/guide/map-tools/error-code/");


        print("如若仍无法解决问题，请将全部log信息提交到工单系统，多谢合作");

        print(LINE);
    }
    /**
     * Static initializers run in textual order, so the block below must stay after this
     * declaration; otherwise this "" would overwrite the built line.
     */
    static String LINE = "";
    static final String BOARD_CHAR = "|";
    static final String LINE_CHAR = "=";
    /**
     * Full width of a bordered line. printLog leaves LENGTH - 2 = 78 characters for text.
     */
    static final int LENGTH = 80;

    static {
        // Builds LINE from LENGTH copies of LINE_CHAR, giving 80 equals signs.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(LINE_CHAR);
        }
        LINE = builder.toString();
    }


    private static void printLog(String info) {
        // Text shorter than 78 characters is padded to exactly 78 and wrapped in BOARD_CHAR, which
        // gives an 80-character line.
        if (info.length() < LENGTH - 2) {
            StringBuilder builder = new StringBuilder();
            builder.append(BOARD_CHAR);
            builder.append(info);
            // For a 30-character info, this loop appends 48 spaces.
            for (int i = 0; i < LENGTH - 2 - info.length(); i++) {
                builder.append(" ");
            }
            builder.append(BOARD_CHAR);
            print(builder.toString());
        } else {
            // Longer text is printed in 78-character bordered pieces, and the remainder is handled
            // recursively. For example, 100 characters give one full line and then the last 22
            // characters padded with 56 spaces. Text of exactly 78 characters ends with an
            // all-space bordered line, because the recursion receives an empty string.
            String temp = info.substring(0, LENGTH - 2);
            print(BOARD_CHAR + temp + BOARD_CHAR);
            printLog(info.substring(LENGTH - 2));
        }
    }

    private static void print(String info) {
        // Each line goes to the Android log at info level.
        Log.i(TAG, info);
    }

}

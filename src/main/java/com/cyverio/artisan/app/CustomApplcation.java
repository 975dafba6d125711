package com.cyverio.artisan.app;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口：保存全局的 SharePreferenceUtil，初始化网络请求，处理首页的“再按一次退出”
 */
public class CustomApplcation extends Application {

    /** 应用的文件目录（下载的安装包等），设置页显示并统计它的大小 */
    public static String ARTISAN_PATH;

    private static CustomApplcation mInstance;
    private SharePreferenceUtil mSpUtil;
    // 上次按返回键的时间
    private long exitTime = 0;

    public static CustomApplcation getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        ARTISAN_PATH = new File(dir, "artisan").getAbsolutePath();
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build());
    }

    /**
     * One instance for the whole app: SharePreferenceUtil keeps its editor in a static field, so a
     * second instance on another file would redirect every setter.
     */
    public synchronized SharePreferenceUtil getSpUtil() {
        if (mSpUtil == null) {
            mSpUtil = new SharePreferenceUtil(this, "artisan");
        }
        return mSpUtil;
    }

    /**
     * 首页返回键：2秒内按两次才退出
     */
    public void shutDown(Activity activity) {
        if (System.currentTimeMillis() - exitTime > 2000) {
            CustomToast.ImageToast(activity, "再按一次退出程序", Toast.LENGTH_SHORT);
            exitTime = System.currentTimeMillis();
        } else {
            exitTime = 0;
            // A tab screen embedded in its host hands finish() on to the host, closing the app.
            activity.finish();
        }
    }
}

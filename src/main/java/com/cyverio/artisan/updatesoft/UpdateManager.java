/*
 * Offers an app update from version data saved earlier in preferences. checkUpdate compares the
 * saved remote version with the installed versionName segment by segment, and shows a dialog when
 * the remote one is newer and a download URL exists. Confirming starts a background thread that
 * streams the package into the app folder, posting percent progress to a non-cancelable progress
 * dialog through the anchor view. When the thread ends, the dialog is dismissed on the UI thread,
 * and either the system installer opens or a failure toast appears. Automatic checks add an ignore
 * button that sets the preference flag; manual checks report when nothing newer exists.
 */
package com.cyverio.artisan.updatesoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.SoftUpdate;
import com.cyverio.artisan.util.GetAppVersion;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：把服务器给出的版本信息（启动页、关于页请求 UTIL_APKVERSION 后保存在 SharePreferenceUtil）
 * 与当前安装的版本比较，有新版本时提示，确认后下载安装包到 CustomApplcation.ARTISAN_PATH 并打开安装界面。
 */
public class UpdateManager {

    /** 首页自动检查：没有新版本时不提示，可忽略此版本 */
    public static final int CHECK_AUTO = 1;
    /** 关于页手动检查：没有新版本时提示已是最新 */
    public static final int CHECK_MANUAL = 2;

    /**
     * Used for reading preferences and the installed version, for toasts, and for launching the
     * installer.
     */
    private final Activity mActivity;
    // Dialogs go on the host window when the screen is a tab embedded in a host activity.
    private final Activity mDialogContext;
    // Progress and the install prompt are posted through this view from the download thread.
    private final View mAnchor;
    private final SharePreferenceUtil spUtil;

    public UpdateManager(Activity activity, View anchor) {
        this.mActivity = activity;
        this.mDialogContext = activity.getParent() != null ? activity.getParent() : activity;
        this.mAnchor = anchor;
        this.spUtil = CustomApplcation.getInstance().getSpUtil();
    }

    public void checkUpdate(int mode) {
        // A null object, an empty download URL or a version that is not newer each end the check
        // without a dialog.
        SoftUpdate soft = spUtil.getSoftUpdate(mActivity);
        if (soft == null || TextUtils.isEmpty(soft.getDownload_url())
                || !isNewer(soft.getAppv(), GetAppVersion.getVersion(mActivity))) {
            // Automatic checks stay silent in every no-update case.
            if (mode == CHECK_MANUAL) {
                CustomToast.ImageToast(mActivity, "当前已是最新版本", Toast.LENGTH_SHORT);
            }
            return;
        }
        showNoticeDialog(soft, mode);
    }

    /** 按数字逐段比较版本号，如 "2.0.10" 新于 "2.0.9" */
    static boolean isNewer(String remote, String local) {
        // A missing remote version never offers an update.
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        // Letters and other symbols are removed first, so "v2.1-beta" compares as 2.1; an empty
        // string splits into one empty segment, which is read as 0.
        String[] r = remote.replaceAll("[^0-9.]", "").split("\\.");
        String[] l = local.replaceAll("[^0-9.]", "").split("\\.");
        // Missing segments count as 0, so "2.0" and "2.0.0" are equal and "2.0.1" is newer than
        // "2.0" (third segment 1 > 0); equal versions return false.
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length && r[i].length() > 0 ? Integer.parseInt(r[i]) : 0;
            int b = i < l.length && l[i].length() > 0 ? Integer.parseInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private void showNoticeDialog(final SoftUpdate soft, int mode) {
        // The file size line is appended only when the server gave one.
        AlertDialog.Builder builder = new AlertDialog.Builder(mDialogContext)
                .setTitle("发现新版本 " + soft.getAppv())
                .setMessage(soft.getUpdate_info()
                        + (TextUtils.isEmpty(soft.getFile_size()) ? "" : "\n安装包大小：" + soft.getFile_size()))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(soft);
                    }
                })
                .setNegativeButton("以后再说", null);
        if (mode == CHECK_AUTO) {
            // Splash_Activity clears the flag when the server names another version.
            builder.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only sets the flag; the dialog closes by itself and nothing is downloaded.
                    spUtil.setIsIgnore(true);
                }
            });
        }
        builder.show();
    }

    private void download(final SoftUpdate soft) {
        final ProgressDialog progress = new ProgressDialog(mDialogContext);
        progress.setTitle("正在下载新版本");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        // Not cancelable, so the user cannot dismiss it while the thread still posts progress to
        // it.
        progress.setCancelable(false);
        progress.show();
        // Only the last path component of file_name is kept, so "apk/artisan_2.1.apk" is saved as
        // "artisan_2.1.apk" directly in ARTISAN_PATH.
        String name = TextUtils.isEmpty(soft.getFile_name()) ? "artisan.apk" : new File(soft.getFile_name()).getName();
        final File apk = new File(CustomApplcation.ARTISAN_PATH, name);
        // The network read blocks, so it runs off the UI thread; every UI change goes back through
        // mAnchor.post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = save(soft.getDownload_url(), apk, progress);
                // Dismissing the dialog and starting the installer must happen on the UI thread,
                // hence the post.
                mAnchor.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (ok) {
                            install(apk);
                        } else {
                            CustomToast.ImageToast(mActivity, "下载失败，请稍后重试", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }).start();
    }

    /** 下载到 file，返回是否成功 */
    private boolean save(String url, File file, final ProgressDialog progress) {
        // Creates the folder if needed; the result is not checked, and a failure shows up as an
        // IOException when the file is opened.
        file.getParentFile().mkdirs();
        Response response = null;
        OutputStream out = null;
        try {
            // Uses the shared OkHttp client synchronously; execute blocks this thread until the
            // response headers arrive.
            response = OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(url).build()).execute();
            // A status outside 200–299 writes nothing and reports failure.
            if (!response.isSuccessful()) {
                Logger.e("update download HTTP " + response.code());
                return false;
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length; progress then stays at 0 while
            // the file still downloads.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Computed in long before the cast: 4,000,000 of 8,000,000 bytes gives
                    // 400,000,000 / 8,000,000 = 50.
                    final int percent = (int) (done * 100 / total);
                    // One post per chunk of up to 8192 bytes; percent is fixed before each post,
                    // so each runnable shows its own value.
                    mAnchor.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.setProgress(percent);
                        }
                    });
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Logger.e("update download failed " + e);
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
            // Closing the response also closes its body, which releases the input stream and the
            // connection.
            if (response != null) {
                response.close();
            }
        }
    }

    /** 打开系统安装界面 */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}

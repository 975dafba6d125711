// Stand-in for the Aliyun VOD upload SDK's VODSVideoUploadClientImpl: no video cloud here; the video
// and its cover are copied into the app's files folder (files/vod/<id>/) on a worker thread, and the new
// id and the cover's file: URL are reported through the callback on the main thread. Credentials are
// not needed, so they never expire.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String videoId = UUID.randomUUID().toString().replace("-", "");
                File dir = new File(context.getFilesDir(), "vod/" + videoId);
                try {
                    if (info.getVideoPath() == null || info.getImagePath() == null) {
                        throw new IOException("no video or cover file given");
                    }
                    File video = new File(info.getVideoPath());
                    final long total = video.length();
                    if (!dir.mkdirs() || !video.isFile()) {
                        throw new IOException("cannot store " + info.getVideoPath());
                    }
                    copy(video, new File(dir, "video" + extension(video)));
                    File image = new File(info.getImagePath());
                    final File cover = new File(dir, "cover" + extension(image));
                    copy(image, cover);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadProgress(total, total);
                            callback.onUploadSucceed(videoId, Uri.fromFile(cover).toString());
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadFailed("UploadFailed", e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static String extension(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
    }

    /** The copy runs to its end; there is nothing to resume. */
    @Override
    public void resume() {
    }

    /** The copy is short and local; it is not paused. */
    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }
}

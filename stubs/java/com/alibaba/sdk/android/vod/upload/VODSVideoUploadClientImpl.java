// Stand-in for the Aliyun VOD upload SDK's VODSVideoUploadClientImpl: no video cloud here; on a worker
// thread the video and its cover go up in one multipart POST to the server replacement's vod/upload path at
// the app's own server address (HttpConstant.httpHead, the artisan.server setting), with the STS security
// token as the token header. The server keeps and serves both; its new video id and the cover's served URL
// are reported through the callback on the main thread. The credentials never expire.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.cyverio.artisan.net.HttpConstant;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (info.getVideoPath() == null || info.getImagePath() == null) {
                        throw new IOException("no video or cover file given");
                    }
                    File video = new File(info.getVideoPath()), cover = new File(info.getImagePath());
                    final long total = video.length();
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video))
                            .addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/*"), cover))
                            .build();
                    Request request = new Request.Builder().url(HttpConstant.httpHead + "vod/upload")
                            .header("token", String.valueOf(info.getSecurityToken())).post(body).build();
                    final JSONObject reply;
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        reply = JSON.parseObject(response.body().string());
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!"1".equals(reply.getString("code"))) {
                                callback.onUploadFailed("UploadFailed", reply.getString("msg"));
                                return;
                            }
                            JSONObject data = reply.getJSONObject("data");
                            callback.onUploadProgress(total, total);
                            callback.onUploadSucceed(data.getString("videoId"), data.getString("imageUrl"));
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

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
    }

    /** The upload runs to its end; there is nothing to resume. */
    @Override
    public void resume() {
    }

    /** The upload is one short request; it is not paused. */
    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }
}

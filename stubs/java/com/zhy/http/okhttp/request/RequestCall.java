// Replacement of hongyang's OkHttpUtils (com.zhy:okhttputils) RequestCall, written from the app's calls.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request: optional timeouts (milliseconds) for this call only, then execute, which sends
 * it in the background and reports through the callback on the main thread.
 */
public class RequestCall {

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        OkHttpClient client = utils.getOkHttpClient();
        // Only the timeouts set on this call change; any left unset keep the shared client's
        // value, whereas OkHttpUtils sets them to its own default.
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            // newBuilder keeps the client's dispatcher, so cancelTag still reaches this call.
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        // The id is always 0 and onBefore is never called, unlike OkHttpUtils, which passes the
        // builder's id() and calls onBefore before sending.
        final int id = 0;
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        utils.sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                    } else if (!response.isSuccessful()) {
                        utils.sendFailResultCallback(call,
                                new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                    } else {
                        utils.sendSuccessResultCallback(callback.parseNetworkResponse(response, id), callback, id);
                    }
                } catch (Exception e) {
                    utils.sendFailResultCallback(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }
}

// Replacement of hongyang's OkHttpUtils (com.zhy:okhttputils) StringCallback, written from the app's calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Hands the reply body to onResponse as text. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}

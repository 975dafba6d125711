// Replacement of hongyang's OkHttpUtils (com.zhy:okhttputils) Callback, written from the app's calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A request's result handler. parseNetworkResponse runs on the network thread; onError and
 * onResponse run on the main thread. id is the request's id (0: the app sets none).
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}

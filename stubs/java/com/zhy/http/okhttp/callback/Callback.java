// Stand-in for com.zhy okhttputils' Callback: what a RequestCall hands its outcome to.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * onBefore runs on the calling thread before the request is sent; parseNetworkResponse on the
 * network thread for a 2xx reply; onResponse or onError (failure, other status, or an exception
 * from parseNetworkResponse), then onAfter, on the main thread. A cancelled call gets only onAfter.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T response);

    public abstract void onError(Call call, Exception e);

    public void onAfter() {
    }
}

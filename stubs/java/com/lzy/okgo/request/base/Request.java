// Stand-in for OkGo's request.base.Request: url, params, headers, tag, retry and client of one request, run on OkHttp 3.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected int retryCount;
    protected OkHttpClient client;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
        // Only the global retry count is taken from OkGo here; OkGo's own request also copies the
        // global common headers and params when it is built.
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R retryCount(int retryCount) {
        // A negative count is raised to 0 here, whereas OkGo's retryCount throws
        // IllegalArgumentException for it.
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest();

    protected okhttp3.Request.Builder requestBuilder(String requestUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl).tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        OkHttpClient httpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        enqueue(httpClient, httpClient.newCall(buildRequest()), callback, 0);
    }

    private void enqueue(final OkHttpClient httpClient, Call call, final Callback<T> callback, final int attempt) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Only a connection that never gave a response is tried again.
                if (!c.isCanceled() && attempt < retryCount
                        && (e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                    enqueue(httpClient, c.clone(), callback, attempt + 1);
                    return;
                }
                deliver(callback, com.lzy.okgo.model.Response.<T>error(e, c, null));
            }

            @Override
            public void onResponse(Call c, Response response) {
                com.lzy.okgo.model.Response<T> result;
                try {
                    // Every status code, 404 and 5xx included, is handed to convertResponse here;
                    // OkGo reports 404 and codes of 500 and above as an error without converting
                    // the body.
                    result = com.lzy.okgo.model.Response.success(callback.convertResponse(response), c, response);
                } catch (Throwable t) {
                    result = com.lzy.okgo.model.Response.error(t, c, response);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final com.lzy.okgo.model.Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}

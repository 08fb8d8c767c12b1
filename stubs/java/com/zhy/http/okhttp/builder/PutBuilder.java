// Stand-in for com.zhy okhttputils' PUT builder: PUT of a given request body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.RequestBody;

public class PutBuilder extends OkHttpRequestBuilder<PutBuilder> {

    private RequestBody requestBody;

    public PutBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = requestBody != null ? requestBody : RequestBody.create(null, new byte[0]);
        return new RequestCall(requestBuilder(url).put(body).build());
    }
}

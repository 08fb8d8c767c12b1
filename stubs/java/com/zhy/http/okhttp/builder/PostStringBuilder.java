// Stand-in for com.zhy okhttputils' PostStringBuilder: POST of a string body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType = MediaType.get("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // A null content sends an empty body here, while the library throws
        // IllegalArgumentException for it.
        RequestBody body = RequestBody.create(mediaType, content == null ? "" : content);
        return new RequestCall(requestBuilder(url).post(body).build());
    }
}

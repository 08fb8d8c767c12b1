// Stand-in for com.zhy okhttputils' GetBuilder: GET with query parameters.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        // HttpUrl.get throws on a URL that is not http or https, whereas okhttputils appends its
        // parameters through Android's Uri.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new RequestCall(requestBuilder(urlBuilder.build().toString()).get().build());
    }
}

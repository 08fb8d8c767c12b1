/*
 * Collects OkHttp client settings for OkGo, with defaults, and applies them in one step. The
 * constructor sets a body-level logging interceptor tagged "OkGo", 20-second read, write and
 * connect timeouts, an OkGoInterceptor and a retry count of 2. The fluent setters replace any of
 * these and return the same builder for chaining. build() writes the settings into the wrapped
 * OkHttpClient.Builder and passes this object to a new OkGoUtil, which can read the settings back
 * through the getters.
 */
package com.renronix.lib.net2;

import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGoBuilder {

    /**
     * Created once per OkGoBuilder and changed by build(); each build() call appends the
     * interceptors again, so a second call registers them twice.
     */
    private OkHttpClient.Builder builder;
    private HttpLoggingInterceptor loggingInterceptor;
    private HttpsUtils.SSLParams sslParams;
    /**
     * One unit covers all three timeouts: with the defaults, setTimeUnit(TimeUnit.MILLISECONDS)
     * turns each 20 into 20 ms.
     */
    private TimeUnit timeUnit;
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;
    /**
     * build() does not apply this to the client; it is only exposed through getRetryCount.
     */
    private int retryCount;
    private Interceptor interceptor;
    /**
     * Has no default, so while it stays null build() adds no network interceptor.
     */
    private Interceptor netInterceptor;
    

    public OkGoBuilder() {
        builder = new OkHttpClient.Builder();
        // 日志拦截器
        loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        // https证书，未设置时使用系统默认校验
        sslParams = null;
        // 超时
        timeUnit = TimeUnit.SECONDS;
        readTimeout = 20;
        writeTimeout = 20;
        connectTimeout = 20;
        // 拦截器
        interceptor = new OkGoInterceptor();
        // 失败重连次数
        retryCount = 2;
    }
    
    /**
     * Passing null turns logging off, since build() skips a null logging interceptor.
     */
    public OkGoBuilder setLoggingInterceptor(HttpLoggingInterceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
        return this;
    }

    public OkGoBuilder setSslParams(HttpsUtils.SSLParams  sslParams) {
        this.sslParams = sslParams;
        return this;
    }

    public OkGoBuilder setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public OkGoBuilder setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public OkGoBuilder setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public OkGoBuilder setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * Passing null removes the default OkGoInterceptor, because build() skips a null interceptor.
     */
    public OkGoBuilder setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public OkGoBuilder setNetInterceptor(Interceptor netInterceptor) {
        this.netInterceptor = netInterceptor;
        return this;
    }

    public OkGoBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Gives direct access to the wrapped builder, so extra OkHttp settings can be added before
     * build().
     */
    public OkHttpClient.Builder getBuilder() {
        return builder;
    }

    public HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public HttpsUtils.SSLParams  getSslParams() {
        return sslParams;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
    
    public Interceptor getNetInterceptor() {
        return netInterceptor;
    }

    public int getRetryCount() {
        return retryCount;
    }


    public OkGoUtil build() {
        // Logging is added before the custom interceptor, so in OkHttp's chain it sees the
        // outgoing request first and the response last.
        if(loggingInterceptor != null){
            builder.addInterceptor(loggingInterceptor);
        }
        if(sslParams != null){
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        builder.readTimeout(readTimeout, timeUnit);
        builder.writeTimeout(writeTimeout, timeUnit);
        builder.connectTimeout(connectTimeout, timeUnit);
        if(interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        if(netInterceptor != null) {
            builder.addNetworkInterceptor(netInterceptor);
        }
        return new OkGoUtil(this);
    }
}

// Stand-in for OkGo's https.HttpsUtils: the SSL socket factory and trust manager pair a client is given.
package com.lzy.okgo.https;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }
}

// Stand-in for mPaaS scan's MPaasLogger: the logger a scan service writes to.
package com.alipay.mobile.bqcscanservice;

public class MPaasLogger {

    public interface BqcLogger {
        void d(String tag, String message);

        void v(String tag, String message);

        void w(String tag, String message);

        void e(String tag, String message);

        void e(String tag, String message, Throwable e);

        boolean isDebuggable();
    }
}

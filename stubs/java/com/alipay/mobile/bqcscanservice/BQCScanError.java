// Stand-in for mPaaS scan's BQCScanError: what went wrong with the camera.
package com.alipay.mobile.bqcscanservice;

public class BQCScanError {

    public final String msg;

    public BQCScanError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}

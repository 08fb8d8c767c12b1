// Stand-in for mPaaS scan's MaScanResult: one recognised code.
package com.alipay.mobile.mascanengine;

public class MaScanResult {

    public final String text;

    public MaScanResult(String text) {
        this.text = text;
    }
}

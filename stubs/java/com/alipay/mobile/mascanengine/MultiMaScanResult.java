// Stand-in for mPaaS scan's MultiMaScanResult: the codes recognised in one frame.
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult {

    public final MaScanResult[] maScanResults;

    public MultiMaScanResult(MaScanResult... maScanResults) {
        this.maScanResults = maScanResults;
    }
}

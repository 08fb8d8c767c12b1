// Stand-in for mPaaS scan's MaScanCallback: the engine callback that gets recognised codes.
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;

public interface MaScanCallback extends BQCScanEngine.EngineCallback {

    void onResultMa(MultiMaScanResult multiMaScanResult);
}

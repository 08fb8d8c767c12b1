// Stand-in for mPaaS scan's BQCScanEngine: a recognition engine; its EngineCallback is what results go to.
package com.alipay.mobile.bqcscanservice;

public interface BQCScanEngine {

    interface EngineCallback {
    }
}

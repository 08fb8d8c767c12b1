// Stand-in for mPaaS scan's CameraHandler: opens and closes the camera of a scan service and reports each step.
package com.alipay.mobile.bqcscanservice;

import android.content.Context;

public interface CameraHandler {

    /** The callback gets every later camera event. */
    void init(Context context, BQCScanCallback callback);

    void openCamera();

    void closeCamera();

    /** The display given to the service is ready: the preview starts on it. */
    void onSurfaceViewAvailable();

    /** Frees what the open with this code held. */
    void release(long code);
}

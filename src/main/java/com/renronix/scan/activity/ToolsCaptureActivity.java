/*
 * Hosts a full-screen scan screen and hands its camera texture view and overlay view to a
 * ScanManager, then forwards each lifecycle step to it. ScanManager is created in onCreate, so the
 * later resume, pause and destroy calls depend on that order.
 */
package com.renronix.scan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.renronix.scan.R;
import com.renronix.scan.ScanManager;
import com.renronix.scan.widget.APTextureView;
import com.renronix.scan.widget.ScanView;

public class ToolsCaptureActivity extends Activity{

    private ScanManager mScanManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request and the full-screen flag must come before setContentView, because
        // Android rejects window features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tools_capture);

        mScanManager = new ScanManager();
        // The views are looked up only after the layout is inflated, so both ids must exist in
        // activity_tools_capture or null is passed on.
        mScanManager.onCreate(this.<APTextureView>findViewById(R.id.surfaceView),
                this.<ScanView>findViewById(R.id.top_view), this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        mScanManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mScanManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Forwarded after the superclass call, using ScanManager's method name as it stands.
        mScanManager.onDestory();
    }

}

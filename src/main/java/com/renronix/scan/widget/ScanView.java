package com.renronix.scan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.renronix.scan.R;
import com.renronix.scan.ScanManager;

/**
 * Layer over the camera preview of a scan screen: the dimmed finder with its scan window, the
 * running scan line while scanning, and the torch button, shown when the picture is dark.
 * The window gives the scan region; a code seen small in it makes the camera zoom in once.
 */
public class ScanView extends FrameLayout implements TorchView.TorchViewClickListener {

    /** Average grey below which the torch button is offered. */
    private static final int DARK_GRAY = 60;
    /** Share of the frame below which a code counts as small (zoom in). */
    private static final float SMALL_CODE = 0.1f;

    private final RawView rawView;
    private final TorchView torchView;
    private ToolScanTopViewCallback topViewCallback;
    private ScanManager scanManager;
    private Activity activity;
    private int maxZoom;
    private int autoZooms;
    private boolean torchOn;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_scan, this, true);
        FinderView finderView = findViewById(R.id.scan_finder);
        rawView = findViewById(R.id.scan_raw);
        torchView = findViewById(R.id.scan_torch);
        rawView.setScanFinderView(finderView);
        torchView.setTorchViewClickListener(this);
        torchView.changeTorchState(false);
    }

    public void setToolScanTopViewCallback(ToolScanTopViewCallback callback) {
        this.topViewCallback = callback;
    }

    public void setScanManager(ScanManager scanManager) {
        this.scanManager = scanManager;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void detachActivity() {
        activity = null;
        scanManager = null;
        topViewCallback = null;
    }

    public void startScan() {
        autoZooms = 0;
        rawView.startScaleAnimation();
    }

    public void stopScan() {
        rawView.stopScaleAnimation();
        torchOn = false;
        torchView.changeTorchState(false);
    }

    /**
     * The scan window in camera frame coordinates. The preview (width x height on screen) shows
     * the frame turned by 90 degrees, so the window's top/bottom map to the frame's left/right.
     * Null (whole frame) without a camera.
     */
    public Rect getScanRect(Camera camera, int width, int height) {
        if (camera == null || width <= 0 || height <= 0) return null;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        maxZoom = parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
        Rect window = windowRect();
        float xScale = (float) size.width / height;
        float yScale = (float) size.height / width;
        return new Rect((int) (window.top * xScale), (int) (window.left * yScale),
                (int) (window.bottom * xScale), (int) (window.right * yScale));
    }

    /**
     * Width of the scan window in pixels.
     */
    public float getCropWidth() {
        return rawView.getWidth();
    }

    public void onGetAvgGray(final int avgGray) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (avgGray < DARK_GRAY) {
                    torchView.showTorchUI();
                } else if (!torchOn) {
                    torchView.hideTorchUI();
                }
            }
        });
    }

    public void onGetMaProportion(float proportion) {
        if (scanManager != null && maxZoom > 0 && proportion > 0 && proportion < SMALL_CODE) {
            scanManager.startAutoZoom(maxZoom * (1 - proportion / SMALL_CODE), autoZooms++);
        }
    }

    @Override
    public void onTorchStateSwitch() {
        if (topViewCallback == null) return;
        torchOn = topViewCallback.turnTorch();
        torchView.changeTorchState(torchOn);
    }

    private Rect windowRect() {
        int[] self = new int[2];
        int[] raw = new int[2];
        getLocationInWindow(self);
        rawView.getLocationInWindow(raw);
        int left = raw[0] - self[0], top = raw[1] - self[1];
        return new Rect(left, top, left + rawView.getWidth(), top + rawView.getHeight());
    }

    public interface ToolScanTopViewCallback {
        void scanSuccess();

        boolean turnTorch();

        void stopPreview(boolean isNeedUpdateScanView);

        void startPreview();

        void clearSurface();

        void turnEnvDetection(boolean isEnable);
    }
}

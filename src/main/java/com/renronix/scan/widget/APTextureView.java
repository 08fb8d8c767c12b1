package com.renronix.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview of a scan screen; the scan service draws on it, ScanManager scales it.
 */
public class APTextureView extends TextureView {

    public APTextureView(Context context) {
        this(context, null);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public APTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A styled loading Dialog that pauses its GifView on dismiss and resumes it on show, applying the
 * outside-touch cancel flag in onCreate.
 */
package com.renronix.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.renronix.lib.R;

public class LoadingDialog extends Dialog {

    private GifView gifView;

    /**
     * Defaults to false, so outside taps do not cancel unless requested.
     */
    private boolean outSideCancele = false;

    public LoadingDialog(Context context, boolean outSideCancele) {
        super(context, R.style.loading_dialog_style);
        this.outSideCancele = outSideCancele;
    }

    public LoadingDialog(Context context) {
        this(context, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(outSideCancele);
        gifView = (GifView) findViewById(R.id.gif_view);
    }

    @Override
    public void show() {
        // Before the first show onCreate has not run, so gifView is still null and this check is
        // skipped.
        if (gifView != null && gifView.isPaused()) {
            gifView.setPaused(false);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (gifView != null && !gifView.isPaused()) {
            gifView.setPaused(true);
        }
        super.dismiss();
    }
}

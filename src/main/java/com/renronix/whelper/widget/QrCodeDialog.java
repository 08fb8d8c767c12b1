/*
 * A dialog that shows a given QR-code bitmap. It sets the system screen brightness to 255 while
 * the dialog is open and writes the earlier value back when it closes. On dismiss it also recycles
 * the bitmap and then notifies an optional listener.
 */
package com.renronix.whelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.ImageView;

import com.renronix.whelper.R;

/**
 * 二维码Dialog
 */
public class QrCodeDialog extends Dialog {

	// Bitmap
	private Bitmap mBitmap;
	// OnDialogDismissListener
	private OnDialogDismissListener mOnDialogDismissListener;
	// default screen brightness
	private int screenBrightness = 122;

	public QrCodeDialog(Context context, Bitmap bitmap) {
		super(context);
		this.mBitmap = bitmap;
	}

	@Override
	public void show() {
		// The brightness is raised only after the dialog is showing.
		super.show();
		// 高亮模式
		saveScreenBrightness(255);
	}

	/**
	 * onDialogDismiss
	 */
	public interface OnDialogDismissListener {
		void onDialogDismiss();
	}

	/**
	 * setOnDialogDismissListener
	 */
	public QrCodeDialog setOnDialogDismissListener(OnDialogDismissListener listener) {
		this.mOnDialogDismissListener = listener;
		return this;
	}

	private void saveScreenBrightness(int brightness) {
		// The current brightness is stored in the field before the new value is written. If
		// reading or writing fails, the error is ignored, the brightness stays as it was, and the
		// field keeps its old content.
		try {
			screenBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
			Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_qr_code);
		ImageView image = (ImageView) findViewById(R.id.dqc_image);
		// A null bitmap leaves the image view empty.
		if (mBitmap != null) {
			image.setImageBitmap(mBitmap);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// 回收bitmap
		if (null != mBitmap && !mBitmap.isRecycled()) {
			// After recycling, the bitmap can no longer be drawn, so this dialog instance cannot
			// show it again.
			mBitmap.recycle();
			mBitmap = null;
			System.gc();
		}
		// restore screen brightness
		saveScreenBrightness(screenBrightness);
		// The listener runs last, after the bitmap is released and the brightness is restored.
		if (mOnDialogDismissListener != null) {
			mOnDialogDismissListener.onDialogDismiss();
		}
	}
}

/*
 * Gives feedback when a scan succeeds. The constructor routes the activity's volume keys to the
 * music stream, gets the vibrator and tries to open a tone generator. playBeepSoundAndVibrate uses
 * whichever of the two is present, and close releases the tone generator, after which only
 * vibration remains.
 */
package com.renronix.lib.common;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫码成功的提示音与振动
 */
public class BeepManager {

    private static final int BEEP_MS = 150;
    private static final long VIBRATE_MS = 200L;

    private final Vibrator mVibrator;
    private ToneGenerator mToneGenerator;

    public BeepManager(Activity activity) {
        // The hardware volume keys then adjust the same stream the beep plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        } catch (RuntimeException e) {
            // No audio output available: vibrate only.
            mToneGenerator = null;
        }
    }

    /**
     * Synchronized with close, so a beep cannot start while the generator is being released and
     * set to null.
     */
    public synchronized void playBeepSoundAndVibrate() {
        if (mToneGenerator != null) {
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
        if (mVibrator != null) {
            mVibrator.vibrate(VIBRATE_MS);
        }
    }

    public synchronized void close() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}

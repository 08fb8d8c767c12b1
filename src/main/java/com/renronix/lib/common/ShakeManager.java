/*
 * Reports shakes from the accelerometer. start registers for the default accelerometer when one
 * exists, and stop unregisters. Each sensor event computes the acceleration magnitude minus
 * gravity and calls the listener when that exceeds the threshold and the previous report is more
 * than the interval old.
 */
package com.renronix.lib.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇：加速度超过阈值时回调，两次回调至少间隔一秒
 */
public class ShakeManager implements SensorEventListener {

    /**
     * In m/s², measured beyond gravity.
     */
    private static final float SHAKE_ACCELERATION = 15f;
    private static final long SHAKE_INTERVAL_MS = 1000L;

    private final SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    /**
     * elapsedRealtime of the last accepted shake, with 0 meaning none yet. It updates even when no
     * listener is set.
     */
    private long mLastShake;

    public ShakeManager(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        mOnShakeListener = onShakeListener;
    }

    public void start() {
        // On a device without a sensor service or an accelerometer, start does nothing.
        Sensor sensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Acceleration beyond gravity.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        // The zero check lets the first shake through. After that the gap must be strictly more
        // than 1000 ms.
        if (force > SHAKE_ACCELERATION && (mLastShake == 0 || now - mLastShake > SHAKE_INTERVAL_MS)) {
            mLastShake = now;
            if (mOnShakeListener != null) {
                mOnShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}

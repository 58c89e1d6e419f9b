package com.cylalia.lib_core.tool;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * @describe 加速度计步
 * Counts steps from the accelerometer: a step is a rise of the acceleration magnitude through
 * 11.5 m/s², at most one every 250 ms.
 */
public class StepSensorListener implements SensorEventListener {
    private static final float THRESHOLD = 11.5f;
    private static final long MIN_INTERVAL_MS = 250;

    /** Told each step. */
    public interface OnSensorChangeListener {
        void onStep();
    }

    private OnSensorChangeListener listener;
    private boolean above;
    private long lastStepTime;

    public StepSensorListener(Context context) {
    }

    public void setOnSensorChangeListener(OnSensorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        long now = event.timestamp / 1_000_000L;
        if (magnitude > THRESHOLD) {
            if (!above && now - lastStepTime >= MIN_INTERVAL_MS) {
                lastStepTime = now;
                if (listener != null) {
                    listener.onStep();
                }
            }
            above = true;
        } else {
            above = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

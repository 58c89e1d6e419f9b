package com.cylalia.lib_core.tool;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * @describe 手机朝向
 * Reports the compass heading of the phone, 0 to 360 degrees clockwise from north, from the
 * rotation vector sensor while started.
 */
public class OrientationHelper implements SensorEventListener {

    /** Told each new heading in degrees. */
    public interface OnOrientationListener {
        void onOrientationChanged(float degrees);
    }

    private final SensorManager sensorManager;
    private OnOrientationListener listener;
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    public OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        float degrees = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        if (listener != null) {
            listener.onOrientationChanged(degrees);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

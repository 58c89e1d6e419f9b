package com.caltenex.ble.conn.listener;

/**
 * Hears the watch changing its temperature unit or asking for fresh weather.
 */
public interface CRPWeatherChangeListener {
    void onTempUnitChange(int tempUnit);

    void onUpdateWeather();
}

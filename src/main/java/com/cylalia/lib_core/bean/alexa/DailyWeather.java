package com.cylalia.lib_core.bean.alexa;

/**
 * One day of the weather forecast: weather code and highest and lowest temperature in degrees.
 * unPack gives the three values as one byte each, in that order, for the packed weather record sent
 * to the watch.
 */
public class DailyWeather {
    private int weatherCode;
    private int maxTemperature;
    private int minTemperature;

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public int getMinTemperature() {
        return minTemperature;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    /**
     * Layout: [weatherCode][maxTemperature][minTemperature], one byte each; a temperature below
     * zero keeps its two's-complement low byte.
     */
    public byte[] unPack() {
        return new byte[]{(byte) (weatherCode & 0xff), (byte) (maxTemperature & 0xff),
                (byte) (minTemperature & 0xff)};
    }

    @Override
    public String toString() {
        return "DailyWeather{" +
                "weatherCode=" + weatherCode +
                ", maxTemperature=" + maxTemperature +
                ", minTemperature=" + minTemperature +
                '}';
    }
}

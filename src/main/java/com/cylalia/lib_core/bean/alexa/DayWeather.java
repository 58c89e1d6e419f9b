package com.cylalia.lib_core.bean.alexa;

/**
 * Today's weather: weather code, current temperature and the day's highest and lowest temperature
 * in degrees. unPack gives the four values as one byte each, in that order, for the packed weather
 * record sent to the watch.
 */
public class DayWeather {
    private int weatherCode;
    private int temperature;
    private int maxTemperature;
    private int minTemperature;

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public int getMinTemperature() {
        return minTemperature;
    }

    public int getTemperature() {
        return temperature;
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

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    /**
     * Layout: [weatherCode][temperature][maxTemperature][minTemperature], one byte each; a
     * temperature below zero keeps its two's-complement low byte.
     */
    public byte[] unPack() {
        return new byte[]{(byte) (weatherCode & 0xff), (byte) (temperature & 0xff),
                (byte) (maxTemperature & 0xff), (byte) (minTemperature & 0xff)};
    }

    @Override
    public String toString() {
        return "DayWeather{" +
                "weatherCode=" + weatherCode +
                ", temperature=" + temperature +
                ", maxTemperature=" + maxTemperature +
                ", minTemperature=" + minTemperature +
                '}';
    }
}

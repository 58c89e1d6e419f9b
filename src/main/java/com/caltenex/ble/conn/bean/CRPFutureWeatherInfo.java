package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * The coming days' weather for the watch.
 */
public class CRPFutureWeatherInfo {
    private List<FutureBean> future;

    public CRPFutureWeatherInfo(List<FutureBean> future) {
        this.future = future;
    }

    public List<FutureBean> getFuture() {
        return future;
    }

    /**
     * One day: weather id and highest and lowest temperature.
     */
    public static class FutureBean {
        private int weatherId;
        private int highTemperature;
        private int lowTemperature;

        public FutureBean(int weatherId, int highTemperature, int lowTemperature) {
            this.weatherId = weatherId;
            this.highTemperature = highTemperature;
            this.lowTemperature = lowTemperature;
        }

        public int getWeatherId() {
            return weatherId;
        }

        public int getHighTemperature() {
            return highTemperature;
        }

        public int getLowTemperature() {
            return lowTemperature;
        }
    }
}

/*
 * Holds one weather response: current conditions as top-level fields, plus a daily list of
 * HeWeatherDetail and an hourly list of HeWeatherHourDetail. Most top-level values are strings
 * kept as given, while text and pop are ints. HeWeatherDetail turns its int icon into a short code
 * and a description through two switches over the same three cases. Values enter through setters
 * or direct field writes, and no setter checks or converts them.
 */
package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * Top-level values are strings, while HeWeatherDetail holds tempMax, tempMin and icon as ints.
 */
public class HeWeatherBean {

    private String temp;
    private String tempMin;
    private String tempMax;
    private String icon;
    private String iconCode;
    private String pressure;
    private String uvIndex;
    private String altitude;
    private String seaLevel;
    /**
     * This is an int code rather than text, and it reads 0 until written. The daily and hourly
     * types also hold text as an int.
     */
    private int text;
    private String humidity;
    private String feelsLike;
    private String dew;
    /**
     * pop is an int here and in HeWeatherDetail but a String in HeWeatherHourDetail, so comparing
     * an hour with a day needs a conversion.
     */
    private int pop;
    private String windDir;
    private String windSpeed;
    private String vis;
    private String aqi;
    private String sunrise;
    private String sunset;
    /**
     * The position the weather was asked for; set by the app before the bean is cached.
     */
    private double lat;
    private double lng;
    /**
     * Null when the response has no daily list.
     */
    private List<HeWeatherDetail> daily;
    /**
     * Null when the response has no hourly list.
     */
    private List<HeWeatherHourDetail> hour;

    public String getTemp() {
        return temp;
    }

    public String getAltitude() {
        return altitude;
    }

    /**
     * seaLevel and the fields from text through sunset have getters but no setters, so only code
     * that writes the private fields directly can fill them.
     */
    public String getSeaLevel() {
        return seaLevel;
    }

    public int getText() {
        return text;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getFeelsLike() {
        return feelsLike;
    }

    public String getDew() {
        return dew;
    }

    public int getPop() {
        return pop;
    }

    public String getWindDir() {
        return windDir;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getVis() {
        return vis;
    }

    public String getAqi() {
        return aqi;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    /**
     * Returns the stored reference, not a copy, so a caller's edits change this bean's list.
     * Unlike daily, hour has no setter.
     */
    public List<HeWeatherHourDetail> getHour() {
        return hour;
    }

    public String getPressure() {
        return pressure;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getTempMax() {
        return tempMax;
    }

    public List<HeWeatherDetail> getDaily() {
        return daily;
    }

    /**
     * lat and lng change only through these setters. They have no getters here, and toString
     * leaves them out.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getDaily.
     */
    public void setDaily(
        List<HeWeatherDetail> daily) {
        this.daily = daily;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempMax(String tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(String tempMin) {
        this.tempMin = tempMin;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    @Override
    public String toString() {
        // Stops after altitude and daily: seaLevel through sunset, lat, lng and hour are left out,
        // so two beans that differ only there print alike. daily prints through each element's
        // toString, e.g. daily=[HeWeatherDetail{date='...', ...}], or daily=null when unset.
        return "HeWeatherBean{" +
            "temp='" + temp + '\'' +
            ", tempMin='" + tempMin + '\'' +
            ", tempMax='" + tempMax + '\'' +
            ", icon='" + icon + '\'' +
            ", iconCode='" + iconCode + '\'' +
            ", pressure='" + pressure + '\'' +
            ", uvIndex='" + uvIndex + '\'' +
            ", altitude='" + altitude + '\'' +
            ", daily=" + daily +
            '}';
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing HeWeatherBean.
     */
    public class HeWeatherDetail {

        /**
         * date is kept as a string. Nothing here parses or orders it, so the list keeps whatever
         * order it was given.
         */
        private String date;
        private int tempMax;
        private int tempMin;
        /**
         * icon alone drives getWeartherCode and getWeatherStr. iconCode is a separate string that
         * neither lookup reads.
         */
        private int icon;
        private String iconCode;
        private String pressure;
        private String uvIndex;
        /**
         * text and pop are stored and readable, but toString omits them.
         */
        private int text;
        private int pop;

        public String getDate() {
            return date;
        }

        public int getIcon() {
            return icon;
        }

        public String getIconCode() {
            return iconCode;
        }

        public String getPressure() {
            return pressure;
        }

        public int getTempMax() {
            return tempMax;
        }

        public int getTempMin() {
            return tempMin;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public int getText() {
            return text;
        }

        public int getPop() {
            return pop;
        }

        /**
         * Maps icon 1 to "03d", 2 to "09d" and 3 to "13d". Any other value, including 0, gives
         * "01d".
         */
        public String getWeartherCode() {
            // The fallback is assigned first and survives when no case matches, e.g. icon 5
            // returns "01d". Each break matters: without the one after case 1, icon 1 would fall
            // through and end as "09d".
            String weartherCode = "01d";
            switch (icon){
                case 1:
                    weartherCode = "03d";
                    break;
                case 2:
                    weartherCode = "09d";
                    break;
                case 3:
                    weartherCode = "13d";
                    break;
            }
            return weartherCode;
        }

        /**
         * Uses the same icon cases as getWeartherCode, so the two switches must change together.
         * Unlisted values give "clear sky".
         */
        public String getWeatherStr() {
            // Follows the same pattern as getWeartherCode. Icon 2 returns "shower rain", icon -1
            // keeps the fallback, and removing a break would let a case fall into the next
            // assignment.
            String weatherStr = "clear sky";
            switch (icon){
                case 1:
                    weatherStr = "scattered clouds";
                    break;
                case 2:
                    weatherStr = "shower rain";
                    break;
                case 3:
                    weatherStr = "snow";
                    break;
            }
            return weatherStr;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setIconCode(String iconCode) {
            this.iconCode = iconCode;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public void setTempMax(int tempMax) {
            this.tempMax = tempMax;
        }

        public void setTempMin(int tempMin) {
            this.tempMin = tempMin;
        }

        /**
         * The parameter name differs from the field only in case.
         */
        public void setUvIndex(String uvindex) {
            this.uvIndex = uvindex;
        }

        @Override
        public String toString() {
            // Omits text and pop, so entries that differ only in those print alike.
            return "HeWeatherDetail{" +
                "date='" + date + '\'' +
                ", tempMin=" + tempMin +
                ", tempMax=" + tempMax +
                ", icon=" + icon +
                ", iconCode='" + iconCode + '\'' +
                ", pressure='" + pressure + '\'' +
                ", uvIndex='" + uvIndex + '\'' +
                '}';
        }
    }

    /**
     * One hour of the forecast. text is the weather code; the other values are strings as the
     * server sends them.
     */
    public class HeWeatherHourDetail {

        /**
         * Only getters exist, so these fields get values only through direct field writes. Until
         * then the strings read null and text reads 0.
         */
        private int text;
        private String temp;
        /**
         * Held as a String here, while the daily and top-level pop are ints.
         */
        private String pop;
        private String windSpeed;
        private String uvIndex;
        private String vis;
        private String humidity;

        public int getText() {
            return text;
        }

        public String getTemp() {
            return temp;
        }

        public String getPop() {
            return pop;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public String getVis() {
            return vis;
        }

        public String getHumidity() {
            return humidity;
        }
    }
}

package com.cylalia.lib_core.http.bean;

/**
 * One workout stored on the server (sport/findByUpdateTime); the *Arr fields are the detail series as
 * strings, ext a JSON object of extra values.
 */
public class ServerSportBean {
    private String updateTime;
    private int uid;
    private int type;
    private int deviceType;
    private String dateTime;
    private int step;
    private double calories;
    private double distance;
    private int duration;
    private int pace;
    private double speed;
    private int cadence;
    private int stride;
    private int maxStride;
    private int minStride;
    private int heartRate;
    private int altitude;
    private long extSportId;
    private String ext;
    private String speedArr;
    private String paceArr;
    private String calorieArr;
    private String heartRateArr;
    private String cadenceArr;
    private String strideArr;
    private String altitudeArr;
    private String coordinateArr;
    private String trajectoryChartUrl;

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getStep() {
        return step;
    }

    public double getCalories() {
        return calories;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getPace() {
        return pace;
    }

    public double getSpeed() {
        return speed;
    }

    public int getCadence() {
        return cadence;
    }

    public int getStride() {
        return stride;
    }

    public int getMaxStride() {
        return maxStride;
    }

    public int getMinStride() {
        return minStride;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getAltitude() {
        return altitude;
    }

    public long getExtSportId() {
        return extSportId;
    }

    public String getExt() {
        return ext;
    }

    public String getSpeedArr() {
        return speedArr;
    }

    public String getPaceArr() {
        return paceArr;
    }

    public String getCalorieArr() {
        return calorieArr;
    }

    public String getHeartRateArr() {
        return heartRateArr;
    }

    public String getCadenceArr() {
        return cadenceArr;
    }

    public String getStrideArr() {
        return strideArr;
    }

    public String getAltitudeArr() {
        return altitudeArr;
    }

    public String getCoordinateArr() {
        return coordinateArr;
    }

    public String getTrajectoryChartUrl() {
        return trajectoryChartUrl;
    }
}

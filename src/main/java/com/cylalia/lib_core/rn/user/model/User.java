package com.cylalia.lib_core.rn.user.model;

import com.cylalia.lib_core.http.bean.ServerUserInfo;

/**
 * The user's profile as the React Native pages read and write it, with the measure unit and the
 * temperature unit (0 metric or Celsius, 1 imperial or Fahrenheit).
 */
public class User {

    private String name;
    private String headImage;
    private int gender;
    private int height;
    private int weight2;
    private String birthday;
    private int measureUnit;
    private int temperatureUnit;

    public User() {
    }

    public User(ServerUserInfo userInfo) {
        this.name = userInfo.getName();
        this.headImage = userInfo.getHeadImage();
        this.gender = userInfo.getGender();
        this.height = userInfo.getHeight();
        this.weight2 = userInfo.getWeight2();
        this.birthday = userInfo.getBirthday();
    }

    public String getName() {
        return name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight2() {
        return weight2;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
}

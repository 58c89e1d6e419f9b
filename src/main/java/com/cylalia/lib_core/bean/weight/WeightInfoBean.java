/*
 * Holds one weight reading: a float weight, a date string, a long t and a show flag. Each is set
 * and read through plain accessors, with no checks or derived values, and toString prints all four
 * for logging.
 */
package com.cylalia.lib_core.bean.weight;

import androidx.annotation.NonNull;

public class WeightInfoBean {
    private float weight;
    private String datestr;
    private long t;
    /**
     * Its accessors are isShow() and setShow(), so tools that go by accessor names see this
     * property as show.
     */
    private boolean isShow;

    public String getDatestr() {
        return datestr;
    }

    public long getT() {
        return t;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @NonNull
    @Override
    public String toString() {
        return "WeightInfoBean{" +
                "weight=" + weight +
                ", datestr='" + datestr + '\'' +
                ", t=" + t +
                ", isShow=" + isShow +
                '}';
    }
}

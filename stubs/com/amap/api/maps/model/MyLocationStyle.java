package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the AMap map SDK: how the map shows the user's own location. */
public class MyLocationStyle implements Parcelable {

    public static final int LOCATION_TYPE_LOCATE = 1;

    private boolean showMyLocation = true;
    private int radiusFillColor;
    private int strokeColor;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showMyLocation ? 1 : 0);
        dest.writeInt(radiusFillColor);
        dest.writeInt(strokeColor);
        dest.writeInt(myLocationType);
    }
}

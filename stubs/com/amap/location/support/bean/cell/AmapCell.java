package com.amap.location.support.bean.cell;

/** Stand-in for the AMap location SDK: a cell the phone hears, with its signal strength. */
public class AmapCell {

    public int signalStrength;
}

package com.amap.location.support.bean.cell;

/** Stand-in for the AMap location SDK: a WCDMA cell (area code and cell id). */
public class AmapCellWcdma extends AmapCell {

    public int lac;
    public int cid;
}

package com.amap.location.support.bean.cell;

/** Stand-in for the AMap location SDK: a GSM cell (area code and cell id). */
public class AmapCellGsm extends AmapCell {

    public int lac;
    public int cid;
}

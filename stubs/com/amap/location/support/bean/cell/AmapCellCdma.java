package com.amap.location.support.bean.cell;

/** Stand-in for the AMap location SDK: a CDMA cell (network id and base station id). */
public class AmapCellCdma extends AmapCell {

    public int nid;
    public int bid;
}

package com.amap.location.support.bean.cell;

/** Stand-in for the AMap location SDK: an LTE cell (tracking area code and cell identity). */
public class AmapCellLte extends AmapCell {

    public int tac;
    public int ci;
}

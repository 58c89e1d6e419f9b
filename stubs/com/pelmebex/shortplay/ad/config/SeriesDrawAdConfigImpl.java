package com.pelmebex.shortplay.ad.config;

import com.pelmebex.start.MgMobiFeedVideoAD;

/** Stand-in for the Mg short-play SDK: the draw ad settings of the series player. */
public class SeriesDrawAdConfigImpl {

    private final MgMobiFeedVideoAD ad;

    public SeriesDrawAdConfigImpl(MgMobiFeedVideoAD ad) {
        this.ad = ad;
    }
}

package com.pelmebex.shortplay.ad.feed;

import com.pelmebex.start.MgMobiFeedVideoAD;

/** Stand-in for the Mg short-play SDK: the draw ad settings of the video feed. */
public class MgVideoFeedConfig {

    private final MgMobiFeedVideoAD ad;

    public MgVideoFeedConfig(MgMobiFeedVideoAD ad) {
        this.ad = ad;
    }
}

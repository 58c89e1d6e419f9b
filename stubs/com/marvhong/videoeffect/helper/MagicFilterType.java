/**
 * Stand-in for videoeffect's (marvhong) MagicFilterType: the colour filters a video can be shown
 * with.
 */
package com.marvhong.videoeffect.helper;

public enum MagicFilterType {
    NONE,
    INVERT,
    SEPIA,
    BLACKANDWHITE,
    TEMPERATURE,
    OVERLAY,
    BARRELBLUR,
    POSTERIZE,
    CONTRAST,
    GAMMA,
    HUE,
    CROSSPROCESS,
    GRAYSCALE,
    CGACOLORSPACE
}

/**
 * Stand-in for videoeffect's (marvhong) GlFilter, an OpenGL shader filter for the video view.
 * Shading is rendering; the stand-in filter only names its type.
 */
package com.marvhong.videoeffect.filter.base;

public class GlFilter {

    private final com.marvhong.videoeffect.helper.MagicFilterType type;

    public GlFilter(com.marvhong.videoeffect.helper.MagicFilterType type) {
        this.type = type;
    }

    public com.marvhong.videoeffect.helper.MagicFilterType getType() {
        return type;
    }
}

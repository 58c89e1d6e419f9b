/**
 * Stand-in for the youth Banner's ScaleInTransformer: the page-change animation a banner asks
 * for. Animation is rendering; the banner only keeps it.
 */
package com.youth.banner.transformer;

public class ScaleInTransformer {

    public ScaleInTransformer() {
    }
}

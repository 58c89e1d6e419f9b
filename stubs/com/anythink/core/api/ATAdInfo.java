package com.anythink.core.api;

/** Stand-in for the TopOn (AnyThink) ad SDK: what is known of a shown ad. */
public class ATAdInfo {

    @Override
    public String toString() {
        return "ATAdInfo{}";
    }
}

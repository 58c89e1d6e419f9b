package com.anythink.core.api;

/** Stand-in for the TopOn (AnyThink) ad SDK: told an ad's revenue. */
public interface ATAdRevenueListener {

    void onAdRevenuePaid(ATAdInfo adInfo);
}

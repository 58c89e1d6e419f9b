package com.anythink.core.api;

/** Stand-in for the TopOn (AnyThink) ad SDK: told the result of a bidding request. */
public interface ATBiddingListener {
}

package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK: reports the outcome of a client-side bid for an ad. */
public interface TTClientBidding {

    void setPrice(Double price);

    void win(Double price);

    void loss(Double price, String reason, String bidder);
}

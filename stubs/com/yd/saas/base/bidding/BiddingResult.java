package com.yd.saas.base.bidding;

/** Stand-in for the YD ad SaaS: told the outcome of a bid: won or not, the prices and the bidder. */
public interface BiddingResult {

    void onResult(boolean isWin, int price, int winPrice, int bidder);
}

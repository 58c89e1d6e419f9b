package com.pelmebex.start;

/** Stand-in for the Mg short-play SDK: told whether the host shows a reward ad, and which. */
public interface ShowRewardListener {

    void ShowAdView(String classifyId);

    void onAdOtherError(String message);
}

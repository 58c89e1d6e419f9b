package com.mgmobi.interfaces;

/** Stand-in for the MgMobi ad SDK: told what becomes of a rewarded video ad. */
public interface OnRewardVideoListener {

    void onLoad();

    void onShow();

    void onClick();

    void onReward(int status);

    void onVideoCheckReward(String orderNumber);

    void onPlayFinished();

    void onClose();

    void onError(String message);
}

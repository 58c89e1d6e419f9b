package com.pelmebex.start;

/**
 * Stand-in for the Mg short-play SDK: the host's ad settings for the short-play screens (ids,
 * unlock rules, privacy switches) and its ad hooks. Nothing is set here, so all are empty.
 */
public class MgMobiFeedVideoAD {

    /** The host's own handling of the unlock ads. */
    public interface MgAdListener {
        void openAdView(ShowRewardListener listener);

        void onAdLoad();

        void onAdShow();

        void onAdVideoClick();

        void onAdVideoComplete();

        void onAdError(String message);
    }

    private String appid;
    private String douyinAppId;
    private String drawVideoId;
    private String rewardVideoId;
    private Integer startUnLuck;
    private Integer unLuckIndex;
    private boolean canUseIccid;
    private boolean canUseImei;
    private boolean canWifiState;
    private MgAdListener mg;
    private Object mgShortPlayletStatusListener;

    public String getAppid() {
        return appid;
    }

    public String getDouyinAppId() {
        return douyinAppId;
    }

    public String getDrawVideoId() {
        return drawVideoId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public Integer getStartUnLuck() {
        return startUnLuck;
    }

    public Integer getUnLuckIndex() {
        return unLuckIndex;
    }

    public boolean isCanUseIccid() {
        return canUseIccid;
    }

    public boolean isCanUseImei() {
        return canUseImei;
    }

    public boolean isCanWifiState() {
        return canWifiState;
    }

    public MgAdListener getMg() {
        return mg;
    }

    public Object getMgShortPlayletStatusListener() {
        return mgShortPlayletStatusListener;
    }
}

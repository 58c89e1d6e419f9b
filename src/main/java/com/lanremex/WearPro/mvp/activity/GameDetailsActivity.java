/*
 * Extends the game details screen with a rewarded-video path for starting a paid game.
 * updateButtons picks one of four button layouts (waiting, free, game VIP or bought, and not
 * bought) from myGameInfo and the user's game VIP flag. Clicking the video button either starts
 * the game at once, if a reward was already granted, or shows loading and calls loadRewardedAd.
 * The ad listener then shows the ad when it arrives, records the reward, and starts the game when
 * the ad closes. Every start path stores the game id and tag id in UserOperationManager before
 * calling SMGameClient.startGame with gameInfo.
 */
package com.lanremex.WearPro.mvp.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.tenmeter.smlibrary.utils.SMGameClient;
import com.renrotor.sdk.UNADRewarded;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.mvp.view.activity.GameVipActivity;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.Locale;
import java.util.Map;

public class GameDetailsActivity extends com.cylalia.lib_core.mvp.view.activity.GameDetailsActivity {

    /**
     * Looked up in initData2, so updateButtons and the ad callbacks depend on initData2 having run
     * first.
     */
    private TextView videoButton;
    /**
     * Holds at most one ad: loadRewardedAd destroys the previous instance before replacing it.
     */
    UNADRewarded rewardedAd;
    /**
     * Set only in onReward and never reset here, so once granted it lets later clicks on the video
     * button start the game without another ad.
     */
    private boolean rewardGranted;

    @Override
    protected void initData2() {
        super.initData2();
        videoButton = findViewById(R.id.btn_video);
    }



    /**
     * Builds a new rewarded ad for unitId, wires its callbacks, and starts loading. The loading
     * indicator shown by the caller is hidden in onADReceive or in onADError.
     */
    private void loadRewardedAd(String unitId) {
        String TAG = "hq";
        if (rewardedAd != null)
            rewardedAd.destroy();
        rewardedAd = new UNADRewarded(this, unitId, new UNADRewarded.UNADRewardedListener() {
            @Override
            public void onReward(Map reward) {
                Logger.logInfo(TAG, "onReward");
                // Read by onClose, which fires after this, and by onRewardVideoClick on later
                // clicks.
                rewardGranted = true;
                videoButton.setText(getString(R.string.app_get_reward));
            }

            @Override
            public void onADClicked() {
                Logger.logInfo(TAG, "onADClicked");
            }


            @Override
            public void onVideoComplete() {
                Logger.logInfo(TAG, "onVideoComplete");

            }

            @Override
            public void onADError(UnadError error) {
                Logger.logInfo(TAG, "onADError");
                hideLoading();
                showToast( getString(R.string.app_get_ad_fail));
            }

            @Override
            public void onADPresent() {
                Logger.logInfo(TAG, "onADPresent");
            }

            @Override
            public void onClose() {
                Logger.logInfo(TAG, "onClose");
                // Closing the ad without a reward does nothing, so the user stays on this screen.
                if (rewardGranted) {
                    if (gameInfo != null) {
                        UserOperationManager.get().setGameID(gameInfo.getGid());
                        UserOperationManager.get().setGameType(gameInfo.getTagId());
                        SMGameClient.getInstance().startGame(gameInfo, GameDetailsActivity.this);
                    }

                }
            }

            @Override
            public void onADReceive() {
                Logger.logInfo(TAG, "onADReceive");
                hideLoading();
                // If the received ad is not valid, loading is still hidden but nothing is shown
                // and no error toast appears.
                if (rewardedAd != null && rewardedAd.isAdValid()) {
                    rewardedAd.show(GameDetailsActivity.this);
                }
            }
        });
        // Called only after the listener is attached, so no early callback can be missed.
        rewardedAd.loadAD();
    }

    /**
     * Until myGameInfo arrives, it only sets the waiting text and leaves every button unchanged.
     * The branches are checked in order: free, then game VIP, then bought, then not bought.
     */
    @Override
    protected void updateButtons() {
        if (myGameInfo == null) {
            vipTipView.setText(getString(R.string.app_game_prepare_please_wait));
            return;
        }
        vipTipView.setText(getString(R.string.app_open_vip_tip));
        boolean isGameVip = UserOperationManager.get().isGameVip();
        boolean isFree = myGameInfo.isFree();
        boolean isBuy = myGameInfo.isBuy();
        if (isFree) {
            vipButton.setVisibility(View.GONE);
            enterButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.GONE);
            enterButton.setOnClickListener(this::onStartGameClick);
            return;
        }
        // Amount is in hundredths. Example: currency "$" with amount 1999 gives 1999 / 100.0f =
        // 19.99, so price is "$19.99". Locale.US keeps the dot as the decimal separator.
        String price = myGameInfo.getCurrency() + String.format(Locale.US, "%.2f", myGameInfo.getAmount() / 100.0f);
        if (isGameVip) {
            vipButton.setVisibility(View.GONE);
            enterButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.GONE);
            // The VIP-free label is followed by the regular price, which the spans below strike
            // through and shrink to 70%.
            String finalPrice = getString(R.string.tv_vip_free) + "  " + price;
// 获取 price 的开始和结束位置
            int start = finalPrice.indexOf(price);
            int end = start + price.length();
            SpannableString spannableString = new SpannableString(finalPrice);
            spannableString.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            enterButton.setText(spannableString);
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameInfo != null) {
                        UserOperationManager.get().setGameID(gameInfo.getGid());
                        UserOperationManager.get().setGameType(gameInfo.getTagId());
                        SMGameClient.getInstance().startGame(gameInfo, GameDetailsActivity.this);
                    }
                }
            });
            return;
        }
        // Neither free nor game VIP: both main buttons are shown, and the bought flag decides
        // their labels and actions.
        vipButton.setVisibility(View.VISIBLE);
        enterButton.setVisibility(View.VISIBLE);
        if (isBuy) {
            vipButton.setText(getString(R.string.app_open_vip));
            enterButton.setText(getString(R.string.app_start_game));
            videoButton.setVisibility(View.GONE);
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameInfo != null) {
                        UserOperationManager.get().setGameID(gameInfo.getGid());
                        UserOperationManager.get().setGameType(gameInfo.getTagId());
                        SMGameClient.getInstance().startGame(gameInfo, GameDetailsActivity.this);
                    }
                }
            });
            vipButton.setOnClickListener(this::onVipClick);
        } else {
            // In this branch the video button is only ever made visible, never hidden. It appears
            // only when weiboInstalled is true, the remove-ad preference is false, the ad config
            // exists, and its watch-game ad entry's getBjmob item is present and enabled.
            if (AppConstants.weiboInstalled) {
                boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
                AdTotalConfig adTotalConfig = UserOperationManager.get().getAdTotalConfig();
                if (adTotalConfig != null) {
                    if (!appRemoveAd) {
                        AdConfig watchVideo = adTotalConfig.getWatchGameMotivationalAd();
                        if (watchVideo != null) {
                            AdItemConfig sg = watchVideo.getBjmob();
                            if (sg != null && sg.isEnable()) {
                                videoButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // The labels are crossed over here: vipButton shows the price and buys the game, while
            // enterButton shows the open-VIP text and opens GameVipActivity.
            vipButton.setText(price);
            enterButton.setText(getString(R.string.app_open_vip));
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameVipActivity.startActivity(context);
                }
            });
            vipButton.setOnClickListener(this::onBuyClick);
            videoButton.setOnClickListener(this::onRewardVideoClick);
        }
    }

    private void onStartGameClick(View view) {
        if (gameInfo != null) {
            UserOperationManager.get().setGameID(gameInfo.getGid());
            UserOperationManager.get().setGameType(gameInfo.getTagId());
            SMGameClient.getInstance().startGame(gameInfo, GameDetailsActivity.this);
        }
    }

    private void onVipClick(View view) {
        GameVipActivity.startActivity(context);

    }

    private void onBuyClick(View view) {
        checkLoginAndPay();

    }

    /**
     * Once a reward has been granted, it starts the game directly. Otherwise it loads a fresh ad,
     * and the game then starts from onClose.
     */
    private void onRewardVideoClick(View view) {
        if (rewardGranted) {
            if (gameInfo != null) {
                UserOperationManager.get().setGameID(gameInfo.getGid());
                UserOperationManager.get().setGameType(gameInfo.getTagId());
                SMGameClient.getInstance().startGame(gameInfo, GameDetailsActivity.this);
            }
        } else {
            // Hidden again by onADReceive or onADError in the listener built by loadRewardedAd.
            showLoading();
            String adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
            loadRewardedAd(adUnitId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Earlier ads were destroyed when replaced, so only the current one is left.
        if (rewardedAd != null)
            rewardedAd.destroy();
    }
}

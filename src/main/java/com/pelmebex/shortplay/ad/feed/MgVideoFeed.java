/*
 * Supplies the feed player with an inserted draw video ad backed by ManGoMobi. createView returns
 * a full-size container at once. When the native draw video for the configured id renders, the
 * container's contents are replaced with the ad view, laid out full width at the bottom. The
 * binding, selection and listener callbacks do nothing, so the player's ad events are not handled
 * here.
 */
package com.pelmebex.shortplay.ad.feed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAd;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAdProvider;
import com.pelmebex.bidding.ManGoMobi;
import com.pelmebex.bidding.listener.OnDrawVideoListener;
import com.pelmebex.start.MgMobiFeedVideoAD;

import org.json.JSONObject;

public class MgVideoFeed implements IHostFeedInsertAdProvider {
    private static final String TAG = "MgVideoFeed";
    /**
     * Only its draw video id is used, read each time a view is created.
     */
    private MgMobiFeedVideoAD mgMobiFeedVideoAD;

    public MgVideoFeed(MgMobiFeedVideoAD mgMobiFeedVideoAD) {
        this.mgMobiFeedVideoAD = mgMobiFeedVideoAD;
    }

    @Override
    public IHostFeedInsertAd getHostFeedDrawAd() {

        // Each call yields a new ad object with its own container.
        return new IHostFeedInsertAd() {

            @Override
            public View createView(Context context) {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                relativeLayout.setLayoutParams(layoutParams);
                // The request's outcome does not change what is returned. The container is handed
                // back empty and is filled only when a render succeeds.
                ManGoMobi.getInstance().nativeDrawVideo(context, mgMobiFeedVideoAD.getDrawVideoId(), new OnDrawVideoListener() {
                    public void onADRenderSuccess(View view) {
                        // Width is MATCH_PARENT and height WRAP_CONTENT, so
                        // ALIGN_PARENT_BOTTOM pins a shorter ad to the bottom of the container.
                        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        view.setLayoutParams(layoutParams);
                        // Removing earlier children first keeps only the latest rendered ad in the
                        // container.
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(view);
                    }

                    // Render and video failures are ignored, so the container simply stays blank.
                    public void onADError() {
                    }

                    public void onADExposed() {
                    }

                    public void onADClicked() {
                    }

                    public void onVideoLoad() {
                    }

                    public void onVideoError(String s) {
                    }

                    public void onVideoStart() {
                    }

                    public void onVideoPause() {
                    }

                    public void onVideoResume() {
                    }

                    public void onVideoCompleted() {
                    }

                });


                return relativeLayout;
            }

            /**
             * 广告与数据绑定时回调
             *
             * @param promotionContainer 承载广告的最外层容器  {@link View}
             * @param data               广告数据
             */
            @Override
            public void onBind(View promotionContainer, JSONObject data) {

            }

            /**
             * 广告由选中状态变为未选中状态，回调函数
             */
            @Override
            public void onUnSelected() {

            }

            /**
             * 广告销毁时回调
             *
             * @param promotionContainer 承载广告的容器
             */
            @Override
            public void onUnBind(View promotionContainer) {

            }

            /**
             * 广告展示后可见，回调函数（选中状态）
             */
            @Override
            public void onSelected() {

            }

            /**
             * 设置广告监听
             *
             * @param listener 广告事件监听
             */
            @Override
            public void setAdEventListener(AdListener listener) {

            }
        };
    }

}

/*
 * Supplies the series player with a draw video ad slot backed by ManGoMobi. Each
 * getHostSeriesDrawAd call returns a fresh ad object. Its createView makes an empty full-size
 * container, requests a native draw video for the configured draw video id, and swaps the rendered
 * ad view into the container once rendering succeeds. The other lifecycle and listener callbacks
 * are empty, so the ad's state is not tracked here.
 */
package com.pelmebex.shortplay.ad.config;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAd;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAdProvider;
import com.pelmebex.bidding.ManGoMobi;
import com.pelmebex.bidding.listener.OnDrawVideoListener;
import com.pelmebex.start.MgMobiFeedVideoAD;

import org.json.JSONObject;

public class HostSeriesInsertAdProviderImpl implements IHostSeriesInsertAdProvider {

    private static final String TAG = "HostSeriesInsertAdProvi";
    /**
     * Only its draw video id is read, once per createView call.
     */
    private MgMobiFeedVideoAD mgMobiFeedVideoAD;

    public HostSeriesInsertAdProviderImpl(MgMobiFeedVideoAD mgMobiFeedVideoAD) {
        this.mgMobiFeedVideoAD = mgMobiFeedVideoAD;
    }

    /**
     * 自定义广告
     */

    @Override
    public IHostSeriesInsertAd getHostSeriesDrawAd() {

        // A new anonymous ad object is built for each call, so no view or state is shared between
        // ads.
        return new IHostSeriesInsertAd() {

            @Override
            public void setAdEventListener(AdListener adListener) {

            }

            /**
             * 将承载广告内容的 View 创建出来
             *
             * @param context Context
             * @return 广告渲染出来的  {@link View}
             */
            @Override
            public View createView(Context context) {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                // The container fills its parent in both directions.
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                relativeLayout.setLayoutParams(layoutParams);
                // The container is returned however the request turns out. It has no child until
                // onADRenderSuccess runs, and it stays empty if rendering fails.
                ManGoMobi.getInstance().nativeDrawVideo(context, mgMobiFeedVideoAD.getDrawVideoId(), new OnDrawVideoListener() {
                    @Override
                    public void onADRenderSuccess(View view) {
                        // The ad view fills the container in both directions and is also aligned
                        // to the parent's bottom.
                        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        view.setLayoutParams(layoutParams);
                        // Clearing first means a repeated render callback replaces the previous ad
                        // view instead of stacking a second one.
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(view);
                    }

                    @Override
                    public void onADError() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADExposed() {

                    }

                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoError(String errorMsg) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }
                });
                return relativeLayout;
            }

            /**
             * 广告展示后可见，回调函数（选中状态）
             */
            @Override
            public void onSelected() {

            }

            /**
             * 广告与数据绑定时回调
             *
             * @param data 广告数据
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


        };
    }

    /**
     * Returns the given view unchanged.
     */
    public View showView(View view) {
        return view;
    }

}

/*
 * Wraps one feed ad, or a caller's own view, in a FrameLayout so every supported ad type can be
 * placed the same way. Each constructor stores one ad object, with its listener or loader where
 * the SDK needs one, and builds the view's content. The NativeAd constructor inflates
 * unad_feed_view_taku, the NativeExpressADView one goes through attachView, and the rest inflate
 * unad_feed_view. Callers then call render(), which shows or binds whichever ad field is set, and
 * destroy() when done to release it.
 */
package com.renrotor.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qumeng.advlib.core.IMultiAdObject;
import com.renrotor.sdk.core.adn.taku.util.TakuAdUtils;
import com.renrotor.sdk.core.adn.taku.view.TakuAdViewHolder;

/**
 * 信息流广告视图
 *
 */

public class UNADFeedAdView extends FrameLayout {
    /**
     * In the constructors that set it, inflating with attachToRoot true returns the root, so
     * container is this view itself. render() and setView() clear and fill it.
     */
    private FrameLayout container = null;
    private ITanxAdLoader tanxLoader;
    private View tanxView;

    private Context context;
    //Taku
    private NativeAd anythinkAd;
    //腾讯
    private NativeExpressADView qqExpressAd;
    private TTNativeExpressAd ttExpressAd;
    //章鱼
    private NativeAdResponse octopusAd;
    private NativeAdEventListener octopusListener;
    //趣盟信息流广告
    private IMultiAdObject qumengAd;
    private IMultiAdObject.ADEventListener adEventListener;

    //自定义视图
    private View customView;
    private View placeholderView;

    /**
     * 趣盟信息流广告视图
     * @param context
     * @param qumengListener
     * @param qumengAd
     */
    public UNADFeedAdView(Context context,IMultiAdObject.ADEventListener qumengListener,IMultiAdObject qumengAd) {
        super(context);
        this.context = context;
        this.qumengAd = qumengAd;
        this.adEventListener = qumengListener;
        // The layout is inflated straight into this view, so its children become this
        // FrameLayout's children.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (FrameLayout) layoutInflater.inflate(R.layout.unad_feed_view,  this, true);
    }

    /**
     * 章鱼信息流广告视图
     * @param octopusAd
     */
    public UNADFeedAdView(Context context, NativeAdEventListener octopusListener, NativeAdResponse octopusAd) {
        super(context);
        this.octopusAd = octopusAd;
        this.context = context;
        this.octopusListener = octopusListener;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (FrameLayout) layoutInflater.inflate(R.layout.unad_feed_view,  this, true);
    }

    /**
     * 展示自定义视图
     * @param customView
     */
    public UNADFeedAdView(Context context, View customView) {
        super(context);
        this.context = context;
        this.customView = customView;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (FrameLayout) layoutInflater.inflate(R.layout.unad_feed_view,  this, true);
    }

    /**
     * 穿山甲信息流广告视图
     * @param ttExpressAd
     */
    public UNADFeedAdView(Context context, TTNativeExpressAd ttExpressAd) {
        super(context);
        this.ttExpressAd = ttExpressAd;
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (FrameLayout) layoutInflater.inflate(R.layout.unad_feed_view,  this, true);
    }

    /**
     * Taku信息流广告视图
     * @param nativeAd
     */
    public UNADFeedAdView(Context context, NativeAd nativeAd) {
        super(context);
        this.context = context;
        this.anythinkAd = nativeAd;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // render() builds a TakuAdViewHolder over this layout and renders nothing if the holder
        // reports it is not ready.
        container = (FrameLayout) layoutInflater.inflate(R.layout.unad_feed_view_taku,  this, true);

    }

    /**
     * 腾讯广点通信息流广告视图
     *  @param context
     * @param nativeAd
     */
    public UNADFeedAdView(Context context, NativeExpressADView nativeAd) {
        super(context);
        this.context = context;
        this.qqExpressAd = nativeAd;
        // Unlike the other constructors, this one attaches the ad view at construction, so
        // render() only has to call qqExpressAd.render().
        attachView(context,nativeAd);
    }

    /**
     * Tanx信息流广告视图
     * @param tanxLoader
     * @param tanxView
     */
    public UNADFeedAdView(Context context, ITanxAdLoader tanxLoader, View tanxView) {
        super(context);
        this.context = context;
        this.tanxLoader = tanxLoader;
        this.tanxView = tanxView;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (FrameLayout) layoutInflater.inflate(R.layout.unad_feed_view,  this, true);
    }

    /**
     * 腾讯广点通信息流广告视图
     *
     * @param context
     * @param nativeAd
     */
    private void attachView(Context context, View nativeAd) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup group = (FrameLayout) layoutInflater.inflate(R.layout.unad_feed_view, this, true);
        group.removeAllViews();
        group.addView(nativeAd);
    }

    /**
     * 销毁信息流广告
     */
    public void destroy(){
        if (anythinkAd != null) {
            anythinkAd.destory();
            anythinkAd = null;
        }
        if (qqExpressAd != null) {
            qqExpressAd.destroy();
        }
        if (ttExpressAd != null){
            ttExpressAd.destroy();
        }
        if(customView != null){
            // Dropping the reference does not take the view out of the container if render()
            // already added it.
            customView = null;
        }
        if(octopusAd != null){
            octopusAd.destroy();
        }
        if(qumengAd != null){
            qumengAd.destroy();
        }
        if(tanxLoader != null){
            tanxLoader.destroy();
        }
        if(tanxView != null){
            tanxView = null;
        }
    }

    /**
     * 展示信息流广告
     */
    public void render() {
        if (anythinkAd != null && anythinkAd.isValid()) {
            //Taku广告
            TakuAdViewHolder nativeAdViewHolder = new TakuAdViewHolder(container);
            // Stops render() here, leaving nothing shown for this ad.
            if (!nativeAdViewHolder.isReady()) {
                return;
            }

            ATNativePrepareInfo nativePrepareInfo = null;
            // Express ads draw into nativeView on their own, so the self-render container is
            // hidden and prepare() gets null info. Otherwise the ad material is bound into
            // adContainer, which is shown and passed to renderAdContainer.
            if (anythinkAd.isNativeExpress()) {
                anythinkAd.renderAdContainer(nativeAdViewHolder.nativeView, null);
                nativeAdViewHolder.adContainer.setVisibility(View.GONE);
            } else {
                //self render，自渲染的模版广告
                nativePrepareInfo = new ATNativePrepareInfo();
                nativeAdViewHolder.adContainer.setVisibility(View.VISIBLE);
                TakuAdUtils.bindMaterial(nativeAdViewHolder.nativeView.getContext(), anythinkAd.getAdMaterial(), nativeAdViewHolder.adContainer, nativePrepareInfo);

                anythinkAd.renderAdContainer(nativeAdViewHolder.nativeView, nativeAdViewHolder.adContainer);
            }
            // prepare follows renderAdContainer in both branches, and onResume comes last.
            anythinkAd.prepare(nativeAdViewHolder.nativeView, nativePrepareInfo);
            anythinkAd.onResume();

        }
        if (qqExpressAd != null) {
            //腾讯广点通广告
            qqExpressAd.render();
        }

        if (ttExpressAd != null){
            //头条穿山甲广告
            ttExpressAd.render();
        }

        if(customView != null){
            //展示自定义广告
            container.removeAllViews();
            container.addView(customView);
        }

        // These two SDKs bind to this view with the listener stored by their constructor.
        if (qumengAd != null){
            //趣盟广告 Native广告
            qumengAd.bindView(this, adEventListener);
        }

        if(octopusAd != null){
            //章鱼广告
            octopusAd.bindView(this,octopusListener);
        }
        // The tanx view replaces whatever the layout put in the container, the same way customView
        // does above.
        if(tanxView != null){
            //Tanx广告
            container.removeAllViews();
            container.addView(tanxView);
        }
    }

    /**
     * Replaces everything inside this view with the given one; subclasses and classes in the same
     * package can call it.
     */
    protected void setView(View view) {
        container.removeAllViews();
        container.addView(view);
    }
}

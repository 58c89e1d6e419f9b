package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.renrotor.sdk.UNADFeedAd;
import com.renrotor.sdk.UNADFeedAdView;
import com.renrotor.sdk.dto.UnadError;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the screens' banner ads: per ad unit one UNAD feed ad, put into the screen's container at
 * the size the screen asks for (in dp), and taken down again by its ad unit id.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager instance;

    /** The banners loading or on screen, by ad unit id. */
    private final Map<String, Banner> banners = new HashMap<>();

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The screen width in dp.
     */
    public int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    /**
     * The width of a banner across the whole screen, in dp.
     */
    public int getBannerWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    public int getBannerSize(Activity activity) {
        return getBannerWidth(activity);
    }

    /**
     * Loads a banner for the ad unit and shows it in the container at width x height dp. A banner
     * the unit already has is taken down first; when no ad comes the container stays empty.
     */
    public void showBanner(String adUnitId, Activity activity, FrameLayout container, int width, int height) {
        destroyBanner(adUnitId);
        Banner banner = new Banner(adUnitId, container, width, height);
        this.banners.put(adUnitId, banner);
        new UNADFeedAd(activity, adUnitId, banner).loadAD();
    }

    public void loadBanner(String adUnitId, Activity activity, FrameLayout container, int width, int height) {
        showBanner(adUnitId, activity, container, width, height);
    }

    /**
     * Takes the unit's banner off the screen and frees it; a later answer to its load is ignored.
     */
    public void destroyBanner(String adUnitId) {
        Banner banner = this.banners.remove(adUnitId);
        if (banner != null) {
            banner.destroy();
        }
    }

    public void destroyAd(String adUnitId) {
        destroyBanner(adUnitId);
    }

    public void release(String adUnitId) {
        destroyBanner(adUnitId);
    }

    /**
     * One banner: where it goes, its size, and the ad view once one has come.
     */
    private static class Banner implements UNADFeedAd.UNADFeedAdListener {
        private final String adUnitId;
        private final FrameLayout container;
        private final int width;
        private final int height;
        private UNADFeedAdView adView;
        private boolean destroyed;

        Banner(String adUnitId, FrameLayout container, int width, int height) {
            this.adUnitId = adUnitId;
            this.container = container;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onADReceive(UNADFeedAdView view) {
            if (this.destroyed) {
                view.destroy();
                return;
            }
            this.adView = view;
            float density = this.container.getResources().getDisplayMetrics().density;
            this.container.removeAllViews();
            this.container.addView(view, new FrameLayout.LayoutParams(
                    Math.round(this.width * density), Math.round(this.height * density)));
            this.container.setVisibility(View.VISIBLE);
            view.render();
        }

        @Override
        public void onADPresent(UNADFeedAdView view) {
        }

        @Override
        public void onADClicked(UNADFeedAdView view) {
        }

        @Override
        public void onADClosed(UNADFeedAdView view) {
            this.container.removeView(view);
        }

        @Override
        public void onADError(UnadError error) {
            Log.i(TAG, "no banner for " + this.adUnitId + ": " + error.getMessage());
            if (!this.destroyed) {
                this.container.removeAllViews();
            }
        }

        void destroy() {
            this.destroyed = true;
            if (this.adView != null) {
                this.container.removeView(this.adView);
                this.adView.destroy();
                this.adView = null;
            }
        }
    }
}

package loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.ImageView;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.tool.Logger;

/**
 * The app's skin: a downloaded skin package (an APK) whose drawables stand in for the app's own
 * drawables of the same name. Without a skin, or where the skin lacks a name, the app's own
 * drawable is shown. The skin is kept in memory only; the screens load it again from the stored
 * theme at start.
 */
public final class ImageLoader {

    private static final String TAG = "ImageLoader";
    private static final ImageLoader INSTANCE = new ImageLoader();

    private Resources skinResources;
    private String skinPackage;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the resources of the skin package at path. A file that is not a readable package
     * leaves the current skin in place.
     */
    public synchronized void loadSkin(String path) {
        PackageManager packageManager = MyApp.getInstance().getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            Logger.logTagged(TAG, "not a skin package: " + path);
            return;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        try {
            skinResources = packageManager.getResourcesForApplication(info.applicationInfo);
            skinPackage = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Drops the skin, so the app's own drawables are shown again.
     */
    public synchronized void restoreDefaultSkin() {
        skinResources = null;
        skinPackage = null;
    }

    /**
     * The same as restoreDefaultSkin, for the theme screen's default theme.
     */
    public void resetSkin() {
        restoreDefaultSkin();
    }

    /**
     * Shows the skin's drawable named like the app's drawable resId, or resId itself.
     */
    public synchronized void display(ImageView imageView, Integer resId) {
        if (skinResources != null) {
            Context context = imageView.getContext();
            Resources own = context.getResources();
            int skinId = skinResources.getIdentifier(own.getResourceEntryName(resId),
                    own.getResourceTypeName(resId), skinPackage);
            if (skinId != 0) {
                imageView.setImageDrawable(skinResources.getDrawable(skinId, null));
                return;
            }
        }
        imageView.setImageResource(resId);
    }
}

package keepalive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Takes the user to the system settings of this app, where background running, battery use and
 * background location are allowed, so a workout keeps recording with the screen off.
 */
public final class KeepAliveHelper {

    private KeepAliveHelper() {
    }

    /**
     * Opens the app's settings page; title is shown where the system asks which screen to use.
     */
    public static void showGuide(Activity activity, String title) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * The same guide, under the name the sport selection screen uses.
     */
    public static void showKeepAliveGuide(Activity activity, String title) {
        showGuide(activity, title);
    }
}

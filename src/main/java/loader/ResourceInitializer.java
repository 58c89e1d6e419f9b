package loader;

import android.app.Activity;

/**
 * Prepares the resources of the main screen before it is created, for builds of resource channel
 * "0". This build carries every resource in its own package, so there is nothing to load.
 */
public final class ResourceInitializer {

    private ResourceInitializer() {
    }

    public static void init(Activity activity) {
    }
}

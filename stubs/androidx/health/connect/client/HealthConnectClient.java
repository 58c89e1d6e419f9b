/** Stand-in for AndroidX Health Connect client: Health Connect is not available on this host. */
package androidx.health.connect.client;

import android.content.Context;

public interface HealthConnectClient {

    int SDK_UNAVAILABLE = 1;
    int SDK_AVAILABLE = 3;

    static int getSdkStatus(Context context) {
        return SDK_UNAVAILABLE;
    }

    static String getHealthConnectSettingsAction() {
        return "androidx.health.ACTION_HEALTH_CONNECT_SETTINGS";
    }
}

package channel;

/**
 * Step before the notification service creates its foreground channel. The channel itself is
 * built by the service with the platform's NotificationChannel, so nothing has to be prepared
 * here.
 */
public final class ChannelHelper {

    private ChannelHelper() {
    }

    public static void init() {
    }
}

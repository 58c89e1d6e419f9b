/** Stand-in for AndroidX core: builds framework notifications and reads their car extension. */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {

    public static final int PRIORITY_MAX = Notification.PRIORITY_MAX;
    public static final int VISIBILITY_PUBLIC = Notification.VISIBILITY_PUBLIC;

    /** Sets up a notification on a framework Notification.Builder for the given channel. */
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setVisibility(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }

    /** Reads the car extension (unread conversation with its reply action) of a notification. */
    public static final class CarExtender {
        private final UnreadConversation unreadConversation;

        public CarExtender(Notification notification) {
            Notification.CarExtender.UnreadConversation conversation =
                    new Notification.CarExtender(notification).getUnreadConversation();
            unreadConversation = conversation == null ? null : new UnreadConversation(conversation);
        }

        public UnreadConversation getUnreadConversation() {
            return unreadConversation;
        }

        /** An unread conversation: where a reply goes and under which key. */
        public static class UnreadConversation {
            private final Notification.CarExtender.UnreadConversation conversation;

            UnreadConversation(Notification.CarExtender.UnreadConversation conversation) {
                this.conversation = conversation;
            }

            public RemoteInput getRemoteInput() {
                android.app.RemoteInput input = conversation.getRemoteInput();
                return input == null ? null : new RemoteInput(input.getResultKey());
            }

            public PendingIntent getReplyPendingIntent() {
                return conversation.getReplyPendingIntent();
            }
        }
    }
}

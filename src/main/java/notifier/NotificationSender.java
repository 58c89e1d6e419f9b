package notifier;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.mediatek.ctrl.notification.NotificationData;
import com.mediatek.ctrl.notification.NotificationController;

/**
 * Forwards a posted notification to watches of device types 2 and 6 through the MediaTek
 * notification controller: it builds the controller's record from the notification and sends it.
 */
public class NotificationSender {

    private final Context context;

    public NotificationSender(Context context) {
        this.context = context;
    }

    /**
     * The record for one notification: app, tag, group, ticker, title and text, action titles and
     * the post time in seconds.
     */
    public NotificationData buildData(Notification notification, String packageName, String tag, int msgId) {
        NotificationData data = new NotificationData();
        data.setMsgId(msgId);
        data.setAppID(packageName);
        data.setPackageName(packageName);
        data.setTag(tag);
        data.setGroupKey(notification.getGroup());
        data.setTickerText(notification.tickerText == null ? "" : notification.tickerText.toString());
        Bundle extras = notification.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        data.setTextList(new String[]{title == null ? "" : title.toString(), text == null ? "" : text.toString()});
        if (notification.actions != null) {
            String[] actions = new String[notification.actions.length];
            for (int i = 0; i < actions.length; i++) {
                CharSequence actionTitle = notification.actions[i].title;
                actions[i] = actionTitle == null ? "" : actionTitle.toString();
            }
            data.setActionsList(actions);
        }
        data.setWhen(notification.when / 1000);
        return data;
    }

    /**
     * Sends the record; type is the kind of message the caller sends it as (2 for an app
     * notification), the controller sends every kind the same way.
     */
    public void send(NotificationData data, int type) {
        NotificationController.getInstance(context).sendNotfications(data);
    }
}

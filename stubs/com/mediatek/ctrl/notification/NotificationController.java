package com.mediatek.ctrl.notification;

import android.content.Context;

import com.mediatek.wearable.Controller;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for MediaTek wearable SDK: the notification controller. It sends each notification
 * over the wearable manager's link.
 */
public class NotificationController extends Controller {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static NotificationController instance;

    private NotificationController() {
        super("NotificationController", 3);
    }

    public static synchronized NotificationController getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationController();
        }
        return instance;
    }

    /**
     * A new message id for the next notification.
     */
    public static int genMessageId() {
        return NEXT_ID.getAndIncrement();
    }

    public void sendSmsMessage(String text, String sender) {
        String message = "sender=" + sender + "\ntext=" + text + "\n";
        send("sms ", message.getBytes(StandardCharsets.UTF_8), false, false, 0);
    }

    public void sendNotfications(NotificationData data) {
        send("notification ", data.encode().getBytes(StandardCharsets.UTF_8), false, false, 0);
    }
}

package com.mediatek.ctrl.notification;

import android.content.Context;

import com.mediatek.wearable.Controller;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for MediaTek wearable SDK: the notification controller, under its obfuscated name. It
 * sends each notification over the wearable manager's link.
 */
public class a_2 extends Controller {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static a_2 instance;

    private a_2() {
        super("NotificationController", 3);
    }

    /**
     * getInstance(context)
     */
    public static synchronized a_2 u(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /**
     * A new message id for the next notification.
     */
    public static int t() {
        return NEXT_ID.getAndIncrement();
    }

    /**
     * sendSmsMessage(text, sender)
     */
    public void y(String text, String sender) {
        String message = "sender=" + sender + "\ntext=" + text + "\n";
        send("sms ", message.getBytes(StandardCharsets.UTF_8), false, false, 0);
    }

    /**
     * sendNotfications(data)
     */
    public void x(NotificationData data) {
        send("notification ", data.encode().getBytes(StandardCharsets.UTF_8), false, false, 0);
    }
}

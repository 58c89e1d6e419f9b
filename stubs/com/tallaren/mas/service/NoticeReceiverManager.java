package com.tallaren.mas.service;

import android.service.notification.StatusBarNotification;

/**
 * Stand-in for com.tallaren.mas: hands phone notifications to the relays the watch switched on.
 * No watch peer is here to switch one on, so no notification is taken.
 */
public final class NoticeReceiverManager {

    private static final NoticeReceiverManager INSTANCE = new NoticeReceiverManager();

    private NoticeReceiverManager() {
    }

    public static NoticeReceiverManager instance() {
        return INSTANCE;
    }

    /** Returns what became of the notification. */
    public String receiveNotice(StatusBarNotification sbn) {
        return "not relayed: " + sbn.getPackageName();
    }
}

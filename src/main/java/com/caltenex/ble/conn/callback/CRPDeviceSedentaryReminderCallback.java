package com.caltenex.ble.conn.callback;

/**
 * Receives whether the sedentary reminder is on.
 */
public interface CRPDeviceSedentaryReminderCallback {
    void onSedentaryReminder(boolean enable);
}

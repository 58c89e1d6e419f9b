/*
 * Keeps a repeating heartbeat going: each broadcast calls ConnectionManager.onHeartbeat and arms a
 * one-shot alarm that delivers the next broadcast to this receiver.
 */
package com.lanremex.WearPro.tool;

import app.util.ConnectionManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeartbeatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionManager.onHeartbeat();
        // 心跳信号接收器的重置操作
        scheduleAlarm(context);
    }

    private void scheduleAlarm(Context context) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, HeartbeatReceiver.class);
        // The same request code and explicit intent yield an equal PendingIntent each time, so
        // rescheduling replaces the pending alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // 5 * 60 * 1000 is 300000 ms, five minutes; setAndAllowWhileIdle fires once, even while
        // the device is idle.
        alarm.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5 * 60 * 1000, pendingIntent);
    }
}

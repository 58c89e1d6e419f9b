/*
 * Forwards each time change to the service's handler as message 4, with the reason in arg1 and the
 * boxed millis in obj. This happens only while the client has notifications enabled; otherwise the
 * event is dropped.
 */
package app.timesync;

import android.os.Message;

class TimeChangeSink implements TimeListener {
    final TimeSyncService owner;
    TimeChangeSink(TimeSyncService owner) { this.owner = owner; }

    @Override
    public void onTimeChanged(long timeChange, int reason) {
        if (owner.notificationsEnabled) {
            Message message = new Message();
            message.what = 4;
            message.arg1 = reason;
            message.obj = timeChange;
            owner.handler.sendMessage(message);
        }
    }
}

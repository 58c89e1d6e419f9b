/*
 * Runs time events on the looper thread this handler is bound to. For message 4 it unboxes the
 * Long time and the reason and passes them to the service; other message codes are ignored.
 */
package app.timesync;

import android.os.Handler;
import android.os.Message;

class TimeMessageHandler extends Handler {
    final TimeSyncService owner;

    TimeMessageHandler(TimeSyncService owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4:
                long timeChange = (Long)message.obj;
                int reason = message.arg1;
                owner.handleTimeEvent(timeChange, reason);
                break;
        }
    }
}

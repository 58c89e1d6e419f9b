/*
 * Handles the system time-zone and clock-set broadcasts. It reschedules the observer's transition
 * timer and then reports the current time with a reason code.
 */
package app.timesync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeChangeReceiver extends BroadcastReceiver {
    final TimeZoneObserver observer;
    TimeChangeReceiver(TimeZoneObserver observer) {this.observer = observer; }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // adjust reason passed on with the current time
        int reason = (Intent.ACTION_TIMEZONE_CHANGED.equals(action))
                ? 5
                : ((Intent.ACTION_TIME_CHANGED.equals(action))
                ? 1
                : 0);
        // The old timer task is cancelled before a new one is scheduled, because a zone change can
        // move the next daylight-saving transition.
        observer.cancelPending();
        observer.scheduleNextTransition();
        long timeChange = System.currentTimeMillis();
        observer.timeListener.onTimeChanged(timeChange, reason);
    }
}

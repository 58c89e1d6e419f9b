/*
 * Watches the system clock and time zone. A broadcast receiver handles time-zone and time-set
 * broadcasts, and a Timer fires an ObserverTask at the default zone's next daylight-saving
 * transition. Both paths report through timeListener. The constructor registers the receiver and
 * schedules the first transition, so observation starts as soon as the object exists.
 */
package app.timesync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTimeZone;

class TimeZoneObserver {
    private Context context=null;
    TimeListener timeListener=null;
    private final BroadcastReceiver receiver;
    private final Timer timer;
    private TimerTask pendingTask;

    /**
     * Returns whether there was a task to cancel; the field still holds the cancelled task
     * afterwards.
     */
    final boolean cancelPending() {
        if (null != pendingTask) {
            pendingTask.cancel();
            return true;
        }
        return false;
    }
    final void scheduleNextTransition() {
        TimeZone localtz = TimeZone.getDefault();
        // A zone without daylight time gets no timer, because it has no transition to wait for.
        if (!localtz.useDaylightTime()) {
            return;
        }
        long now = System.currentTimeMillis();
        long transition = DateTimeZone.forTimeZone(localtz).nextTransition(now);
        Date next = new Date(transition);
        // Instants before the epoch are not scheduled.
        if (next.getTime() >= 0) {
            pendingTask = new ObserverTask(this);
            timer.schedule(pendingTask, next);
        }

    }

    TimeZoneObserver(Context context, TimeListener timeListener) {
        // The Timer runs its tasks on a background thread of its own, so the listener is called
        // off the main thread; the sink then hands each event to the handler.
        timer = new Timer("DefaultTimeChangeObserver Timer");
        receiver = new TimeChangeReceiver(this);
        this.context = context;
        this.timeListener = timeListener;
        registerReceivers();

    }
    private final void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        context.registerReceiver(receiver, filter);
        scheduleNextTransition();
    }

}

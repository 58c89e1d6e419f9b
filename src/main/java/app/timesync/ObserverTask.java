/*
 * A timer task that, when it fires, reports the current wall-clock time to the observer's listener
 * with reason 9.
 */
package app.timesync;

import java.util.TimerTask;

class ObserverTask extends TimerTask {
    final TimeZoneObserver observer;
    ObserverTask(TimeZoneObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        long timeChange = System.currentTimeMillis();
        observer.timeListener.onTimeChanged(timeChange, 9);
    }
}

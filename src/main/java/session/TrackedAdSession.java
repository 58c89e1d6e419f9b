package session;

import android.view.View;

import java.util.Date;

import reference.ViewReference;

/**
 * An ad shown in a view and measured while it is on screen. Its publisher keeps the latest state
 * the trackers report for it: device volume, the last time the app came into view, window focus
 * and the share of the view on screen.
 */
public class TrackedAdSession {

    private final ViewReference view;
    private final StatePublisher statePublisher = new StatePublisher();

    public TrackedAdSession(View view) {
        this.view = new ViewReference(view);
    }

    /**
     * The ad's view, or null once it has been collected.
     */
    public View getView() {
        return view.get();
    }

    public StatePublisher getStatePublisher() {
        return statePublisher;
    }

    /**
     * Receives the trackers' reports for one session and keeps the latest of each.
     */
    public static class StatePublisher {
        private float volume;
        private Date lastActivity;
        private boolean windowFocus;
        private float exposure;

        public synchronized void publishVolume(float volume) {
            this.volume = volume;
        }

        public synchronized void publishLastActivity(Date lastActivity) {
            this.lastActivity = lastActivity;
        }

        public synchronized void publishWindowFocus(boolean windowFocus) {
            this.windowFocus = windowFocus;
        }

        /**
         * The share of the view on screen, 0 to 1.
         */
        public synchronized void publishExposure(float exposure) {
            this.exposure = exposure;
        }
    }
}

/*
 * Records when the app last came back to the foreground and pushes that time to active ad
 * sessions. init attaches its own FocusTracker once and seeds appVisible from it. Each later
 * change from hidden to visible stamps a new time through updateTimestamp, which publishes it only
 * after init has run.
 */
package ads.tracking;

import android.content.Context;

import java.util.Date;
import java.util.Iterator;

import session.TrackedAdSession;
import time.DateProvider;

public class AppStateTracker implements FocusTracker.Listener {
    private static AppStateTracker instance = new AppStateTracker(new FocusTracker());
    protected DateProvider clock;
    private FocusTracker dispatcher;
    private Date lastUpdate;
    private boolean visible;
    private boolean appVisible;

    private AppStateTracker(FocusTracker focusTracker) {
        this.appVisible = false;
        this.visible = false;
        this.clock = new DateProvider();
        this.dispatcher = focusTracker;
    }

    public static AppStateTracker getInstance() {
        return instance;
    }

    /**
     * Here the visible flag means init has run; before that, timestamps are stored but not
     * published.
     */
    private void notifySessions() {
        boolean isVisible = this.visible;
        if (isVisible) {
            if (this.lastUpdate != null) {
                Iterator it = SessionRegistry.getInstance().getActiveSessions().iterator();
                while (it.hasNext()) {
                    ((TrackedAdSession) it.next()).getStatePublisher().publishLastActivity(getLastUpdate());
                }
            }
        }
    }

    public void init(Context context) {
        if (!this.visible) {
            this.dispatcher.attach(context);
            this.dispatcher.addListener(this);
            this.dispatcher.start();
            this.appVisible = this.dispatcher.isInitiallyVisible();
            this.visible = true;
        }
    }

    public Date getLastUpdate() {
        Date date = this.lastUpdate;
        // Returns a clone so callers cannot change the stored Date.
        return date != null ? (Date) date.clone() : null;
    }

    public void updateTimestamp() {
        Date current = this.clock.now();
        Date date = this.lastUpdate;
        // Only a strictly later time replaces the stored one, so an equal or earlier clock reading
        // publishes nothing.
        if (date == null || current.after(date)) {
            this.lastUpdate = current;
            notifySessions();
        }
    }

    @Override // ads.tracking.FocusTracker.Listener
    public void onVisibilityChanged(boolean visible) {
        // Acts only on a transition from hidden to shown, not on repeated visible reports.
        if (!this.appVisible && visible) {
            updateTimestamp();
        }
        this.appVisible = visible;
    }
}

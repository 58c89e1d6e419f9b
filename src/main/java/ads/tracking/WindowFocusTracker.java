/*
 * Singleton FocusTracker that reports window focus from ad session views. It answers hasFocus by
 * checking the views of active sessions and pushes each focus change to every registered session,
 * active or not.
 */
package ads.tracking;

import android.view.View;

import java.util.Collection;
import java.util.Iterator;

import session.TrackedAdSession;

public class WindowFocusTracker extends FocusTracker {
    private static WindowFocusTracker instance = new WindowFocusTracker();

    private WindowFocusTracker() {
    }

    public static WindowFocusTracker getInstance() {
        return instance;
    }

    @Override // ads.tracking.FocusTracker
    public void setFocusState(boolean visible) {
        for (TrackedAdSession session : (Collection<TrackedAdSession>) SessionRegistry.getInstance().getSessions()) {
            session.getStatePublisher().publishWindowFocus(visible);
        }
    }

    @Override // ads.tracking.FocusTracker
    public boolean hasFocus() {
        // True as soon as any active session's view has window focus; false when there are none.
        Iterator it = SessionRegistry.getInstance().getActiveSessions().iterator();
        while (it.hasNext()) {
            View view = ((TrackedAdSession) it.next()).getView();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Holds all tracked ad sessions and the subset that is active, and drives AdSessionManager from
 * the active count. Adding to an empty active list calls resume, and a removal that empties it
 * calls pause.
 */
package ads.tracking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import session.TrackedAdSession;

public class SessionRegistry {
    private static SessionRegistry instance = new SessionRegistry();
    private final ArrayList sessions = new ArrayList();
    private final ArrayList activeSessions = new ArrayList();

    private SessionRegistry() {
    }

    public static SessionRegistry getInstance() {
        return instance;
    }

    /**
     * Both getters return read-only views, not copies, so iterating callers see later changes.
     */
    public Collection getActiveSessions() {
        return Collections.unmodifiableCollection(this.activeSessions);
    }

    public void addSession(TrackedAdSession session) {
        this.sessions.add(session);
    }

    public Collection getSessions() {
        return Collections.unmodifiableCollection(this.sessions);
    }

    public void removeSession(TrackedAdSession session) {
        boolean wasActive = hasActiveSessions();
        this.sessions.remove(session);
        this.activeSessions.remove(session);
        if (wasActive && !hasActiveSessions()) {
            AdSessionManager.getInstance().pause();
        }
    }

    public void addActiveSession(TrackedAdSession session) {
        // Duplicates are not checked, and ArrayList.remove drops only one occurrence, so a session
        // added twice stays active after one removeSession.
        boolean wasActive = hasActiveSessions();
        this.activeSessions.add(session);
        if (!wasActive) {
            AdSessionManager.getInstance().resume();
        }
    }

    public boolean hasActiveSessions() {
        return this.activeSessions.size() > 0;
    }
}

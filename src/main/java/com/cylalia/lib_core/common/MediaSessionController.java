package com.cylalia.lib_core.common;

import android.media.session.MediaController;
import android.media.session.MediaSession;

import com.cylalia.lib_core.MyApp;

/**
 * Keeps a controller for the phone's active media session, so the watch's music keys act on the
 * player that is playing. The notification listener sets it whenever the active sessions change.
 */
public class MediaSessionController {

    private static volatile MediaSessionController instance;

    private MediaController controller;

    private MediaSessionController() {
    }

    public static MediaSessionController getInstance() {
        if (instance == null) {
            synchronized (MediaSessionController.class) {
                if (instance == null) {
                    instance = new MediaSessionController();
                }
            }
        }
        return instance;
    }

    public synchronized void setActiveSession(MediaSession.Token token) {
        controller = new MediaController(MyApp.getInstance(), token);
    }

    public synchronized void clearSession() {
        controller = null;
    }

    /**
     * The active player's controller, or null when no session is playing.
     */
    public synchronized MediaController getController() {
        return controller;
    }
}

package walker;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.tracking.SessionRegistry;
import session.TrackedAdSession;

/**
 * While started, measures on the main thread every 200 ms how much of each active session's view
 * is on screen (the framework clips it against its parents and the window) and publishes that
 * share, 0 to 1, to the session.
 */
public class ViewWalker {

    private static final long INTERVAL_MS = 200;
    private static final ViewWalker instance = new ViewWalker();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable walk = new Runnable() {
        @Override
        public void run() {
            for (Object session : SessionRegistry.getInstance().getActiveSessions()) {
                TrackedAdSession adSession = (TrackedAdSession) session;
                adSession.getStatePublisher().publishExposure(exposureOf(adSession.getView()));
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };
    private boolean running;

    private ViewWalker() {
    }

    public static ViewWalker getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (!running) {
            running = true;
            handler.post(walk);
        }
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(walk);
    }

    /**
     * Stops measuring while the app's window has no focus; the active sessions' views count as
     * off screen until start() runs again.
     */
    public synchronized void pause() {
        stop();
        for (Object session : SessionRegistry.getInstance().getActiveSessions()) {
            ((TrackedAdSession) session).getStatePublisher().publishExposure(0f);
        }
    }

    private static float exposureOf(View view) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return 0f;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return 0f;
        }
        return (float) (visible.width() * visible.height()) / (view.getWidth() * view.getHeight());
    }
}

/*
 * Coordinates ad-session tracking. It creates a volume observer bound to a new Handler and
 * registers itself as that observer's listener, so volume changes arrive in setVolume and are
 * forwarded to every active session's state publisher. resume and pause start and stop the
 * window-focus tracker, the view walker and the volume observer together. SessionRegistry calls
 * them when the active session count goes from zero to one and from one to zero. start must run
 * before resume or pause, since both dereference the observer it creates.
 */
package ads.tracking;

import android.content.Context;
import android.os.Handler;

import session.TrackedAdSession;
import volume.VolumeCalculator;
import volume.VolumeCalculatorProvider;
import volume.VolumeChangeListener;
import volume.VolumeObserver;
import volume.VolumeObserverFactory;
import walker.ViewWalker;

public class AdSessionManager implements FocusTracker.Listener, VolumeChangeListener {
    private final VolumeCalculatorProvider audioState;
    private VolumeObserver ticker;
    private final VolumeObserverFactory observerFactory;
    private SessionRegistry sessionRegistry;
    private static AdSessionManager instance;
    private float volume = 0.0F;

    public AdSessionManager(VolumeObserverFactory observerFactory, VolumeCalculatorProvider calculatorProvider) {
        this.observerFactory = observerFactory;
        this.audioState = calculatorProvider;
    }

    /**
     * Resolved lazily, so the registry singleton is fetched on first use rather than at
     * construction.
     */
    private SessionRegistry getSessionRegistry() {
        if (this.sessionRegistry == null) {
            this.sessionRegistry = SessionRegistry.getInstance();
        }
        return this.sessionRegistry;
    }

    /**
     * Lazily builds the shared instance with a default calculator provider and observer factory.
     */
    public static AdSessionManager getInstance() {
        if (instance == null) {
            VolumeCalculatorProvider calculatorProvider = new VolumeCalculatorProvider();
            VolumeObserverFactory observerFactory = new VolumeObserverFactory();
            instance = new AdSessionManager(observerFactory, calculatorProvider);
        }
        return instance;
    }

    public void start(Context context) {
        VolumeCalculator calculator = this.audioState.getCalculator();
        // The no-argument Handler binds to the calling thread's Looper, so start must be called on
        // a thread that has one.
        this.ticker = this.observerFactory.create(new Handler(), context, calculator, this);
    }

    public float getVolume() {
        return this.volume;
    }

    public void resume() {
        WindowFocusTracker.getInstance().addListener(this);
        WindowFocusTracker.getInstance().start();
        ViewWalker.getInstance().start();
        this.ticker.start();
    }

    public void pause() {
        ViewWalker.getInstance().stop();
        WindowFocusTracker.getInstance().stop();
        this.ticker.stop();
    }

    @Override
    public void setVolume(float v) {
        this.volume = v;
    
        for (Object session : getSessionRegistry().getActiveSessions()) {
            ((TrackedAdSession) session).getStatePublisher().publishVolume(v);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Focus changes only pause the view walker; pause() is the one place that stops it.
        if (visible) {
            ViewWalker.getInstance().start();
        } else {
            ViewWalker.getInstance().pause();
        }
    }
}

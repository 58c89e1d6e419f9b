package ads.tracking;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows whether the app is in view from its activities' lifecycle and tells its listeners each
 * time that changes. Subclasses narrow "in view" through hasFocus() and hear each change first
 * through setFocusState().
 */
public class FocusTracker implements Application.ActivityLifecycleCallbacks {
    private final List<Listener> listeners = new ArrayList<>();
    private boolean started;
    private boolean initiallyVisible;
    private boolean focused;
    private int startedActivities;

    /**
     * Keeps the application context in AppContextHolder, where start() finds it.
     */
    public void attach(Context context) {
        AppContextHolder.getInstance().setContext(context);
    }

    /**
     * The same listener is added only once.
     */
    public void addListener(Listener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Registers for the activities' lifecycle. The app counts as in view from here on when its
     * process was in the foreground at this point; without an attached context nothing is tracked.
     */
    public void start() {
        Context context = AppContextHolder.getInstance().getContext();
        if (this.started || !(context instanceof Application)) {
            return;
        }
        ((Application) context).registerActivityLifecycleCallbacks(this);
        this.started = true;
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        this.initiallyVisible =
                info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The activity already in view when tracking starts is counted as one started activity.
        this.startedActivities = this.initiallyVisible ? 1 : 0;
        this.focused = this.initiallyVisible && hasFocus();
    }

    public void stop() {
        Context context = AppContextHolder.getInstance().getContext();
        if (this.started && context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(this);
        }
        this.started = false;
    }

    /**
     * Whether the app was in view when start() ran.
     */
    public boolean isInitiallyVisible() {
        return this.initiallyVisible;
    }

    /**
     * The further condition for being in view; none here.
     */
    public boolean hasFocus() {
        return true;
    }

    /**
     * Told each change before the listeners are; nothing to do here.
     */
    public void setFocusState(boolean visible) {
    }

    private void update() {
        boolean visible = this.startedActivities > 0 && hasFocus();
        if (visible != this.focused) {
            this.focused = visible;
            setFocusState(visible);
            for (Listener listener : new ArrayList<>(this.listeners)) {
                listener.onVisibilityChanged(visible);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.startedActivities++;
        update();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        update();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        update();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.startedActivities = Math.max(0, this.startedActivities - 1);
        update();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Told when the app comes into view or leaves it.
     */
    public interface Listener {
        void onVisibilityChanged(boolean visible);
    }
}

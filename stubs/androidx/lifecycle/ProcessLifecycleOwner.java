/**
 * Stand-in for AndroidX lifecycle-process: the lifecycle of the whole app, STARTED while one of
 * its activities is started and RESUMED while one is resumed. The activities report to it.
 */
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {

    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private int startedCount;
    private int resumedCount;

    private ProcessLifecycleOwner() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /** Called by an activity on each of its own lifecycle events. */
    public static void activityEvent(Lifecycle.Event event) {
        INSTANCE.onActivityEvent(event);
    }

    private void onActivityEvent(Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                if (++startedCount == 1) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                }
                break;
            case ON_RESUME:
                if (++resumedCount == 1) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                }
                break;
            case ON_PAUSE:
                if (resumedCount > 0 && --resumedCount == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                break;
            case ON_STOP:
                if (startedCount > 0 && --startedCount == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                }
                break;
            default:
                break;
        }
    }
}

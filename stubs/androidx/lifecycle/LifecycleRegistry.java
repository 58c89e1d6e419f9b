/** Stand-in for AndroidX lifecycle-runtime: a Lifecycle whose owner moves it through its states. */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        sync();
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverState entry = new ObserverState(observer);
        observers.put(observer, entry);
        entry.moveTo(state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    private void sync() {
        List<ObserverState> entries = new ArrayList<>(observers.values());
        if (state == State.DESTROYED || state == State.CREATED || state == State.INITIALIZED) {
            // Going down, the observers added last hear first.
            for (int i = entries.size() - 1; i >= 0; i--) {
                entries.get(i).moveTo(state);
            }
        } else {
            for (ObserverState entry : entries) {
                entry.moveTo(state);
            }
        }
    }

    /** One observer and the state it has been told about. */
    private class ObserverState {
        final LifecycleObserver observer;
        final LifecycleEventObserver target;
        State current = State.INITIALIZED;

        ObserverState(LifecycleObserver observer) {
            this.observer = observer;
            this.target = Lifecycling.lifecycleEventObserver(observer);
        }

        void moveTo(State wanted) {
            while (current.compareTo(wanted) < 0 && observers.get(observer) == this) {
                Event event = Event.upFrom(current);
                current = event.getTargetState();
                target.onStateChanged(owner, event);
            }
            while (current.compareTo(wanted) > 0 && current != State.INITIALIZED
                    && observers.get(observer) == this) {
                Event event = Event.downFrom(current);
                if (event == null) {
                    break;
                }
                current = event.getTargetState();
                target.onStateChanged(owner, event);
            }
        }
    }
}

// Stand-in for AndroidX's LifecycleRegistry: keeps its observers but dispatches no events.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private final State state = State.INITIALIZED;

    /** Adds an observer (once). */
    public void a(LifecycleObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** Removes an observer. */
    public void c(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        a(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        c(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}

// Stand-in for AndroidX's LifecycleRegistry: keeps no observers, dispatches no events.
package androidx.lifecycle;

public class LifecycleRegistry extends Lifecycle {
    public void a(LifecycleObserver observer) {
    }

    public void c(LifecycleObserver observer) {
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
    }

    @Override
    public State getCurrentState() {
        return State.INITIALIZED;
    }
}

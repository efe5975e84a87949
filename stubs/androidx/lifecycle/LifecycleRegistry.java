// Stand-in for AndroidX's LifecycleRegistry: keeps no observers, dispatches no events.
package androidx.lifecycle;

public class LifecycleRegistry extends Lifecycle {
    @Override
    public void addObserver(LifecycleObserver observer) {
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
    }

    /**
     * The state is always INITIALIZED here, whereas AndroidX's registry reports the state its
     * owner has reached.
     */
    @Override
    public State getCurrentState() {
        return State.INITIALIZED;
    }
}

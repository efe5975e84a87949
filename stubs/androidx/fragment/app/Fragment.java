// Stand-in for AndroidX's Fragment: the framework Fragment plus require* helpers and a lifecycle owner.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment extends android.app.Fragment implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry();

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    /** The view's lifecycle is not tracked apart from the fragment's, so this is the fragment itself. */
    public Fragment getViewLifecycleOwner() {
        return this;
    }
}

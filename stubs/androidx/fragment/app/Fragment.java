// Stand-in for AndroidX's Fragment.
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
            throw new IllegalStateException("Fragment " + this + " not attached.");
        }
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    /**
     * AndroidX returns a separate owner tied to the fragment's view and throws when there is no
     * view; here the fragment itself is returned, so view-scoped observers share the fragment's
     * lifecycle.
     */
    public Fragment getViewLifecycleOwner() {
        return this;
    }
}

// Stand-in for AndroidX's ViewBindings.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    /** Depth-first search from the root (the root itself also matches its own id). */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // AndroidX searches only the children of a ViewGroup root, so there the root's own id
        // never matches.
        return rootView instanceof ViewGroup ? rootView.findViewById(id) : null;
    }
}

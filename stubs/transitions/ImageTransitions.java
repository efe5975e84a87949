// Stand-in for Glide's cross-fade drawable transition: a TransitionOptions that does nothing.
package transitions;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class ImageTransitions {
    private static final class NoTransition extends TransitionOptions<NoTransition, Drawable> {
    }

    private ImageTransitions() {
    }

    public static TransitionOptions<?, Drawable> defaultTransition() {
        return new NoTransition();
    }
}

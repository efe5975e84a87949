// Stand-in for Glide's cross-fade transition: does nothing.
package transitions;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class ImageTransitions {
    public static TransitionOptions<?, Drawable> defaultTransition() {
        return new TransitionOptions<>();
    }
}

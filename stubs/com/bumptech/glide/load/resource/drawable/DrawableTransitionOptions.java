// Stand-in for Glide's cross-fade transition: does nothing.
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions extends TransitionOptions<DrawableTransitionOptions, Drawable> {
    /**
     * Glide builds a real cross-fade here; this object carries no settings, and RequestBuilder
     * drops it anyway.
     */
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}

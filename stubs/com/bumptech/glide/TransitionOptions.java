// Stand-in for Glide's TransitionOptions (empty).
package com.bumptech.glide;

/**
 * Carries no transition, unlike Glide's class, which holds the animation to apply.
 */
public class TransitionOptions<CHILD, T> {
}

// Stand-in for Glide's TransitionOptions: an empty base type for transitions.
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, T>, T> {
}

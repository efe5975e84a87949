/*
 * Success consumer for the Posts screen's background task. For case 0 it logs that the session was
 * marked active, and it ignores the result value.
 */
package com.chat.ukrainedating.Posts;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Success consumer of the Posts screen's background task (case 0).
 */
public final class PostsConsumer implements Consumer<Object> {
    public final PostsFragment fragment;
    public final int which;

    public PostsConsumer(PostsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void accept(Object result) {
        // Any other which value leaves the call with no effect.
        if (which == 0) {
            Log.d("PostsFragment", "Session marked active");
        }
    }
}

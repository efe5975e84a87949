/*
 * Callable run as a screen's background task. For its one case it sets the shared session to
 * active, and it returns true in every case.
 */
package com.chat.ukrainedating.Likes;

import com.chat.ukrainedating.Posts.PostsFragment;

import java.util.concurrent.Callable;

import session.SessionManager;

/**
 * Background task of a screen. Case 3: the Posts screen marks the session active, as UsersSource does.
 */
public final class LikesCallable implements Callable<Boolean> {
    public final PostsFragment fragment;
    public final int which;

    public LikesCallable(PostsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public Boolean call() {
        // Other which values skip the session write but still return true.
        if (which == 3) {
            SessionManager.getInstance().setActive(true);
        }
        return true;
    }
}

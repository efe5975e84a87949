/*
 * Success listener for a post deletion; it makes the feed's adapter refresh, so the list is read
 * again without the removed post.
 */
package com.chat.ukrainedating.Favorite;

import com.chat.ukrainedating.Posts.PostsFragment;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Case 2: a post was deleted, so the feed reloads without it.
 */
public final class FavoriteSuccessListener implements OnSuccessListener<Void> {
    public final PostsFragment fragment;
    public final int which;

    public FavoriteSuccessListener(PostsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onSuccess(Void result) {
        // The null check skips the refresh when the feed has no adapter yet, and other which
        // values do nothing.
        if (which == 2 && fragment.adapter != null) {
            fragment.adapter.refresh();
        }
    }
}

/*
 * Runnable that, when run, scrolls the feed to position 0; it does nothing once the fragment's
 * views are gone.
 */
package com.chat.ukrainedating.Posts;

/**
 * Scrolls the feed to its top once the refreshed rows are in.
 */
public final class PostsLoadListener implements Runnable {
    public final PostsFragment fragment;

    public PostsLoadListener(PostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.recyclerViewPostsView.scrollToPosition(0);
        }
    }
}

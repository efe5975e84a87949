/*
 * Receives the paging load states of either the Users grid or the Posts feed and switches three
 * views: a shimmer placeholder, the list and an empty-state layout. The which value picks the
 * fragment type and its bound views, and one shared helper applies the same rules to both.
 */
package com.chat.ukrainedating.Likes;

import android.view.View;

import com.chat.ukrainedating.Posts.PostsFragment;
import com.chat.ukrainedating.Users.UsersFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.ui.firestore.paging.LoadingState;

import java.util.function.Consumer;

/**
 * Follows a list's load states: the shimmer while loading, then the list, or the empty layout when
 * no row came. Case 1: the Users grid; case 2: the Posts feed.
 */
public final class LoadStateListener implements Consumer<LoadingState> {
    public final Object fragment;
    public final int which;

    public LoadStateListener(Object fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void accept(LoadingState state) {
        // The cast must match which: 1 needs a UsersFragment and 2 a PostsFragment, or the cast
        // throws.
        if (which == 1) {
            UsersFragment users = (UsersFragment) fragment;
            // A null binding means the fragment's views are gone, so the state is dropped.
            if (users.binding != null) {
                show(state, users.binding.shimmerLayoutUsersContent, users.binding.userSwipeRefreshLayout,
                        users.binding.linearLayoutUsersEmpty, users.adapter.getItemCount());
            }
        } else if (which == 2) {
            PostsFragment posts = (PostsFragment) fragment;
            if (posts.binding != null) {
                show(state, posts.binding.shimmerLayoutPostsContent, posts.binding.postsSwipeRefreshLayout,
                        posts.binding.linearLayoutPostsEmpty, posts.adapter.getItemCount());
            }
        }
    }

    private static void show(LoadingState state, ShimmerFrameLayout shimmer, View list, View empty, int rows) {
        // Only the first load shows the shimmer. Every other state, such as loaded, finished,
        // loading more or error, goes to the else branch.
        if (state == LoadingState.LOADING_INITIAL) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
            list.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
        } else {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            // The row count read when the state arrives decides. With 0 rows the list hides and
            // the empty layout shows; with 5 rows the list shows and the empty layout hides.
            list.setVisibility(rows > 0 ? View.VISIBLE : View.GONE);
            empty.setVisibility(rows > 0 ? View.GONE : View.VISIBLE);
        }
    }
}

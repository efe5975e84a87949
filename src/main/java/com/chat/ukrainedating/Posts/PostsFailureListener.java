/*
 * Failure listener for a feed row's author read. Case 0 logs and resets the row's author views, so
 * a recycled row keeps no earlier name or picture.
 */
package com.chat.ukrainedating.Posts;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Case 0: the author could not be read, so the row shows no author.
 */
public final class PostsFailureListener implements OnFailureListener {
    public final PostsHolder holder;
    public final int which;

    public PostsFailureListener(PostsHolder holder, int which) {
        this.holder = holder;
        this.which = which;
    }

    @Override
    public void onFailure(Exception e) {
        if (which == 0) {
            Log.e("PostsHolder", "Failed to read the post's author", e);
            // Null clears the name text and makes setUserThumbnail show the default picture.
            holder.setUserName(null);
            holder.setUserThumbnail(null);
        }
    }
}

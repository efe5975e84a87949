/*
 * Failure listener for a feed row's reads; it only logs the exception under the row's tag and
 * leaves the row's views as they were.
 */
package com.chat.ukrainedating.Chats;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a feed row's failed read: 6 its comments, 7 my like.
 */
public final class ChatsFailureListener implements OnFailureListener {
    public final int which;

    public ChatsFailureListener(int which) {
        this.which = which;
    }

    @Override
    public void onFailure(Exception e) {
        // Every value other than 6 is logged as the like read.
        Log.e("PostsHolder", which == 6 ? "Failed to read the comments" : "Failed to read the like status", e);
    }
}

/*
 * Success listener for a post author's document that passes its name and image fields to the row's
 * setters. The post object is held but not read here.
 */
package com.chat.ukrainedating.Posts;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Case 0: sets a row's author name and avatar from the author's "users" document.
 */
public final class PostUserLoadedListener implements OnSuccessListener<DocumentSnapshot> {
    public final int which;
    public final PostsClass posts;
    public final PostsHolder holder;

    public PostUserLoadedListener(int which, PostsClass posts, PostsHolder holder) {
        this.which = which;
        this.posts = posts;
        this.holder = holder;
    }

    @Override
    public void onSuccess(DocumentSnapshot user) {
        if (which == 0) {
            // A missing field gives null: the name text is then cleared and setUserThumbnail shows
            // the default picture.
            holder.setUserName(user.getString("user_name"));
            holder.setUserThumbnail(user.getString("user_image"));
        }
    }
}

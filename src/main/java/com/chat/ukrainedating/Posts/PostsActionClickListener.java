/*
 * Click listener for a feed row's comment and like buttons. Case 0 starts the comments screen with
 * the post id. Case 1 reads the signed-in user's like document under the post, deletes it if it
 * exists or writes it otherwise, and puts the post id on the shared event bus once the write
 * succeeds.
 */
package com.chat.ukrainedating.Posts;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Case 0: opens the post's comments. Case 1: likes the post, or unlikes it when I liked it already,
 * then publishes the post id so that its rows reread their counts.
 */
public final class PostsActionClickListener implements View.OnClickListener {
    public final int which;
    public final PostsClass posts;
    public final PostsHolder holder;

    public PostsActionClickListener(int which, PostsClass posts, PostsHolder holder) {
        this.which = which;
        this.posts = posts;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (which == 0) {
            Context context = view.getContext();
            context.startActivity(new Intent(context, CommentsActivity.class).putExtra("post_id", posts.getPostUid()));
        } else if (which == 1) {
            // Without a signed-in user there is no id for the like document, so the click only
            // logs.
            if (holder.currentUserId == null) {
                Log.e("PostsHolder", "Cannot like: currentUser is null");
                return;
            }
            // The like document's id is the user's uid, which allows at most one like per user per
            // post.
            DocumentReference like = holder.firestore.collection("posts").document(posts.getPostUid())
                    .collection("likes").document(holder.currentUserId);
            like.get().addOnSuccessListener(existing -> {
                Task<Void> write;
                // Reading first makes the button a toggle: an existing like is removed and a
                // missing one is created.
                if (existing.exists()) {
                    write = like.delete();
                } else {
                    Map<String, Object> data = new HashMap<>();
                    data.put("like_user", holder.currentUserId);
                    data.put("like_date", Timestamp.now());
                    write = like.set(data);
                }
                // Publishing waits for the write, so rows reread counts that already include it. A
                // failed read or write publishes nothing.
                write.addOnSuccessListener(done -> {
                    if (PostsEventBus.instance != null) {
                        PostsEventBus.instance.events.onNext(posts.getPostUid());
                    }
                });
            });
        }
    }
}

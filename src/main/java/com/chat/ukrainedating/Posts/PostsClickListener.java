/*
 * Click listener for a feed row's likes count and share button. Case 0 opens a dialog with an
 * empty list at once and fills it as reads finish: one query for the post's likes, then one users
 * read per like. Case 1 hands the post text to the system share chooser.
 */
package com.chat.ukrainedating.Posts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.chat.ukrainedating.R;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Case 0: lists the names of the users who liked the post. Case 1: shares the post's text.
 */
public final class PostsClickListener implements View.OnClickListener {
    public final int which;
    public final PostsClass posts;
    public final PostsHolder holder;

    public PostsClickListener(int which, PostsClass posts, PostsHolder holder) {
        this.which = which;
        this.posts = posts;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (which == 0) {
            ArrayAdapter<String> names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
            // The dialog shows before any data arrives; ArrayAdapter.add notifies the list, so
            // names appear one at a time. The null listener makes the entries do nothing when
            // tapped.
            new AlertDialog.Builder(context).setTitle(R.string.posts_likes).setAdapter(names, null).show();
            holder.firestore.collection("posts").document(posts.getPostUid()).collection("likes").get()
                    .addOnSuccessListener(likes -> {
                        for (DocumentSnapshot like : likes.getDocuments()) {
                            // Each like document's id is used as a user uid, matching how likes
                            // are written. Names appear in the order the reads finish, not in like
                            // order.
                            holder.firestore.collection("users").document(like.getId()).get()
                                    .addOnSuccessListener(user -> names.add(user.getString("user_name")));
                        }
                    });
        } else if (which == 1) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, posts.getPostTexts());
            // A null title leaves the chooser with its default heading.
            context.startActivity(Intent.createChooser(send, null));
        }
    }
}

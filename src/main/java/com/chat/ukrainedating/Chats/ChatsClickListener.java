/*
 * Click listener on a feed row that acts only on the viewer's own post. It opens a one-item
 * dialog, and choosing the item asks every Posts feed fragment in the activity to delete that
 * post.
 */
package com.chat.ukrainedating.Chats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.view.View;

import com.chat.ukrainedating.Posts.PostsClass;
import com.chat.ukrainedating.Posts.PostsFragment;
import com.chat.ukrainedating.Posts.PostsHolder;

/**
 * Case 1: a row's options. On my own post they offer Delete, which the feed's fragment carries out.
 */
public final class ChatsClickListener implements View.OnClickListener {
    public final int which;
    public final PostsHolder holder;
    public final PostsClass posts;

    public ChatsClickListener(int which, PostsHolder holder, PostsClass posts) {
        this.which = which;
        this.holder = holder;
        this.posts = posts;
    }

    @Override
    public void onClick(View view) {
        // Returns early for other cases, when nobody is signed in, or when the post's author
        // differs from the signed-in uid, so other people's posts get no dialog.
        if (which != 1 || holder.currentUserId == null || !holder.currentUserId.equals(posts.getPostUser())) {
            return;
        }
        // The context is cast to Activity because both the dialog and the fragment lookup need
        // one.
        Activity activity = (Activity) view.getContext();
        String delete = activity.getString(com.chat.ukrainedating.R.string.posts_delete);
        new AlertDialog.Builder(activity).setItems(new String[]{delete}, (dialog, item) -> {
            // Every PostsFragment found gets the delete call, so two attached feeds would send two
            // requests for the same uid.
            for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                if (fragment instanceof PostsFragment) {
                    ((PostsFragment) fragment).deletePost(posts.getPostUid());
                }
            }
        }).show();
    }
}

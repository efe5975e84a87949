/*
 * Success listener for two reads of a feed row; which decides how the result is cast. For the
 * comments query, its size becomes the count text. For the like document, its existence sets the
 * heart's selected state.
 */
package com.chat.ukrainedating.Posts;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Case 0: sets a row's comment count from its comments; case 1: marks the heart when my like exists.
 */
public final class HolderQueryListener implements OnSuccessListener<Object> {
    public final PostsHolder holder;
    public final int which;

    public HolderQueryListener(PostsHolder holder, int which) {
        this.holder = holder;
        this.which = which;
    }

    @Override
    public void onSuccess(Object result) {
        if (which == 0) {
            // The count is the number of comment documents returned: 3 documents show "3".
            holder.binding.textViewPostsItemPostsCountComments.setText(String.valueOf(((QuerySnapshot) result).size()));
        } else if (which == 1) {
            // A missing like document deselects the heart, so an unlike also clears it.
            holder.binding.imageViewPostsItemPostsLikesImage.setSelected(((DocumentSnapshot) result).exists());
        }
    }
}

/*
 * View holder for one feed row. It keeps the row binding, the screen's Glide manager, a Firestore
 * handle and the signed-in uid, and the row's listeners read all of these. bindPost fills the like
 * count by querying the post's likes, and the two setters fill the author views.
 */
package com.chat.ukrainedating.Posts;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.chat.ukrainedating.R;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import databinding.PostsItemMainBinding;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

/**
 * A row of the Posts feed. subscription is its filtered view of PostsEventBus.
 */
public class PostsHolder extends RecyclerView.ViewHolder {
    public final PostsItemMainBinding binding;
    public final RequestManager glide;
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public final String currentUserId;
    /**
     * Kept so the row can hold its bus subscription; nothing in this class sets or disposes it.
     */
    public LambdaObserver<String> subscription;

    public PostsHolder(PostsItemMainBinding binding, RequestManager glide) {
        super(binding.getRoot());
        this.binding = binding;
        this.glide = glide;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The uid is fixed when the row is created, so a later sign-in or sign-out is not seen by
        // this row. Null means nobody was signed in, and the like and delete listeners check for
        // it.
        currentUserId = user != null ? user.getUid() : null;
    }

    /** Shows the post's like count. */
    public void bindPost(PostsClass posts) {
        // The count is the number of like documents: 4 documents set the text to "4". A failed
        // read leaves the previous text in place.
        firestore.collection("posts").document(posts.getPostUid()).collection("likes").get()
                .addOnSuccessListener(likes -> binding.textViewPostsItemPostsCountLikes.setText(String.valueOf(likes.size())));
    }

    public void setUserName(String name) {
        binding.textViewPostsItemPostsUser.setText(name);
    }

    /** A missing thumbnail, or the literal "image", shows the default picture. */
    public void setUserThumbnail(String thumb) {
        // Clearing first cancels any earlier load into this view, so a recycled row can't later
        // receive another user's picture.
        glide.clear(binding.imageViewPostsItemPostsThumb);
        if (thumb != null && !"image".equals(thumb)) {
            // If loading the address fails, the default picture is shown instead.
            glide.load(thumb).error(R.drawable.profile_image).into(binding.imageViewPostsItemPostsThumb);
        } else {
            binding.imageViewPostsItemPostsThumb.setImageResource(R.drawable.profile_image);
        }
    }
}

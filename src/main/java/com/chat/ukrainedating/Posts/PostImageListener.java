/*
 * Glide listener that ties a row's post-image visibility to the load outcome: hidden on failure,
 * visible once a drawable arrives.
 */
package com.chat.ukrainedating.Posts;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

/**
 * Shows a row's post image once it loaded, and hides it when the load failed.
 */
public final class PostImageListener implements RequestListener<Drawable> {
    public final PostsHolder holder;

    public PostImageListener(PostsHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(Exception e, Object model) {
        holder.binding.imageViewPostsItemPostsImage.setVisibility(View.GONE);
        // Returning false lets Glide go on with its usual failure handling, such as showing an
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model) {
        holder.binding.imageViewPostsItemPostsImage.setVisibility(View.VISIBLE);
        // Returning false lets Glide still put the drawable into the view.
        return false;
    }
}

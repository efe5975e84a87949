/*
 * View holder for one card of the Users grid. It only keeps the card binding and the Glide manager
 * passed in, so binding code sets views through it and loads images with a manager tied to the
 * screen.
 */
package com.chat.ukrainedating.Users;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import databinding.UsersItemMainBinding;

/**
 * A card of the Users grid; its image loads through the fragment's Glide manager.
 */
public class UsersViewHolder extends RecyclerView.ViewHolder {
    public final UsersItemMainBinding binding;
    public final RequestManager glideManager;

    public UsersViewHolder(UsersItemMainBinding binding, RequestManager glideManager) {
        super(binding.getRoot());
        this.binding = binding;
        this.glideManager = glideManager;
    }
}

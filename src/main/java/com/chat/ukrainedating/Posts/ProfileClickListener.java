/*
 * Click listener that starts the profile screen for a uid taken from the row's model, either a
 * post's author or a Users card.
 */
package com.chat.ukrainedating.Posts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.ukrainedating.Users.ProfileActivity;
import com.chat.ukrainedating.Users.UsersClass;

/**
 * Opens a user's profile: case 1 a feed row's author, case 2 a card of the Users grid.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int which;
    public final RecyclerView.ViewHolder holder;
    public final Object model;

    public ProfileClickListener(int which, RecyclerView.ViewHolder holder, Object model) {
        this.which = which;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Any which other than 1 treats the model as UsersClass, so which and the model type must
        // match: a PostsClass with 2 throws a ClassCastException.
        String uid = which == 1 ? ((PostsClass) model).getPostUser() : ((UsersClass) model).getUser_uid();
        // The context comes from the holder's item view, not from the clicked view.
        Context context = holder.itemView.getContext();
        context.startActivity(new Intent(context, ProfileActivity.class).putExtra("user_uid", uid));
    }
}

/*
 * RecyclerView adapter for the swipe stack that turns each UsersClass in the given list into one
 * inflated card and fills it on bind. The card holder looks up its four views once, so a bind only
 * sets values.
 */
package com.chat.ukrainedating.Swipe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.ukrainedating.R;
import com.chat.ukrainedating.Users.UsersClass;

import java.util.List;

/**
 * One card per user of the swipe stack: image, name, age and city.
 */
public class CardStackAdapter extends RecyclerView.Adapter<CardStackAdapter.CardHolder> {
    /**
     * The list is kept as given, not copied; changes the caller makes to it show only after the
     * adapter is notified.
     */
    private final List<UsersClass> users;

    public CardStackAdapter(List<UsersClass> users) {
        this.users = users;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the card its layout params, and the
        // RecyclerView adds the view itself.
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        UsersClass user = users.get(position);
        holder.name.setText(user.getUser_name());
        // user_birthage is a String, so it is shown as stored; a null value clears the field.
        holder.age.setText(user.getUser_birthage());
        holder.city.setText(user.getUser_city());
        // The default picture shows while loading and replaces an image that fails to load.
        Glide.with(holder.itemView.getContext()).load(user.getUser_image()).placeholder(R.drawable.profile_image)
                .error(R.drawable.profile_image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The card count is the list's size, so an empty list shows no cards.
        return users.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView age;
        final TextView city;

        CardHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewSwipeCardImage);
            name = itemView.findViewById(R.id.textViewSwipeCardName);
            age = itemView.findViewById(R.id.textViewSwipeCardAge);
            city = itemView.findViewById(R.id.textViewSwipeCardCity);
        }
    }
}

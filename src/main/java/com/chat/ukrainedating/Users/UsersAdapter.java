/*
 * Builds and fills grid cells for a paged Firestore list of user profiles. onCreateViewHolder
 * inflates a cell, checks each required child view and wraps them in a UsersItemMainBinding inside
 * a UsersViewHolder that shares the owning fragment's Glide request manager. onBindViewHolder
 * copies one UsersClass document into those views and follows the profile's own visibility and
 * sharing fields. onViewRecycled clears that holder's image request. The fragment supplies the
 * paging options and the Glide manager, so it must assign the manager before the first holder is
 * created.
 */
package com.chat.ukrainedating.Users;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.chat.ukrainedating.R;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import databinding.UsersItemMainBinding;

class UsersAdapter extends FirestorePagingAdapter {
    /**
     * Kept only so each new holder can reuse the fragment's Glide request manager.
     */
    public final UsersFragment fragment;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.users_item_main, parent, false);
        // Bind the item's views; fail if a required one is missing
        int missingId = R.id.circleImageViewUsersItemUsersOffline;
        CircleImageView offlineIndicator = ViewBindings.findChildViewById(itemView,
                R.id.circleImageViewUsersItemUsersOffline);
        if (offlineIndicator != null) {
            missingId = R.id.circleImageViewUsersItemUsersOnline;
            CircleImageView onlineIndicator = ViewBindings.findChildViewById(itemView,
                    R.id.circleImageViewUsersItemUsersOnline);
            if (onlineIndicator != null) {
                missingId = R.id.imageViewUsersItemUsersImage;
                RoundedImageView profileImage = ViewBindings.findChildViewById(itemView,
                        R.id.imageViewUsersItemUsersImage);
                if (profileImage != null) {
                    missingId = R.id.relativeLayoutUsersItemLayout;
                    RelativeLayout itemLayout = ViewBindings.findChildViewById(itemView,
                            R.id.relativeLayoutUsersItemLayout);
                    if (itemLayout != null) {
                        missingId = R.id.textViewUsersItemUsersAbout;
                        // The about text view is checked for presence but not passed to the
                        // binding.
                        if (ViewBindings.findChildViewById(itemView, R.id.textViewUsersItemUsersAbout) != null) {
                            missingId = R.id.textViewUsersItemUsersAge;
                            TextView ageText = ViewBindings.findChildViewById(itemView, R.id.textViewUsersItemUsersAge);
                            if (ageText != null) {
                                missingId = R.id.textViewUsersItemUsersCity;
                                TextView cityText = ViewBindings.findChildViewById(itemView,
                                        R.id.textViewUsersItemUsersCity);
                                if (cityText != null) {
                                    missingId = R.id.textViewUsersItemUsersDistance;
                                    // The distance view, like the about view, only has to exist;
                                    // the binding does not keep it.
                                    if (ViewBindings.findChildViewById(itemView,
                                            R.id.textViewUsersItemUsersDistance) != null) {
                                        missingId = R.id.textViewUsersItemUsersGender;
                                        TextView genderText = ViewBindings.findChildViewById(itemView,
                                                R.id.textViewUsersItemUsersGender);
                                        if (genderText != null) {
                                            missingId = R.id.textViewUsersItemUsersName;
                                            TextView nameText = ViewBindings.findChildViewById(itemView,
                                                    R.id.textViewUsersItemUsersName);
                                            if (nameText != null) {
                                                // The inflated root is cast to LinearLayout, so the
                                                // item layout's root must be a LinearLayout or this
                                                // throws ClassCastException.
                                                UsersItemMainBinding binding = new UsersItemMainBinding(
                                                        (LinearLayout) itemView, offlineIndicator, onlineIndicator,
                                                        profileImage, itemLayout, ageText, cityText, genderText,
                                                        nameText);
                                                // The holder gets the fragment's glideManager, which
                                                // onViewCreated assigns before fetchUserProfile
                                                // builds this adapter.
                                                return new UsersViewHolder(binding, fragment.glideManager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full resource name
        // of the first missing ID, so the exception says which view the layout lacks.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        UsersViewHolder holder = (UsersViewHolder) viewHolder;
        // Clearing the request on recycle stops a slow load for the previous user from landing in
        // the view after it is reused for another user.
        holder.glideManager.clear(holder.binding.imageViewUsersItemUsersImage); // Clear the image loaded into this holder
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object item) {
        UsersViewHolder holder = (UsersViewHolder) viewHolder;
        // item may be null, for example for a position whose data is not loaded yet, so the check
        // below guards every use of model.
        UsersClass model = (UsersClass) item;

        UsersItemMainBinding itemBinding = holder.binding;

        // Only a profile whose show_profile is exactly "yes" is drawn. Any other value, or a null
        // item, takes the else branch and hides the cell's layout, although the cell still takes a
        // position in the grid.
        if (model != null && "yes".equals(model.getShow_profile())) {
            itemBinding.relativeLayoutUsersItemLayout.setVisibility(View.VISIBLE);

            // Display First Name Only
            String fullName = model.getUser_name();
            // Shows the first word of the trimmed name. For example, "  Anna Maria " becomes
            // "Anna". A null or blank name shows "N/A".
            String firstName = (fullName != null && !fullName.trim().isEmpty()) ? fullName.trim().split("\\s+")[0] : "N/A";
            itemBinding.textViewUsersItemUsersName.setText(firstName);

            // Handle Location Visibility
            boolean shareLocation = "yes".equals(model.getShare_location());
            // The city is hidden with GONE, not INVISIBLE, when the user does not share location,
            // so it takes no space. Its text is only set when it is shown.
            itemBinding.textViewUsersItemUsersCity.setVisibility(shareLocation ? View.VISIBLE : View.GONE);
            if (shareLocation) {
                itemBinding.textViewUsersItemUsersCity.setText(model.getUser_city());
            }

            // Handle Age Visibility
            boolean shareBirthAge = "yes".equals(model.getShare_birthage());
            // Age follows the same rule as city: it is shown only when share_birthage is exactly
            // "yes".
            itemBinding.textViewUsersItemUsersAge.setVisibility(shareBirthAge ? View.VISIBLE : View.GONE);
            if (shareBirthAge) {
                itemBinding.textViewUsersItemUsersAge.setText(model.getUser_birthage());
            }

            // Display Gender (Shortened)
            String userGender = model.getUser_gender();
            // Only a gender equal to "Male", ignoring case, shows "M". Every other value,
            // including null, shows "F".
            String shortGender = (userGender != null && userGender.equalsIgnoreCase("Male")) ? "M" : "F";
            itemBinding.textViewUsersItemUsersGender.setText(shortGender);

            // Load profile image
            String userImage = model.getUser_image();
            // A null URL or the literal value "image" counts as no photo and shows the default
            // drawable without starting Glide. Otherwise Glide shows premium_shadow while loading
            // and profile_image if the load fails.
            if (userImage != null && !"image".equals(userImage)) {
                holder.glideManager
                        .load(userImage)
                        .placeholder(R.drawable.premium_shadow)
                        .error(R.drawable.profile_image)
                        .into(itemBinding.imageViewUsersItemUsersImage);
            } else {
                itemBinding.imageViewUsersItemUsersImage.setImageResource(R.drawable.profile_image);
            }

            // Check Online Status
            boolean isOnline = "online".equals(model.getUser_status());
            // Exactly one of the two indicators is visible. Only the exact status "online" counts
            // as online, and anything else, including null, shows the offline dot.
            itemBinding.circleImageViewUsersItemUsersOnline.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            itemBinding.circleImageViewUsersItemUsersOffline.setVisibility(isOnline ? View.GONE : View.VISIBLE);

            // Handle item clicks
            itemBinding.relativeLayoutUsersItemLayout.setOnClickListener(
                    new com.chat.ukrainedating.Posts.ProfileClickListener(2, holder, model));
        } else {
            // The cell collapses, but its views keep whatever a previous bind put in them.
            itemBinding.relativeLayoutUsersItemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The options carry the query, paging config and lifecycle owner built in
     * UsersFragment.fetchUserProfile.
     */
    public UsersAdapter(UsersFragment fragment, FirestorePagingOptions options) {
        super(options);
        this.fragment = fragment;
    }
}

/*
 * Screen that reads one users document by the uid in the intent. When the read succeeds it fills
 * the name, age, city, gender, about text and picture; until then the views keep their layout
 * defaults.
 */
package com.chat.ukrainedating.Users;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chat.ukrainedating.R;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The profile of the user named by the "user_uid" extra, read from users/{uid}.
 */
public class ProfileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        // Every profile opener shown here sets the "user_uid" extra.
        String uid = getIntent().getStringExtra("user_uid");
        // A failed read has no listener, so the screen stays unfilled.
        FirebaseFirestore.getInstance().collection("users").document(uid).get().addOnSuccessListener(user -> {
            ((TextView) findViewById(R.id.textViewProfileName)).setText(user.getString("user_name"));
            ((TextView) findViewById(R.id.textViewProfileAge)).setText(user.getString("user_birthage"));
            ((TextView) findViewById(R.id.textViewProfileCity)).setText(user.getString("user_city"));
            ((TextView) findViewById(R.id.textViewProfileGender)).setText(user.getString("user_gender"));
            ((TextView) findViewById(R.id.textViewProfileAbout)).setText(user.getString("user_about"));
            // The default picture covers both the wait and an image address that fails to load.
            Glide.with(this).load(user.getString("user_image")).placeholder(R.drawable.profile_image).error(R.drawable.profile_image)
                    .into((ImageView) findViewById(R.id.imageViewProfileImage));
        });
    }
}

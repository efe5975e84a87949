/*
 * Start screen whose three buttons each put a new fragment into the same container, replacing
 * whatever was shown there. A first launch starts on the Users screen.
 */
package com.chat.ukrainedating;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.chat.ukrainedating.Posts.PostsFragment;
import com.chat.ukrainedating.Swipe.SwipeFragment;
import com.chat.ukrainedating.Users.UsersFragment;

/**
 * The start screen: three buttons that show the Users, Posts and Swipe screens in one container.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        findViewById(R.id.buttonUsers).setOnClickListener(view -> show(new UsersFragment()));
        findViewById(R.id.buttonPosts).setOnClickListener(view -> show(new PostsFragment()));
        findViewById(R.id.buttonSwipe).setOnClickListener(view -> show(new SwipeFragment()));
        // Runs only on a fresh start: after recreation the fragment manager restores the shown
        // fragment, and adding one here would replace it.
        if (savedInstanceState == null) {
            show(new UsersFragment());
        }
    }

    private void show(Fragment fragment) {
        // commitNow applies the replacement at once, so the new fragment is attached before show
        // returns.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
    }
}

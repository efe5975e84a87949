/*
 * Exercises the users grid opened from the users button: which profiles its adapter holds and in
 * what order, which card fields each item shows, how u1's show_gender and show_location pick the
 * filters, the twelve-profile cap, the empty layout, reloads by pull and by the RefreshUsers flag,
 * opening a profile, the signed-out path, and the ad banner and session task across resume and
 * view recreation. names reduces each adapter item to the first word of its name, card fetches the
 * holder bound at a position, and shown returns a view's text only while the view is visible,
 * otherwise null.
 */
package com.chat.ukrainedating.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import ads.AdManager;

import com.chat.ukrainedating.AppTest;
import com.chat.ukrainedating.R;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import databinding.UsersItemMainBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class UsersFragmentTest extends AppTest {

    private static List<String> names(UsersFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            // String.valueOf turns a null name into the text null, which is why the first test
            // expects that string for the profile whose name was removed.
            names.add(String.valueOf(fragment.adapter.getItem(i).getUser_name()).split(" ")[0]);
        }
        return names;
    }

    private List<String> openNames() {
        return names(open(R.id.buttonUsers));
    }

    private static UsersViewHolder card(UsersFragment fragment, int position) {
        // Gives null for a position with no bound holder, so callers assume the position is in the
        // grid.
        return (UsersViewHolder) fragment.binding.recyclerViewUsersView.findViewHolderForAdapterPosition(position);
    }

    private static String shown(TextView view) {
        // Null for a hidden view lets a field that is not shared read as absent rather than as
        // stale text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void gridShowsMatchingProfilesNewestOnlineFirstWithSharedFieldsOnly() {
        // u3 hides its age and loses its name; its card then shows N/A for the name and no age,
        // while the adapter item still reports a null name.
        write("users/u3", true, "share_birthage", "no", "user_name", null);
        UsersFragment fragment = open(R.id.buttonUsers);
        assertEquals(List.of("Olena", "null", "Sofia"), names(fragment));
        UsersItemMainBinding olena = card(fragment, 0).binding;
        assertEquals("Olena", shown(olena.textViewUsersItemUsersName));
        assertEquals("27", shown(olena.textViewUsersItemUsersAge));
        assertEquals("Lviv", shown(olena.textViewUsersItemUsersCity));
        assertEquals("F", shown(olena.textViewUsersItemUsersGender));
        assertEquals(View.VISIBLE, olena.circleImageViewUsersItemUsersOnline.getVisibility());
        assertEquals(View.GONE, olena.circleImageViewUsersItemUsersOffline.getVisibility());
        UsersItemMainBinding iryna = card(fragment, 1).binding;
        assertEquals("N/A", shown(iryna.textViewUsersItemUsersName));
        assertNull(shown(iryna.textViewUsersItemUsersCity));
        assertNull(shown(iryna.textViewUsersItemUsersAge));
        assertEquals(View.VISIBLE, iryna.circleImageViewUsersItemUsersOffline.getVisibility());
    }

    @Test
    public void genderAndLocationPreferencesChooseTheFilters() {
        write("users/m1", false, "user_name", "Andrii", "user_gender", "Male", "user_city", "Lviv",
                "user_state", "Lviv Oblast", "user_country", "Ukraine", "show_profile", "yes", "user_online", 1L);
        // Any gender with the existing location finds five profiles, including the m1 just
        // written; they are compared as sets because order is not checked here.
        write("users/u1", true, "show_gender", "Any");
        assertEquals(Set.of("Olena", "Iryna", "Sofia", "Taras", "Andrii"), Set.copyOf(openNames()));
        // Man with Lviv Oblast leaves only Taras and the new Andrii.
        write("users/u1", true, "show_gender", "Man", "show_location", "Lviv Oblast");
        assertEquals(Set.of("Taras", "Andrii"), Set.copyOf(openNames()));
        // Woman with Ukraine adds Maria, who was absent from the Any set above, and this time the
        // order is checked as well.
        write("users/u1", true, "show_gender", "Woman", "show_location", "Ukraine");
        assertEquals(List.of("Olena", "Maria", "Iryna", "Sofia"), openNames());
    }

    @Test
    public void missingShowGenderFallsBackToTheOppositeGenderAndIsSavedAsWoman() {
        // With no show_gender and a Male user the grid shows women, and that choice is written
        // back as show_gender Woman.
        write("users/u1", false, "user_gender", "Male", "show_location", "Anywhere");
        assertEquals(List.of("Olena", "Maria", "Iryna", "Sofia"), openNames());
        assertEquals("Woman", data("users/u1").get("show_gender"));
    }

    @Test
    public void gridHoldsTwelveProfilesAtMost() {
        // Fifteen more matching women are written, yet the grid still holds exactly twelve.
        for (int i = 0; i < 15; i++) {
            write("users/x" + i, false, "user_name", "X" + i, "user_gender", "Female", "user_city", "Lviv",
                    "show_profile", "yes", "user_online", (long) i);
        }
        assertEquals(12, openNames().size());
    }

    @Test
    public void noMatchShowsTheEmptyLayout() {
        // No profile matches this location, so the empty layout shows while both the refresh
        // layout and the shimmer are gone.
        write("users/u1", true, "show_location", "Odesa");
        UsersFragment fragment = open(R.id.buttonUsers);
        assertEquals(View.VISIBLE, fragment.binding.linearLayoutUsersEmpty.getVisibility());
        assertEquals(View.GONE, fragment.binding.userSwipeRefreshLayout.getVisibility());
        assertEquals(View.GONE, fragment.binding.shimmerLayoutUsersContent.getVisibility());
    }

    @Test
    public void pullToRefreshAndTheRefreshFlagReload() {
        UsersFragment fragment = open(R.id.buttonUsers);
        // Nadia is written after the grid has loaded, with user_online a Timestamp at the epoch,
        // so she appears only after a reload and then sorts last.
        write("users/n1", false, "user_name", "Nadia", "user_gender", "Female", "user_city", "Lviv",
                "show_profile", "yes", "user_online", new Timestamp(new Date(0)));
        // A 400-pixel downward drag passes the 100-pixel pull distance of the refresh layout and
        // triggers the reload.
        drag(fragment.binding.userSwipeRefreshLayout, 0, 400);
        assertEquals(List.of("Olena", "Iryna", "Sofia", "Nadia"), names(fragment));

        // Widening both filters and setting RefreshUsers before the pause and resume reloads six
        // profiles, and the flag is removed once used.
        write("users/u1", true, "show_gender", "Any", "show_location", "Anywhere");
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("RefreshUsers", true).apply();
        controller.pause().resume();
        assertEquals(6, names(fragment).size());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("RefreshUsers"));
    }

    @Test
    public void tappingACardOpensThatProfile() {
        // Clicking the first card, u2, starts ProfileActivity with that uid in the intent.
        card(open(R.id.buttonUsers), 0).binding.relativeLayoutUsersItemLayout.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("u2", intent.getStringExtra("user_uid"));
        // Building the activity from the captured intent checks that the profile really loads
        // Olena's name and about text.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertEquals("Olena Kovalenko", ((TextView) profile.findViewById(R.id.textViewProfileName)).getText().toString());
        assertEquals("Painter", ((TextView) profile.findViewById(R.id.textViewProfileAbout)).getText().toString());
    }

    @Test
    public void signedOutOnlyLogs() {
        // With no current user no adapter is ever built and the fragment only logs under its tag.
        FirebaseAuth.getInstance().currentUser = null;
        UsersFragment fragment = open(R.id.buttonUsers);
        assertNull(fragment.adapter);
        assertTrue(ShadowLog.getLogsForTag("UsersFragment").stream().anyMatch(log -> log.msg.equals("Current user is null")));
    }

    @Test
    public void bannerIsReloadedOnResumeAndARecreatedViewKeepsItsSessionTask() throws Exception {
        UsersFragment fragment = open(R.id.buttonUsers);
        // The banner view held by AdManager is placed as the first child of the ad container.
        assertEquals(AdManager.adView, fragment.binding.adContainerUsers.getChildAt(0));
        // Each resume loads the banner once more, counted by the AdView log entries.
        int loads = ShadowLog.getLogsForTag("AdView").size();
        controller.pause().resume();
        assertEquals(loads + 1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals("online", awaitOnline());
        // Recreating the view must not add a second session task, so disposables keeps exactly
        // one.
        recreateView(fragment);
        assertEquals(1, fragment.disposables.size());
    }
}

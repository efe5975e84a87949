/*
 * Drives the swipe screen through a fragment opened from the swipe button and checks both the card
 * stack it shows and the documents and lists its swipes write under users/u1. The two helpers read
 * the stack as uids in order and the name on the top card. The tests cover which users are left
 * out of the stack, the nope, like and super buttons, drag gestures with undo, the boost button, a
 * reload on resume through the RefreshSwipe preference followed by a live new user, and the
 * signed-out state.
 */
package com.chat.ukrainedating.Swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.chat.ukrainedating.AppTest;
import com.chat.ukrainedating.R;
import com.chat.ukrainedating.Users.UsersClass;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import databinding.SwipeFragmentBinding;

public class SwipeFragmentTest extends AppTest {

    private static List<String> stack(SwipeFragment fragment) {
        return fragment.users.stream().map(UsersClass::getUser_uid).collect(Collectors.toList());
    }

    private static String topCardName(SwipeFragment fragment) {
        return ((TextView) fragment.binding.cardStackViewNavigationSwipe.findViewById(R.id.textViewSwipeCardName)).getText().toString();
    }

    @Test
    public void stackLeavesOutMyselfPrivateNopedAndLovedUsersThenShowsTheButtons() {
        // The nope list holds u5 and nine other ids and the love list holds u3; the assertions
        // below expect only u2 and u4 to remain, with u2 on top.
        write("users/u1", true, "user_nopes", List.of("u5", "a", "b", "c", "d", "e", "f", "g", "h", "i"), "user_loves", List.of("u3"));
        SwipeFragment fragment = open(R.id.buttonSwipe);
        assertEquals(List.of("u2", "u4"), stack(fragment));
        assertEquals("Olena Kovalenko", topCardName(fragment));
        assertEquals(View.VISIBLE, fragment.binding.linearLayoutSwipeButtons.getVisibility());
        assertEquals(View.GONE, fragment.binding.rippleSwipeAnimation.getVisibility());
    }

    @Test
    public void nopeLikeAndSuperButtonsWriteTheirDocumentsAndListsUntilTheStackIsEmpty() {
        SwipeFragmentBinding binding = ((SwipeFragment) open(R.id.buttonSwipe)).binding;
        // Each click acts on the current top card, so the three clicks take u2, u3 and u4 in turn,
        // and after the third the stack is empty.
        binding.imageViewProfileViewLovesNope.performClick();
        binding.imageViewProfileViewLovesLike.performClick();
        binding.imageViewProfileViewLovesSuper.performClick();
        assertEquals("u2", data("users/u1/nopes/u2").get("user_nopes"));
        assertEquals("no", data("users/u1/loves/u3").get("user_super"));
        assertEquals("yes", data("users/u1/loves/u4").get("user_super"));
        // Swipes are appended in order: the nope for u2 goes after the u5 already listed, and the
        // loves go u3 then u4.
        assertEquals(List.of("u5", "u2"), data("users/u1").get("user_nopes"));
        assertEquals(List.of("u3", "u4"), data("users/u1").get("user_loves"));
        assertEquals(View.VISIBLE, binding.linearLayoutSwipeEmptyGroup.getVisibility());
        assertEquals(View.GONE, binding.linearLayoutSwipeButtons.getVisibility());
    }

    @Test
    public void handSwipesLoveNopeAndSuperLoveAndUndoBringsTheCardBack() {
        SwipeFragment fragment = open(R.id.buttonSwipe);
        View cards = fragment.binding.cardStackViewNavigationSwipe;
        // A full-width drag right loves the top card u2 with user_super no, then a full-width drag
        // left nopes u3.
        drag(cards, cards.getWidth(), 0);
        drag(cards, -cards.getWidth(), 0);
        assertEquals("no", data("users/u1/loves/u2").get("user_super"));
        assertEquals("u3", data("users/u1/nopes/u3").get("user_nopes"));
        // Undo steps back to position 1, so u3 is on top again and the upward drag below
        // super-loves it, rewriting its user_super as yes.
        fragment.binding.imageViewProfileViewLovesUndo.performClick();
        assertEquals(1, fragment.currentPosition);
        assertEquals("Iryna Bondar", topCardName(fragment));
        drag(cards, 0, -cards.getHeight());
        assertEquals("yes", data("users/u1/loves/u3").get("user_super"));
    }

    @Test
    public void boostSuperLovesTheTopCardOnly() {
        SwipeFragment fragment = open(R.id.buttonSwipe);
        // The top card then moves on to Iryna, so boost uses up u2 just as a swipe does.
        fragment.binding.imageViewProfileViewLovesBoost.performClick();
        idle();
        assertEquals("yes", data("users/u1/loves/u2").get("user_super"));
        assertEquals("Iryna Bondar", topCardName(fragment));
    }

    @Test
    public void resumeMarksTheSessionAndTheRefreshFlagReloadsWithoutSwipedUsersAndNewUsersComeOnce() throws Exception {
        afterUsersSession();
        SwipeFragment fragment = open(R.id.buttonSwipe);
        assertEquals("online", data("users/u1").get("user_status"));
        fragment.binding.imageViewProfileViewLovesNope.performClick();
        // The flag is set before the pause and resume so the resume reloads; the u2 noped above is
        // then left out, giving u3 and u4.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("RefreshSwipe", true).apply();
        controller.pause().resume();
        assertEquals(List.of("u3", "u4"), stack(fragment));
        assertEquals("Iryna Bondar", topCardName(fragment));
        // A public, enabled user written after the reload is appended once at the end, with no
        // further reload.
        write("users/u7", false, "user_account_status", "public", "user_enabled", "yes");
        assertEquals(List.of("u3", "u4", "u7"), stack(fragment));
    }

    @Test
    public void signedOutKeepsTheRippleAndLoadsNothing() {
        // With no current user the stack is never filled, the ripple keeps running and the buttons
        // stay hidden.
        FirebaseAuth.getInstance().currentUser = null;
        SwipeFragment fragment = open(R.id.buttonSwipe);
        assertTrue(fragment.users.isEmpty());
        assertTrue(fragment.binding.rippleSwipeAnimation.animationRunning);
        assertEquals(View.GONE, fragment.binding.linearLayoutSwipeButtons.getVisibility());
    }
}

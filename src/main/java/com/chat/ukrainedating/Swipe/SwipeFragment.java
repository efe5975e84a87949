/*
 * Shows a swipeable stack of other users' profiles that are public and enabled, and records each
 * swipe in Firestore under the signed-in user's document. onViewCreated sets up preferences, the
 * card stack and the button handlers, then calls loadUsers. loadUsers reads the user's stored
 * nopes and loves, builds an exclusion list and attaches a snapshot listener that appends matching
 * profiles to the shared users list behind the adapter. Dragged and button-started swipes both
 * arrive in onCardSwiped, which uses currentPosition from onCardAppeared to pick the profile and
 * write a nope, a love or a super love. remainingCards is raised by the listener and lowered in
 * onCardDisappeared, and it decides when the empty state replaces the stack.
 */
package com.chat.ukrainedating.Swipe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.ukrainedating.R;
import com.chat.ukrainedating.Users.UsersClass;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.skyfishjy.library.RippleBackground;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import databinding.SwipeFragmentBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import session.SessionManager;

public class SwipeFragment extends Fragment implements CardStackListener, LifecycleObserver {
    public SwipeFragmentBinding binding;
    public String premiumFeaturesText;
    public FirebaseUser currentUser;
    public String currentUserId;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public FirebaseFirestore firestore;
    public CardStackLayoutManager layoutManager;
    /**
     * Count of cards not yet swiped. The listener adds one per new profile, loadUsers sets it to
     * users.size() right after attaching the adapter, and onCardDisappeared subtracts one.
     * onCardSwiped shows the empty state when it is zero or below.
     */
    public int remainingCards;
    /**
     * loadUsers builds the query only while this is false; the listener and onResume both set it
     * back to false.
     */
    public boolean isLoading = false;
    public boolean isRefreshing = false;
    public static final int ZERO = 0;

    /**
     * Ids the listener must skip: the stored nopes and loves plus the user's own id. Only the
     * first ten of them also go into the query's not-in filter.
     */
    public ArrayList userIds;
    public String pendingUid, pendingAction, pendingTitle, pendingLabel;

    public SessionManager sessionManager;
    public RequestManager glideRequests;
    /**
     * Adapter position of the card on top, set by onCardAppeared; the buttons and onCardSwiped
     * index users with it.
     */
    public int currentPosition;
    /**
     * Profiles behind the CardStackAdapter; the snapshot listener appends to this same list, and
     * onResume clears it before reloading.
     */
    public ArrayList<UsersClass> users;
    /**
     * Live query created by loadUsers. It is removed before each new one is made and again in
     * onDestroyView, so at most one listener feeds users.
     */
    public ListenerRegistration usersListener;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the layout by hand, looking up each required child in turn. id is updated before
        // each lookup so the exception below can name the first view that is missing.
        View root = inflater.inflate(R.layout.swipe_fragment, container, false);
        int id = R.id.cardStackViewNavigationSwipe;
        CardStackView swipeCardStackView = ViewBindings.findChildViewById(root, R.id.cardStackViewNavigationSwipe);
        if (swipeCardStackView != null) {
            id = R.id.imageRippleSwipeUser;
            CircleImageView imageRippleUser = ViewBindings.findChildViewById(root, R.id.imageRippleSwipeUser);
            if (imageRippleUser != null) {
                id = R.id.imageViewProfileViewLovesBoost;
                CircleImageView imageViewProfileViewLovesBoost = ViewBindings.findChildViewById(root, R.id.imageViewProfileViewLovesBoost);
                if (imageViewProfileViewLovesBoost != null) {
                    id = R.id.imageViewProfileViewLovesLike;
                    CircleImageView imageViewProfileViewLovesLike = ViewBindings.findChildViewById(root, R.id.imageViewProfileViewLovesLike);
                    if (imageViewProfileViewLovesLike != null) {
                        id = R.id.imageViewProfileViewLovesNope;
                        CircleImageView imageViewProfileViewLovesNope = ViewBindings.findChildViewById(root, R.id.imageViewProfileViewLovesNope);
                        if (imageViewProfileViewLovesNope != null) {
                            id = R.id.imageViewProfileViewLovesSuper;
                            CircleImageView imageViewProfileViewLovesSuper = ViewBindings.findChildViewById(root, R.id.imageViewProfileViewLovesSuper);
                            if (imageViewProfileViewLovesSuper != null) {
                                id = R.id.imageViewProfileViewLovesUndo;
                                CircleImageView imageViewProfileViewLovesUndo = ViewBindings.findChildViewById(root, R.id.imageViewProfileViewLovesUndo);
                                if (imageViewProfileViewLovesUndo != null) {
                                    id = R.id.linearLayoutSwipeButtons;
                                    LinearLayout linearLayoutSwipeButtons = ViewBindings.findChildViewById(root, R.id.linearLayoutSwipeButtons);
                                    if (linearLayoutSwipeButtons != null) {
                                        id = R.id.linearLayoutSwipeEmptyGroup;
                                        LinearLayout linearLayoutSwipeEmptyGroup = ViewBindings.findChildViewById(root, R.id.linearLayoutSwipeEmptyGroup);
                                        if (linearLayoutSwipeEmptyGroup != null) {
                                            id = R.id.linearLayoutSwipeImageGroup;
                                            LinearLayout linearLayoutSwipeImageGroup = ViewBindings.findChildViewById(root, R.id.linearLayoutSwipeImageGroup);
                                            if (linearLayoutSwipeImageGroup != null) {
                                                id = R.id.rippleSwipeAnimation;
                                                RippleBackground rippleSwipeAnimation = ViewBindings.findChildViewById(root, R.id.rippleSwipeAnimation);
                                                if (rippleSwipeAnimation != null) {
                                                    // The root view is cast to DrawerLayout, so the
                                                    // layout's root element must be one.
                                                    binding = new SwipeFragmentBinding((DrawerLayout) root, swipeCardStackView, imageRippleUser, imageViewProfileViewLovesBoost, imageViewProfileViewLovesLike, imageViewProfileViewLovesNope, imageViewProfileViewLovesSuper, imageViewProfileViewLovesUndo, linearLayoutSwipeButtons, linearLayoutSwipeEmptyGroup, linearLayoutSwipeImageGroup, rippleSwipeAnimation);
                                                    return root;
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
        }
        // Reached only when a lookup returns null; for example, if linearLayoutSwipeButtons is
        // absent, id still holds its resource and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        super.onResume();

        // A "RefreshSwipe" key in the default preferences forces a full reload. The flags, the
        // counter and both lists are reset so loadUsers rebuilds the exclusion list from the
        // stored document. The key is then removed, so the reload runs once each time the key is
        // set.
        if (preferences.contains("RefreshSwipe")) {
            isLoading = false;
            isRefreshing = false;
            remainingCards = 0;
            users.clear();
            userIds.clear();
            loadUsers();
            preferencesEditor.remove("RefreshSwipe");
            preferencesEditor.apply();
        }
        // Resumes the Glide loads that onPause paused.
        if (glideRequests != null) {
            glideRequests.resumeRequests();
        }
        sessionManager.setActive(true);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Glide requests are tied to this fragment so onPause and onResume can pause and resume
        // them.
        glideRequests = Glide.with(this);

        sessionManager = SessionManager.getInstance();

        // If no one is signed in, currentUser stays null and loadUsers does nothing.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        firestore = FirebaseFirestore.getInstance();
        if (currentUser != null) {
            currentUserId = currentUser.getUid();
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferencesEditor = preferences.edit();

        users = new ArrayList<>();
        userIds = new ArrayList<>();
        // loadUsers drops this entry when a stored nopes or loves list contains it. If neither
        // list is stored, it stays: the list becomes ["demoUserWhenZero", own uid] and both go
        // into the not-in filter.
        userIds.add("demoUserWhenZero");

        // The buttons stay hidden until the first successful read of the user's document calls
        // hideEmptyState.
        binding.linearLayoutSwipeButtons.setVisibility(View.GONE);

        premiumFeaturesText = getResources().getString(R.string.billing_premium_features);

        // Start the ripple animation while users are loading
        if (!binding.rippleSwipeAnimation.animationRunning) {
            // Each ripple view is made visible before the animator starts. animationRunning is set
            // so that showEmptyState and hideEmptyState know to end the animation.
            for (RippleBackground.RippleView ripple : binding.rippleSwipeAnimation.rippleViews) {
                ripple.setVisibility(View.VISIBLE);
            }

            binding.rippleSwipeAnimation.animatorSet.start();

            binding.rippleSwipeAnimation.animationRunning = true;
        }

        // Passing this as the listener routes every card event to the CardStackListener methods
        // below.
        layoutManager = new CardStackLayoutManager(getContext(), this);
        binding.cardStackViewNavigationSwipe.setLayoutManager(layoutManager);
        layoutManager.setting.stackFrom = 1;
        layoutManager.setting.visibleCount = 2;
        layoutManager.setting.scaleInterval = 0.95f;
        // A drag counts as a swipe once it passes the 0.2 threshold. Only up, left and right are
        // allowed, and onCardSwiped maps each to a different action.
        layoutManager.setting.swipeThreshold = 0.2f;
        layoutManager.setting.maxDegree = 30.0f;
        layoutManager.setting.directions = Arrays.asList(Direction.Top, Direction.Left, Direction.Right);
        layoutManager.setting.swipeableMethod = 2;
        layoutManager.setting.canScrollHorizontal = true;
        layoutManager.setting.canScrollVertical = true;

        // Button swipes set the animation direction first and then call swipe(). The library
        // reports that direction to onCardSwiped, so Left here becomes a nope. Both checks keep
        // currentPosition inside users; with an empty list the tap does nothing.
        binding.imageViewProfileViewLovesNope.setOnClickListener(v -> {
            if (users.size() > ZERO) {
                if (currentPosition < users.size()) {
                    layoutManager.setting.swipeAnimationSetting = new SwipeAnimationSetting(Direction.Left, 500, new AccelerateInterpolator());

                    binding.cardStackViewNavigationSwipe.swipe();
                }
            }
        });

        // Right is recorded in onCardSwiped as a normal love with user_super "no".
        binding.imageViewProfileViewLovesLike.setOnClickListener(v -> {
            if (users.size() > ZERO) {
                if (currentPosition < users.size()) {
                    layoutManager.setting.swipeAnimationSetting = new SwipeAnimationSetting(Direction.Right, 500, new AccelerateInterpolator());

                    binding.cardStackViewNavigationSwipe.swipe();
                }
            }
        });

        // Top is handled in onCardSwiped by calling superLike.
        binding.imageViewProfileViewLovesSuper.setOnClickListener(v -> {
            if (users.size() > ZERO) {
                if (currentPosition < users.size()) {
                    layoutManager.setting.swipeAnimationSetting = new SwipeAnimationSetting(Direction.Top, 500, new AccelerateInterpolator());

                    binding.cardStackViewNavigationSwipe.swipe();
                }
            }
        });

        binding.imageViewProfileViewLovesUndo.setOnClickListener(v -> {
            // Brings back the last swiped card through the library's rewind. Firestore writes
            // already made for that card are left in place, and onCardRewound does nothing.
            binding.cardStackViewNavigationSwipe.rewind();
        });

        // Looks up the top card's uid and passes it to checkLikeStatus, which ends in a Top swipe
        // once its read succeeds.
        binding.imageViewProfileViewLovesBoost.setOnClickListener(v -> {
            if (users.size() > ZERO) {
                if (currentPosition < users.size()) {
                    String cardUserUid = users.get(currentPosition).getUser_uid();

                    checkLikeStatus(cardUserUid);
                }
            }
        });

        // Loading starts after the fields and the card stack above are set up, because its
        // callback uses binding, users, userIds and the layout manager.
        loadUsers();
        getViewLifecycleOwner().getLifecycle().addObserver(this);
    }

    /**
     * Replaces the stack and buttons with the empty group and stops the ripple; onCardSwiped calls
     * this when no cards remain.
     */
    public final void showEmptyState() {
        binding.linearLayoutSwipeButtons.setVisibility(View.GONE);
        binding.linearLayoutSwipeImageGroup.setVisibility(View.GONE);
        binding.linearLayoutSwipeEmptyGroup.setVisibility(View.VISIBLE);
        if (binding.rippleSwipeAnimation.animationRunning) {
            binding.rippleSwipeAnimation.animatorSet.end();
            binding.rippleSwipeAnimation.animationRunning = false;
        }
        binding.rippleSwipeAnimation.setVisibility(View.GONE);
    }

    /**
     * Shows the stack and buttons and hides the empty group. Like showEmptyState, it ends the
     * ripple only if it is still running and hides it either way.
     */
    public final void hideEmptyState() {
        binding.linearLayoutSwipeButtons.setVisibility(View.VISIBLE);
        binding.linearLayoutSwipeImageGroup.setVisibility(View.VISIBLE);
        binding.linearLayoutSwipeEmptyGroup.setVisibility(View.GONE);
        if (binding.rippleSwipeAnimation.animationRunning) {
            binding.rippleSwipeAnimation.animatorSet.end();
            binding.rippleSwipeAnimation.animationRunning = false;
        }
        binding.rippleSwipeAnimation.setVisibility(View.GONE);
    }

    public final void loadUsers() {
        if (currentUser != null) {
            // Reads the user's own document once, then builds the exclusion list from it and
            // starts the live profile query.
            firestore.collection("users").document(currentUserId).get().addOnSuccessListener(documentSnapshot -> {
                        // binding is null after onDestroyView, so a read that finishes late
                        // changes nothing.
                        if (binding == null) {
                            return;
                        }
                        // Runs on every successful read while the view exists, including when the
                        // document does not exist.
                        hideEmptyState();

                        if (!isLoading) {
                            remainingCards = 0;
                            if (documentSnapshot.exists()) {
                                if (documentSnapshot.contains("user_nopes")) {
                                    // user_nopes replaces the whole list, dropping ids from any
                                    // earlier load; a value that is not a list gives an empty
                                    // list.
                                    userIds = (documentSnapshot.get("user_nopes") instanceof List) ? new ArrayList<>((List<String>) documentSnapshot.get("user_nopes")) : new ArrayList();
                                    if (userIds.size() > ZERO) {
                                        if (userIds.contains("demoUserWhenZero")) {
                                            userIds.remove("demoUserWhenZero");
                                        }
                                    }
                                }

                                if (documentSnapshot.contains("user_loves")) {
                                    // Loves are appended after nopes. With nopes [a, b] and loves
                                    // [c], the list becomes [a, b, c] before the own id is added.
                                    userIds.addAll((documentSnapshot.get("user_loves") instanceof List) ? (List<String>) documentSnapshot.get("user_loves") : new ArrayList());
                                    if (userIds.size() > ZERO) {
                                        if (userIds.contains("demoUserWhenZero")) {
                                            userIds.remove("demoUserWhenZero");
                                        }
                                    }
                                }
                            }

                            // The user's own id keeps their profile out of the stack, through both
                            // the query filter and the listener's contains check.
                            userIds.add(currentUserId);

                            // Removes the previous listener so that a reload does not leave two
                            // queries appending to users.
                            if (usersListener != null) {
                                usersListener.remove();
                            }
                            // A not-in filter takes 10 ids at most; the listener leaves out the rest.
                            usersListener = firestore.collection("users")
                                    .whereEqualTo("user_account_status", "public")
                                    .whereEqualTo("user_enabled", "yes")
                                    .whereNotIn(FieldPath.documentId(), userIds.subList(0, Math.min(userIds.size(), 10)))
                                    .addSnapshotListener((value, error) -> {
                                        // On an error the snapshot is null and the event is
                                        // skipped.
                                        if (value == null) {
                                            return;
                                        }
                                        for (com.google.firebase.firestore.DocumentChange documentChange : value.getDocumentChanges()) {
                                            // Only ADDED changes are used, so updates to profiles
                                            // already shown do not change the stack. The contains
                                            // check also catches excluded ids past the first ten,
                                            // such as an eleventh nope, which the query filter
                                            // does not cover.
                                            if (documentChange.getType() == com.google.firebase.firestore.DocumentChange.Type.ADDED
                                                    && !userIds.contains(documentChange.getDocument().getId())) {
                                                UsersClass usersClass = documentChange.getDocument().toObject(UsersClass.class).withId(documentChange.getDocument().getId());
                                                users.add(usersClass);
                                                remainingCards++;
                                                isLoading = false;
                                            }
                                        }
                                    });

                            // The adapter wraps the same users list that the listener appends to.
                            // remainingCards takes that list's size at this moment, and the
                            // listener adds one per profile from then on.
                            CardStackAdapter adapter = new CardStackAdapter(users);
                            binding.cardStackViewNavigationSwipe.setAdapter(adapter);
                            remainingCards = users.size();
                        }
                    }
            );
        }
    }

    public final void checkLikeStatus(String cardUserUid) {
        // Reads the likes entry for the card's uid without examining it. On success it runs a Top
        // swipe, which onCardSwiped records as a super love.
        firestore.collection("users").document(currentUserId).collection("likes")
                .document(cardUserUid).get().addOnSuccessListener(documentSnapshot -> {
                    // Stops if the view was destroyed before the read returned.
                    if (binding == null) {
                        return;
                    }
                    layoutManager.setting.swipeAnimationSetting = new SwipeAnimationSetting(Direction.Top, 500, new AccelerateInterpolator());

                    binding.cardStackViewNavigationSwipe.swipe();
                });
    }

    /**
     * Writes a love marked user_super "yes" for the card at currentPosition into the loves
     * subcollection, keyed by that user's uid, and adds the uid to the user_loves list that loadUsers
     * leaves out.
     */
    public final void superLike() {
        // Relies on currentPosition pointing at the card just swiped; onCardSwiped calls this for
        // Top.
        String cardUserUid = users.get(currentPosition).getUser_uid();

        HashMap<String, Object> loves = e_2.g("user_loves", cardUserUid);
        loves.put("user_loved", Timestamp.now());
        loves.put("user_super", "yes");
        // set replaces any earlier love document for this uid. arrayUnion adds the uid to
        // user_loves only if it is absent, so loving the same profile twice leaves one entry.
        firestore.collection("users").document(currentUserId).collection("loves").document(cardUserUid).set(loves).addOnSuccessListener(aVoid -> {
        });
        firestore.collection("users").document(currentUserId).update("user_loves", FieldValue.arrayUnion(cardUserUid));
    }

    @Override
    public final void onCardAppeared(int position) {
        // Records the position of the card now on top, which the buttons and onCardSwiped read.
        currentPosition = position;
    }

    @Override
    public final void onCardSwiped(Direction direction) {

        // The direction picks the action: Right writes a love with user_super "no", Left a nope,
        // and Top a super love through superLike.
        if (direction == Direction.Right) {

            String cardUserUid = users.get(currentPosition).getUser_uid();

            HashMap<String, Object> loves = e_2.g("user_loves", cardUserUid);
            loves.put("user_loved", Timestamp.now());
            loves.put("user_super", "no");

            // Uses the same loves document id as superLike, so a later love for this uid
            // overwrites user_super and user_loved.
            firestore.collection("users").document(currentUserId).collection("loves")
                    .document(cardUserUid).set(loves).addOnSuccessListener(aVoid -> {

                    });
            firestore.collection("users").document(currentUserId).update("user_loves", FieldValue.arrayUnion(cardUserUid));

        } else if (direction == Direction.Left) {

            String cardUserUid = users.get(currentPosition).getUser_uid();

            HashMap<String, Object> nopes = e_2.g("user_nopes", cardUserUid);
            nopes.put("user_noped", Timestamp.now());

            // Nopes go to their own subcollection and to user_nopes, which loadUsers reads back to
            // exclude those profiles.
            firestore.collection("users").document(currentUserId).collection("nopes")
                    .document(cardUserUid).set(nopes);
            firestore.collection("users").document(currentUserId).update("user_nopes", FieldValue.arrayUnion(cardUserUid));

        } else if (direction == Direction.Top) {

            superLike();

        }

        // The empty state appears once the count is zero or less. That count was raised by the
        // listener and lowered in onCardDisappeared.
        if (remainingCards <= 0) {
            showEmptyState();
        }
    }

    @Override
    public final void onCardDisappeared() {
        // Lowers the count by one for each card that leaves the stack; onCardSwiped compares the
        // result with zero.
        remainingCards--;
    }

    @Override
    public final void onCardRewound() {

    }

    @Override
    public final void onCardCanceled() {

    }

    @Override
    public final void onCardDragging() {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding makes pending Firestore callbacks return early.
        binding = null;
        // Stops the live query so that it no longer appends to users.
        if (usersListener != null) {
            usersListener.remove();
        }
        getViewLifecycleOwner().getLifecycle().removeObserver(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses Glide loads while the fragment is paused; onResume resumes them.
        if (glideRequests != null) {
            glideRequests.pauseRequests();
        }
    }
}

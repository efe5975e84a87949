/*
 * Shows a two-column paged grid of other users from the Firestore users collection, filtered by
 * the signed-in user's own preferences. onCreateView checks and binds the layout. onViewCreated
 * sets up Firestore, the user id, Glide, the banner ad and the loading shimmer, and on the first
 * pass for a view starts a background task and calls fetchUserProfile. fetchUserProfile reads the
 * user's document, stores gender and location filters in fields, builds the query and attaches a
 * new UsersAdapter. onResume refetches when a shared-preferences key is present. onDestroyView
 * disposes the background task, stops the adapter and resets the per-view flags so a recreated
 * view loads again.
 */
package com.chat.ukrainedating.Users;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.paging.PagingConfig;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;

import com.chat.ukrainedating.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import databinding.UsersFragmentBinding;

import errors.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UsersFragment extends Fragment implements LifecycleObserver {
    public static final int DEFAULT_INT = 0;
    public UsersFragmentBinding binding;
    public FirebaseFirestore firestore;
    public String userId;
    public com.bumptech.glide.RequestManager glideManager;
    /**
     * Holds "Female", "Male" or "any", as set by fetchUserProfile. Only the first two are used in
     * the query, and only when hasGenderFilter is true.
     */
    public String genderFilter;
    public String locationFilter;
    /**
     * Names the Firestore field that locationFilter is matched against: user_city, user_state or
     * user_country.
     */
    public String locationField;
    /**
     * These two flags survive between calls to fetchUserProfile, which only ever sets them to
     * true. onResume clears them before it refetches.
     */
    public boolean hasLocationFilter = false;
    public boolean hasGenderFilter = false;
    /**
     * Makes onViewCreated start the initial load only once per view. onDestroyView clears it.
     */
    public boolean usersLoaded = false;
    public Query baseQuery;
    /**
     * A new adapter replaces this one on every successful fetchUserProfile. Until the first read
     * completes, it is null.
     */
    public FirestorePagingAdapter<UsersClass, UsersViewHolder> adapter;
    /**
     * This holds the observer registered in onViewCreated; onDestroyView disposes it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This flag is set once per view and cleared in onDestroyView, so loadBanner runs for each view
     * this instance creates.
     */
    public boolean adLoaded = false;



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.users_fragment, container, false);
        // Bind the layout's views; fail if a required one is missing
        int missingId = R.id.adContainerUsers;
        FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.adContainerUsers);
        if (adContainer != null) {
            missingId = R.id.linearLayoutChatsShimmer;
            // The chats shimmer layout is required to exist but is not kept in the binding.
            if (ViewBindings.findChildViewById(view, R.id.linearLayoutChatsShimmer) != null) {
                missingId = R.id.linearLayoutUsersEmpty;
                LinearLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.linearLayoutUsersEmpty);
                if (emptyLayout != null) {
                    // The layout root must be a RelativeLayout. It becomes the binding's root and
                    // the returned view.
                    RelativeLayout root = (RelativeLayout) view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerViewUsersView);
                    if (recyclerView != null) {
                        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view,
                                R.id.shimmerLayoutUsersContent);
                        if (shimmerLayout != null) {
                            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view,
                                    R.id.userSwipeRefreshLayout);
                            if (swipeRefreshLayout != null) {
                                binding = new UsersFragmentBinding(root, adContainer, emptyLayout, recyclerView,
                                        shimmerLayout, swipeRefreshLayout);
                                return root;
                            }
                            missingId = R.id.userSwipeRefreshLayout;
                        } else {
                            missingId = R.id.shimmerLayoutUsersContent;
                        }
                    } else {
                        missingId = R.id.recyclerViewUsersView;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void fetchUserProfile() {
        // Returns without reading when onViewCreated found no signed-in user. In that case, no
        // adapter is ever attached.
        if (firestore == null || userId == null) {
            Log.e("UsersFragment", "FirebaseFirestore or currentUser is null");
            return;
        }
        // The read is asynchronous, so the filters, query and adapter are all built inside this
        // callback on completion, not when the method returns.
        firestore.collection("users").document(userId).get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document != null && document.exists()) {
                    // Retrieve user details
                    String userCity = document.getString("user_city");
                    String userState = document.getString("user_state");
                    String userCountry = document.getString("user_country");
                    locationFilter = document.getString("show_location");

                    // The value "Anywhere" means no location filter. Any other non-null value
                    // turns the filter on.
                    if(locationFilter != null && !locationFilter.equals("Anywhere")) {
                        hasLocationFilter = true;
                        // The field is chosen by which of the user's own location values the
                        // preference equals: city first, then state, with country as the fallback.
                        // For example, show_location "Lviv" with user_city "Lviv" filters on
                        // user_city. A value matching neither city nor state filters on
                        // user_country.
                        if(locationFilter.equals(userCity)) {
                            locationField = "user_city";
                        } else if (locationFilter.equals(userState)) {
                            locationField = "user_state";
                        } else {
                            locationField = "user_country";
                        }
                    }


                    // Retrieve gender filters if available
                    String showGender = document.getString("show_gender");
                    if (showGender != null) {
                        // "Any" sets genderFilter but leaves hasGenderFilter as it was. Any other
                        // string leaves both fields unchanged.
                        switch (showGender) {
                            case "Woman":
                                genderFilter = "Female";
                                hasGenderFilter = true;
                                break;
                            case "Man":
                                genderFilter = "Male";
                                hasGenderFilter = true;
                                break;
                            case "Any":
                                genderFilter = "any";
                                break;
                        }
                    } else {
                        // Fall back to the opposite of the user's own gender
                        String userGender = document.getString("user_gender");
                        // With no show_gender and no user_gender, no gender value is derived and
                        // nothing is written back.
                        if (userGender != null) {
                            if (userGender.equals("Male")) {
                                genderFilter = "Female";
                                hasGenderFilter = true;
                            } else {
                                genderFilter = "Male";
                                hasGenderFilter = true;
                            }

                            // Save the derived preference as show_gender
                            Map<String, Object> updates = new HashMap<>();
                            // Converts the derived filter back to the preference wording: "Male"
                            // is stored as "Man" and "Female" as "Woman". That way, the next read
                            // takes the show_gender branch above.
                            updates.put("show_gender", genderFilter.equals("Male") ? "Man" : "Woman");

                            // The write is not awaited. The query below already uses the in-memory
                            // genderFilter.
                            firestore.collection("users").document(userId).update(updates);
                        }
                    }

                    // Build base query
                    Query query = firestore.collection("users")
                            .whereEqualTo("show_profile", "yes")
                            .orderBy("user_online", Query.Direction.DESCENDING);

                    // Add gender and location filters if applicable
                    if (hasGenderFilter && hasLocationFilter) {
                        query = query.whereEqualTo("user_gender", genderFilter);
                        query = query.whereEqualTo(locationField, locationFilter);
                    } else if (hasGenderFilter) {
                        query = query.whereEqualTo("user_gender", genderFilter);
                    } else if (hasLocationFilter) {
                        query = query.whereEqualTo(locationField, locationFilter);
                    }
                    baseQuery = query.limit(12);

                    if (baseQuery == null) {
                        Log.e("UsersFragment", "baseQuery is null");
                        return;
                    }

                    // PagingConfig(pageSize, prefetchDistance): pages of 6 documents, with loading
                    // starting when the user scrolls within 12 items of the end.
                    PagingConfig config = new PagingConfig(6, 12);
                    FirestorePagingOptions<UsersClass> options = new FirestorePagingOptions.Builder<UsersClass>()
                            .setLifecycleOwner(this)
                            .setQuery(baseQuery, config, UsersClass.class)
                            .build();


                    adapter = new UsersAdapter(this, options);

                    // The listener gets this fragment so it can react to the adapter's paging load
                    // states.
                    adapter.addLoadStateListener(new com.chat.ukrainedating.Likes.LoadStateListener(this, 1));

                    // This runs when the read completes; binding is null after onDestroyView, and
                    // the recreated view fetches again.
                    if (binding != null) {
                        binding.recyclerViewUsersView.setAdapter(adapter);
                    }

                } else {
                    Log.e("UsersFragment", "User document does not exist");
                }
            } else {
                Log.e("UsersFragment", "Error getting user profile", task.getException());
            }
        });
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firestore = FirebaseFirestore.getInstance();
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        if (currentUser != null) {
            userId = currentUser.getUid();
        } else {
            Log.e("UsersFragment", "Current user is null");
        }

        // Tied to the fragment, so Glide requests made through it follow the fragment's lifecycle.
        // onResume and onPause also resume and pause them explicitly.
        glideManager = com.bumptech.glide.Glide.with(this);

        // Initialize the banner ad once per view
        if (!adLoaded) {
            // AdManager.loadBanner gets the binding, so it has to run after onCreateView has set
            // binding.
            AdManager.loadBanner(requireActivity(), binding, R.id.adContainerUsers);
            adLoaded = true;
        }

        binding.recyclerViewUsersView.setHasFixedSize(true);
        binding.recyclerViewUsersView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        // The list stays hidden and the shimmer runs until loading finishes. The empty-state view
        // also starts hidden.
        binding.userSwipeRefreshLayout.setVisibility(View.GONE);
        binding.linearLayoutUsersEmpty.setVisibility(View.GONE);
        binding.shimmerLayoutUsersContent.setVisibility(View.VISIBLE);
        binding.shimmerLayoutUsersContent.startShimmer();

        // The refresh spinner is cleared at once, because fetchUserProfile returns before its read
        // completes.
        binding.userSwipeRefreshLayout.setOnRefreshListener(() -> {
            fetchUserProfile();
            binding.userSwipeRefreshLayout.setRefreshing(false);
        });

        if (!usersLoaded) {
            // The background task needs a user id. Even without one, fetchUserProfile still runs
            // below, logs an error and returns early.
            if (firestore == null || userId == null || userId.isEmpty()) {
                Log.e("UsersFragment", "FirebaseFirestore or currentUser is null or empty");
            } else {
                // Run the background task and keep its observer in disposables
                Single observed = new SingleObserveOn<>(
                        new SingleFromCallable<>(new UsersSource(this)).subscribeOn(Schedulers.io()),
                        AndroidSchedulers.mainThread());
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new callbacks.HostCallback(this, 9),
                        new ErrorConsumer(4));
                observed.subscribe(observer);
                // Keeping the observer here lets onDestroyView dispose it if the view goes away
                // before the task finishes.
                disposables.add(observer);
            }

            // usersLoaded is set right after the asynchronous read starts, so a second
            // onViewCreated for the same view cannot start another load.
            fetchUserProfile();
            usersLoaded = true;
        }

        // Runs on every onViewCreated and registers the fragment on its own lifecycle.
        getLifecycle().addObserver(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Handle profile refresh flag from SharedPreferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Only the presence of the key counts, not its value. Both filter flags are cleared so the
        // refetch rebuilds them from the stored preferences, and the key is then removed so the
        // refresh happens once per setting.
        if (preferences.contains("RefreshUsers")) {
            hasLocationFilter = false;
            hasGenderFilter = false;
            fetchUserProfile();
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.remove("RefreshUsers");
                editor.apply();
            }
        }

        // Resume Glide
        if (glideManager != null) {
            glideManager.resumeRequests();
        }

        // Load Banner Ad when returning to the fragment
        if (AdManager.adView != null) {
            // The banner is reloaded with a fresh request on every resume, through the AdView that
            // AdManager holds.
            AdManager.adView.loadAd(new AdRequest.Builder().build());
        } else {
            Log.e("AdManager", "AdView is not initialized");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (glideManager != null) {
            // Paused in onPause and resumed in onResume, so image loads do not run while the
            // fragment is not in the foreground.
            glideManager.pauseRequests();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Dispose RxJava disposables to avoid memory leaks
        disposables.clear();

        if (adapter != null) {
            // The adapter belongs to the old view's RecyclerView. A recreated view gets a new
            // adapter from its own fetchUserProfile.
            adapter.stopListening();
        }

        // Reset data flags
        usersLoaded = false;
        // With both flags reset, the next view created by this instance loads its banner and user
        // list again.
        adLoaded = false;

        // Release binding to avoid memory leaks
        binding = null;

    }
}

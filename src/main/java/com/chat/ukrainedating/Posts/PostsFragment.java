/*
 * Shows a paged feed of Firestore documents from the posts collection, newest first, in a
 * RecyclerView, with a banner ad and a floating button above it. onCreateView binds the layout by
 * hand, and onViewCreated then sets up Glide, Firebase and the list, starts a background job on
 * the io scheduler whose result comes back on the main thread, and calls loadPosts. loadPosts
 * builds a FirestorePagingAdapter whose onBindViewHolder fills each row and starts per-row
 * Firestore reads for the author, the like state and the comments. Rx subscriptions from the
 * fragment and from each validly bound row go into one CompositeDisposable, which onDestroyView
 * clears along with the load flags and the binding. onPause and onResume pause and resume the
 * Glide manager that every row holder also receives, and onActivityResult and deletePost act on
 * the same adapter and collection.
 */
package com.chat.ukrainedating.Posts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.paging.PagingConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chat.ukrainedating.Chats.ChatsClickListener;
import com.chat.ukrainedating.Chats.ChatsFailureListener;
import com.chat.ukrainedating.Favorite.FavoriteSuccessListener;
import com.chat.ukrainedating.Likes.LikesCallable;
import com.chat.ukrainedating.Likes.LoadStateListener;
import com.chat.ukrainedating.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.Date;

import de.hdodenhof.circleimageview.CircleImageView;

import ads.AdManager;
import clicks.ClickCallback;
import consumers.HolderConsumer;
import databinding.PostsFragmentBinding;
import databinding.PostsItemMainBinding;
import errors.ErrorConsumer;
import handlers.FailureHandler;
import listeners.LambdaCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Holds per-view state that onCreateView and onViewCreated set up and onDestroyView tears down, so
 * a fragment kept on the back stack rebuilds its list and ad each time its view is recreated.
 */
public class PostsFragment extends Fragment implements LifecycleObserver {

    /**
     * Valid only from onCreateView until onDestroyView, which sets it to null; any code that
     * touches it outside that window throws.
     */
    public PostsFragmentBinding binding;
    public CollectionReference postsCollection;
    public FirebaseFirestore firestore;
    /**
     * Created by loadPosts; until then it is null, which onActivityResult, onDestroyView and
     * deletePost each check for.
     */
    public FirestorePagingAdapter<PostsClass, PostsHolder> adapter;
    /**
     * Stays null when no user is signed in; onViewCreated then skips the background job but still
     * loads the feed.
     */
    public String userId;
    public static final int DEFAULT_VALUE = 0;
    public RequestManager glideManager;
    /**
     * Kept for the fragment's whole life and emptied with clear() in onDestroyView, so it can take
     * new subscriptions when the next view is created.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Together with adInitialized, guards onViewCreated against loading twice for one view; both
     * are reset in onDestroyView so the next view loads again.
     */
    public boolean dataLoaded = false;
    public boolean adInitialized = false;

    /**
     * Handles only request code 1 with RESULT_OK and a non-null Intent; any other result is passed
     * to super and otherwise ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check if the requestCode is 1 and the result is RESULT_OK
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra counts as false, so the list is refreshed only when the caller
            // explicitly reports a new post.
            boolean isPostAdded = data.getBooleanExtra("post_added", false);

            // If a post was added, update the adapter
            if (isPostAdded) {
                if (adapter != null) {
                    // refresh() reruns the paged query from its first page; since the query sorts
                    // by post_date descending, a newly added post is expected at the top.
                    adapter.refresh();
                    // Registered after the refresh so that the listener hears the page updates the
                    // refresh produces.
                    PostsLoadListener listener = new PostsLoadListener(this);
                    adapter.addOnPagesUpdatedListener(listener);
                }
            }
        }
    }

    /**
     * Looks up each required child view in turn and builds the binding only when every one is
     * found; the root must be a RelativeLayout, or the cast throws ClassCastException.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.posts_fragment, container, false);
        // i always holds the ID being looked up, so on failure the exception names the exact
        // missing view; linearLayoutChatsShimmer and linearLayoutPostsButton must be present but
        // are not passed to the binding.
        int i = R.id.adContainerPosts;
        FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.adContainerPosts);
        if (adContainer != null) {
            i = R.id.fabPostsButton;
            FloatingActionButton fabPostsButton = ViewBindings.findChildViewById(view, R.id.fabPostsButton);
            if (fabPostsButton != null) {
                i = R.id.linearLayoutChatsShimmer;
                LinearLayout linearLayoutChatsShimmer = ViewBindings.findChildViewById(view, R.id.linearLayoutChatsShimmer);
                if (linearLayoutChatsShimmer != null) {
                    i = R.id.linearLayoutPostsButton;
                    LinearLayout linearLayoutPostsButton = ViewBindings.findChildViewById(view, R.id.linearLayoutPostsButton);
                    if (linearLayoutPostsButton != null) {
                        i = R.id.linearLayoutPostsEmpty;
                        LinearLayout linearLayoutPostsEmpty = ViewBindings.findChildViewById(view, R.id.linearLayoutPostsEmpty);
                        if (linearLayoutPostsEmpty != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            SwipeRefreshLayout postsSwipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.postsSwipeRefreshLayout);
                            if (postsSwipeRefreshLayout != null) {
                                RecyclerView recyclerViewPostsView = ViewBindings.findChildViewById(view, R.id.recyclerViewPostsView);
                                if (recyclerViewPostsView != null) {
                                    ShimmerFrameLayout shimmerLayoutPostsContent = ViewBindings.findChildViewById(view, R.id.shimmerLayoutPostsContent);
                                    if (shimmerLayoutPostsContent != null) {
                                        // Only this path returns; every failed lookup falls
                                        // through to the throw below with i naming the missing
                                        // view.
                                        binding = new PostsFragmentBinding(relativeLayout, adContainer, fabPostsButton, linearLayoutPostsEmpty, postsSwipeRefreshLayout, recyclerViewPostsView, shimmerLayoutPostsContent);
                                        return relativeLayout;
                                    }
                                    i = R.id.shimmerLayoutPostsContent;
                                } else {
                                    i = R.id.recyclerViewPostsView;
                                }
                            } else {
                                i = R.id.postsSwipeRefreshLayout;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Pairs with onPause: Glide requests paused there resume here, and each resume asks the shared
     * static AdView for a fresh ad.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Notify the Glide request manager on resume
        if (glideManager != null) {
            glideManager.resumeRequests();
        }
        // AdManager.adView is static and is set outside this fragment; when it is still null here,
        // only an error is logged and no ad is requested.
        if (AdManager.adView != null) {
            AdManager.adView.loadAd(new AdRequest.Builder().build()); // Load the ad
        } else {
            Log.e("AdManager", "AdView is not initialized");
        }
    }

    /**
     * Relies on onCreateView having set binding; the steps here run in order so that Firestore,
     * userId and postsCollection exist before loadPosts builds its query.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, so the post menu item would not
        // appear.
        setHasOptionsMenu(true);

        // Initialize Glide Request Manager
        glideManager = Glide.with(this);

        // Firebase Initialization
        firestore = FirebaseFirestore.getInstance();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // With no signed-in user, userId keeps its previous value, which is null on a fresh
        // fragment.
        if (firebaseUser != null) {
            userId = firebaseUser.getUid();
        }
        postsCollection = firestore.collection("posts");

        // RecyclerView Setup
        binding.recyclerViewPostsView.setHasFixedSize(true);
        // setHasFixedSize tells RecyclerView that changes to its items do not change its own size,
        // letting it skip a relayout on each change.
        binding.recyclerViewPostsView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Initially show shimmer while the adapter loads
        binding.postsSwipeRefreshLayout.setVisibility(View.GONE);
        binding.linearLayoutPostsEmpty.setVisibility(View.GONE);
        binding.shimmerLayoutPostsContent.setVisibility(View.VISIBLE);
        binding.fabPostsButton.show();
        binding.shimmerLayoutPostsContent.startShimmer();

        // Refresh handling
        binding.postsSwipeRefreshLayout.setOnRefreshListener(new LambdaCallback(this, 2));

        // Both listeners receive the fragment itself, so they can reach its binding and adapter.
        binding.fabPostsButton.setOnClickListener(new ClickCallback(this, 4));

        // Set up the banner ad once per view
        if (!adInitialized) {
            // adInitialized keeps the banner from being loaded twice into adContainerPosts for the
            // same view.
            AdManager.loadBanner(requireActivity(), binding, R.id.adContainerPosts);
            adInitialized = true;
        }

        // Load data once per view
        if (!dataLoaded) {
            // The background job runs only for a signed-in user with a non-empty uid; the feed
            // below loads in either case.
            if (firestore != null && userId != null && !userId.isEmpty()) {
                // Asynchronous operation using Single
                Single single = new SingleObserveOn<>(
                        new SingleFromCallable<>(new LikesCallable(this, 3)).subscribeOn(Schedulers.io()),
                        AndroidSchedulers.mainThread());
                // LikesCallable runs on an io thread, and SingleObserveOn delivers its result to
                // PostsConsumer, or its error to ErrorConsumer, on the main thread, where views
                // may be touched.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new PostsConsumer(this, 0), new ErrorConsumer(5));
                single.subscribe(observer);
                // Adding the observer lets onDestroyView cancel the job, so a late result is not
                // delivered after the binding is gone.
                disposables.add(observer);
            } else {
                Log.e("PostsFragment", "FirebaseFirestore or currentUser is null or empty");
            }
            // Called unconditionally within the dataLoaded guard, so the list is set up even when
            // the background job was skipped.
            loadPosts();
            dataLoaded = true;
        }

        // Add observer to the lifecycle
        getViewLifecycleOwner().getLifecycle().addObserver(this);
    }

    /**
     * Builds the paging adapter and attaches it to the RecyclerView; it needs binding and
     * postsCollection, so it must run after onViewCreated has set both.
     */
    public final void loadPosts() {
        // Query for posts, order by postDate and limit the result
        Query query = postsCollection
                .orderBy("post_date", Query.Direction.DESCENDING)
                .limit(10); // Limit to 10 posts per page

        // Configure Firestore Paging
        PagingConfig config = new PagingConfig(5, 5);

        // Build FirestorePagingOptions with lifecycle owner
        FirestorePagingOptions.Builder<PostsClass> optionsBuilder = new FirestorePagingOptions.Builder<>();
        // The adapter is tied to the fragment's lifecycle, not to the view's, so it can outlive
        // one view; onDestroyView therefore calls stopListening itself.
        optionsBuilder.setLifecycleOwner(this);
        // PagingConfig(5, 5) sets a page size of 5 and a prefetch distance of 5: with 10 rows
        // loaded, the next page is requested once the user scrolls within 5 rows of the end, that
        // is, past row 5.
        optionsBuilder.setQuery(query, config, PostsClass.class);
        FirestorePagingOptions<PostsClass> options = optionsBuilder.build();

        // Initialize the FirestorePagingAdapter
        adapter = new FirestorePagingAdapter<>(options) {
            // A row counts as valid only when the post has a non-empty post UID; each branch sets
            // visibility and height explicitly because holders are reused and may still carry the
            // state of an earlier bind.
            @Override
            public final void onBindViewHolder(@NonNull PostsHolder holder, int position, @NonNull PostsClass posts) {
                // Get the post details
                if (posts != null && !posts.getPostUid().isEmpty()) {
                    // Post exists, show the post card and set its height to WRAP_CONTENT
                    holder.binding.postItemLayout.setVisibility(View.VISIBLE);
                    // Restores WRAP_CONTENT in case this holder was collapsed to height 0 by an
                    // earlier invalid bind.
                    ViewGroup.LayoutParams layoutParams = holder.binding.postItemLayout.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.binding.postItemLayout.setLayoutParams(layoutParams);

                    // Set Texts (Show TextView if text is available)
                    if (posts.getPostTexts() != null && !posts.getPostTexts().isEmpty()) {
                        holder.binding.textViewPostsItemPostsTexts.setText(posts.getPostTexts());
                        holder.binding.textViewPostsItemPostsTexts.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.textViewPostsItemPostsTexts.setVisibility(View.GONE);
                    }

                    // Set Image (hide ImageView if no image is available)
                    if (posts.getPostImage() != null && !"image".equals(posts.getPostImage())) {
                        // The literal "image" is treated like a null path, meaning the post has no
                        // picture, and the else branch hides the view.
                        String pathImage = posts.getPostImage();

                        // The same drawable serves as placeholder while loading and as fallback on
                        // failure, so a broken URL shows the placeholder rather than an empty box.
                        RequestBuilder<Drawable> glideRequest = holder.glide
                                .load(pathImage)
                                .placeholder(R.drawable.premium_shadow)
                                .error(R.drawable.premium_shadow)
                                .transition(DrawableTransitionOptions.withCrossFade());

                        // The request is tied to holder.glide, and onViewRecycled clears it when the row
                        // is recycled, so a slow load cannot land in a reused row.
                        glideRequest.listener(new PostImageListener(holder)).into(holder.binding.imageViewPostsItemPostsImage);
                    } else {
                        // Hiding the view keeps the previous row's picture from showing in a
                        // reused holder.
                        holder.binding.imageViewPostsItemPostsImage.setVisibility(View.GONE);
                    }

                    // Format Post Date using RelativeTimeTextView
                    if (posts.getPostDate() != null) {
                        // The Firestore Timestamp is turned into epoch milliseconds for
                        // RelativeTimeTextView; with no date, the view keeps whatever reference
                        // time it had.
                        Date postDate = posts.getPostDate().toDate();
                        holder.binding.relativeTimePostsItemPostsDate.setReferenceTime(postDate.getTime()); // Updates automatically
                    }

                    // Set User Details
                    if (posts.getPostUname() != null && posts.getPostUthumb() != null) {
                        // Name and thumbnail stored on the post are used only when both are
                        // present; if either is missing, the author's users document is read
                        // instead.
                        holder.setUserName(posts.getPostUname());
                        holder.setUserThumbnail(posts.getPostUthumb());
                    } else if (posts.getPostUser() != null && !posts.getPostUser().isEmpty()) {
                        // Fetch user details if postUname or postUthumb is null
                        holder.firestore.collection("users").document(posts.getPostUser())
                                .get()
                                .addOnSuccessListener(new PostUserLoadedListener(0, posts, holder))
                                .addOnFailureListener(new PostsFailureListener(holder, 0));
                    } else {
                        // With no author fields and no author id, both fields are set to null so a
                        // reused holder does not keep another post's author.
                        Log.e("PostsHolder", "Post user is null or empty");
                        holder.setUserName(null);
                        holder.setUserThumbnail(null);
                    }

                    // Set Likes Text Click Listener
                    holder.binding.textViewPostsItemPostsLikesText.setOnClickListener(new PostsClickListener(0, posts, holder));

                    // Set Like Click Listener
                    holder.binding.imageViewPostsItemPostsLikesImage.setOnClickListener(new PostsActionClickListener(1, posts, holder));

                    // Update like status
                    if (posts.getPostUid().isEmpty()) {
                        Log.e("PostsHolder", "Cannot update like status: post_uid is null or empty");
                    } else {
                        // Reads posts/{postUid}/likes/{currentUserId}; HolderQueryListener
                        // receives the snapshot, so the like state comes from whether this user's
                        // document exists. Nothing is read when the holder has no current user.
                        String currentUserId = holder.currentUserId;
                        if (currentUserId != null) {
                            holder.firestore.collection("posts").document(posts.getPostUid())
                                    .collection("likes").document(currentUserId)
                                    .get()
                                    .addOnSuccessListener(new HolderQueryListener(holder, 1))
                                    .addOnFailureListener(new ChatsFailureListener(7));
                        } else {
                            Log.e("PostsHolder", "Cannot update like status: currentUser is null");
                        }
                    }

                    // Set Comment Click Listener
                    holder.binding.textViewPostsItemPostsComment.setOnClickListener(new PostsActionClickListener(0, posts, holder));

                    // Set Share Click Listener
                    holder.binding.linearLayoutPostsShare.setOnClickListener(new PostsClickListener(1, posts, holder));

                    // Set Options Click Listener
                    holder.binding.textViewPostsItemOptions.setOnClickListener(new ChatsClickListener(1, holder, posts));

                    holder.bindPost(posts);

                    // Fetch the post's comments
                    holder.firestore.collection("posts").document(posts.getPostUid())
                            .collection("comments")
                            .get()
                            .addOnSuccessListener(new HolderQueryListener(holder, 0))
                            .addOnFailureListener(new ChatsFailureListener(6));

                    // Remove any previously registered listener to avoid duplication
                    if (holder.subscription != null && !holder.subscription.isDisposed()) {
                        // CompositeDisposable.remove also disposes what it removes, so the
                        // previous post's event subscription stops before this post's is added.
                        disposables.remove(holder.subscription);
                    }

                    // Subscribe the holder to the shared event stream
                    if (PostsEventBus.instance == null) {
                        // The shared bus is created lazily on first bind and then reused by every
                        // row and later view.
                        PostsEventBus.instance = new PostsEventBus();
                    }
                    // A PublishSubject delivers only events emitted after subscription, so a row
                    // misses events sent before it was bound.
                    PublishSubject<String> events = PostsEventBus.instance.events;
                    // The predicate is built from this post, so each row's stream holds only the
                    // events that pass that post's filter before they reach the holder.
                    Observable<String> postStream = new ObservableFilter<>(events, new LambdaCallback(posts, 3));
                    // Arguments are onNext, onError, onComplete and onSubscribe; completion and
                    // subscription need no handling here.
                    LambdaObserver<String> observer = new LambdaObserver<>(new HolderConsumer(holder, 6), new ErrorConsumer(3),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    postStream.subscribe(observer);
                    // Stored so the next bind of this holder can dispose it before subscribing
                    // again, and held in disposables so that onDestroyView disposes it.
                    holder.subscription = observer;
                    disposables.add(observer);

                    // One listener instance serves the thumbnail, the user name and the date, so a
                    // tap on any of them has the same effect.
                    View.OnClickListener openProfileListener = new ProfileClickListener(1, holder, posts);
                    holder.binding.imageViewPostsItemPostsThumb.setOnClickListener(openProfileListener);
                    holder.binding.textViewPostsItemPostsUser.setOnClickListener(openProfileListener);
                    holder.binding.relativeTimePostsItemPostsDate.setOnClickListener(openProfileListener);
                } else {
                    // No post data, hide the post card and set LayoutParams to no height
                    Log.e("PostsHolder", "Invalid post data");
                    // An invalid post collapses the row to height 0 and GONE rather than being
                    // removed, so the paged list's positions stay aligned with the source.
                    holder.binding.postItemLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = holder.binding.postItemLayout.getLayoutParams();
                    layoutParams.height = 0; // Set to zero to take up no space
                    holder.binding.postItemLayout.setLayoutParams(layoutParams);
                }
            }

            // Same lookup pattern as onCreateView: every required child is found in order, i
            // tracks the current ID for the error message, and the root must be a LinearLayout.
            @NonNull
            @Override
            public final PostsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.posts_item_main, parent, false);
                // imageViewPostsItemPostsComment, imageViewPostsItemPostsShare and
                // textViewPostsItemPostsShare must exist but are not passed to the binding.
                int i = R.id.imageViewPostsItemPostsComment;
                ImageView imageViewPostsItemPostsComment = ViewBindings.findChildViewById(view, R.id.imageViewPostsItemPostsComment);
                if (imageViewPostsItemPostsComment != null) {
                    i = R.id.imageViewPostsItemPostsImage;
                    ImageView imageViewPostsItemPostsImage = ViewBindings.findChildViewById(view, R.id.imageViewPostsItemPostsImage);
                    if (imageViewPostsItemPostsImage != null) {
                        i = R.id.imageViewPostsItemPostsLikesImage;
                        ImageView imageViewPostsItemPostsLikesImage = ViewBindings.findChildViewById(view, R.id.imageViewPostsItemPostsLikesImage);
                        if (imageViewPostsItemPostsLikesImage != null) {
                            i = R.id.imageViewPostsItemPostsShare;
                            ImageView imageViewPostsItemPostsShare = ViewBindings.findChildViewById(view, R.id.imageViewPostsItemPostsShare);
                            if (imageViewPostsItemPostsShare != null) {
                                i = R.id.imageViewPostsItemPostsThumb;
                                CircleImageView imageViewPostsItemPostsThumb = ViewBindings.findChildViewById(view, R.id.imageViewPostsItemPostsThumb);
                                if (imageViewPostsItemPostsThumb != null) {
                                    // Cast fails with ClassCastException if the root of
                                    // posts_item_main is not a LinearLayout.
                                    LinearLayout linearLayout = (LinearLayout) view;
                                    i = R.id.linearLayoutPostsShare;
                                    LinearLayout linearLayoutPostsShare = ViewBindings.findChildViewById(view, R.id.linearLayoutPostsShare);
                                    if (linearLayoutPostsShare != null) {
                                        i = R.id.relativeTimePostsItemPostsDate;
                                        RelativeTimeTextView relativeTimePostsItemPostsDate = ViewBindings.findChildViewById(view, R.id.relativeTimePostsItemPostsDate);
                                        if (relativeTimePostsItemPostsDate != null) {
                                            i = R.id.textViewPostsItemOptions;
                                            TextView textViewPostsItemOptions = ViewBindings.findChildViewById(view, R.id.textViewPostsItemOptions);
                                            if (textViewPostsItemOptions != null) {
                                                i = R.id.textViewPostsItemPostsComment;
                                                TextView textViewPostsItemPostsComment = ViewBindings.findChildViewById(view, R.id.textViewPostsItemPostsComment);
                                                if (textViewPostsItemPostsComment != null) {
                                                    i = R.id.textViewPostsItemPostsCountComments;
                                                    TextView textViewPostsItemPostsCountComments = ViewBindings.findChildViewById(view, R.id.textViewPostsItemPostsCountComments);
                                                    if (textViewPostsItemPostsCountComments != null) {
                                                        i = R.id.textViewPostsItemPostsCountLikes;
                                                        TextView textViewPostsItemPostsCountLikes = ViewBindings.findChildViewById(view, R.id.textViewPostsItemPostsCountLikes);
                                                        if (textViewPostsItemPostsCountLikes != null) {
                                                            i = R.id.textViewPostsItemPostsLikesText;
                                                            TextView textViewPostsItemPostsLikesText = ViewBindings.findChildViewById(view, R.id.textViewPostsItemPostsLikesText);
                                                            if (textViewPostsItemPostsLikesText != null) {
                                                                i = R.id.textViewPostsItemPostsShare;
                                                                TextView textViewPostsItemPostsShare = ViewBindings.findChildViewById(view, R.id.textViewPostsItemPostsShare);
                                                                if (textViewPostsItemPostsShare != null) {
                                                                    i = R.id.textViewPostsItemPostsTexts;
                                                                    TextView textViewPostsItemPostsTexts = ViewBindings.findChildViewById(view, R.id.textViewPostsItemPostsTexts);
                                                                    if (textViewPostsItemPostsTexts != null) {
                                                                        i = R.id.textViewPostsItemPostsUser;
                                                                        TextView textViewPostsItemPostsUser = ViewBindings.findChildViewById(view, R.id.textViewPostsItemPostsUser);
                                                                        if (textViewPostsItemPostsUser != null) {
                                                                            // The root LinearLayout fills two slots: the
                                                                            // binding's root and the slot that onBindViewHolder
                                                                            // uses as postItemLayout.
                                                                            PostsItemMainBinding binding = new PostsItemMainBinding(linearLayout,
                                                                                    imageViewPostsItemPostsImage, imageViewPostsItemPostsLikesImage,
                                                                                    imageViewPostsItemPostsThumb, linearLayout, linearLayoutPostsShare,
                                                                                    relativeTimePostsItemPostsDate, textViewPostsItemOptions,
                                                                                    textViewPostsItemPostsComment, textViewPostsItemPostsCountComments,
                                                                                    textViewPostsItemPostsCountLikes, textViewPostsItemPostsLikesText,
                                                                                    textViewPostsItemPostsTexts, textViewPostsItemPostsUser);
                                                                            // Every holder shares the fragment's glideManager,
                                                                            // so pauseRequests in onPause and resumeRequests in
                                                                            // onResume also apply to row images.
                                                                            return new PostsHolder(binding, glideManager);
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
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; i then names that view.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            }

            // Clears both the post image and the author thumbnail so that neither an old bitmap
            // nor a pending load stays on a holder that is about to be rebound.
            @Override
            public final void onViewRecycled(@NonNull PostsHolder holder) {
                // Clear Glide requests on the holder's images
                holder.glide.clear(holder.binding.imageViewPostsItemPostsImage);
                holder.glide.clear(holder.binding.imageViewPostsItemPostsThumb);
            }
        };

        // The fragment is passed to the listener so that load-state changes can reach the
        // fragment's views.
        adapter.addLoadStateListener(new LoadStateListener(this, 2));

        // Set last, after the adapter and its listener exist, so the first load is observed.
        binding.recyclerViewPostsView.setAdapter(adapter);
    }

    /**
     * Runs only because onViewCreated called setHasOptionsMenu(true); it inflates menu_feedspost
     * into the given menu.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_feedspost, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Order matters: after the super call, clear() disposes every subscription without closing the
     * composite, which dispose() would do, making later adds be disposed at once; the adapter then
     * stops listening and the binding is dropped last.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Dispose RxJava disposables
        disposables.clear();

        if (adapter != null) {
            adapter.stopListening();
        }
        // Resetting both flags lets the next onViewCreated on this instance load data and the
        // banner again.
        dataLoaded = false; // Reset dataLoaded flag
        adInitialized = false;
        // Views belong to the destroyed view hierarchy; dropping the binding lets them be
        // collected while the fragment stays on the back stack.
        binding = null; // Avoid memory leaks
    }

    /**
     * Handles only menuFeedsPostButton; any other item goes to super, which returns false unless
     * something else consumes it.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menuFeedsPostButton) {
            // Launched with startActivity, so this path delivers no result to onActivityResult.
            startActivity(new Intent(requireContext(), SubmitActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses Glide on the shared manager, so image loads in the list stop until onResume resumes
     * them.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Notify the Glide request manager on pause
        if (glideManager != null) {
            glideManager.pauseRequests();
        }
    }

    /**
     * Does nothing until onViewCreated and loadPosts have set firestore and adapter; the outcome
     * is handled by the listeners, which receive the fragment.
     */
    public final void deletePost(String postId) {
        if (firestore != null && adapter != null) {
            // postId is used as a document id under posts, so it must be a valid non-empty path
            // segment, or Firestore throws.
            DocumentReference postRef = firestore.collection("posts").document(postId);
            postRef.delete()
                    .addOnSuccessListener(new FavoriteSuccessListener(this, 2))
                    .addOnFailureListener(new FailureHandler(this, 2));
        }
    }
}

/*
 * Holds the views of the posts screen's layout as typed fields, so the fragment and its callbacks
 * reach them without lookups; the constructor only stores the references it is given and getRoot
 * hands back the top view for the fragment to show.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

/** View binding for posts_fragment.xml: the root and the views that the code looks up. */
public final class PostsFragmentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout adContainerPosts;
    public final FloatingActionButton fabPostsButton;
    public final LinearLayout linearLayoutPostsEmpty;
    /**
     * Pulling to refresh on this view reloads the feed through LambdaCallback case 2, which also
     * turns its spinner off.
     */
    public final SwipeRefreshLayout postsSwipeRefreshLayout;
    /**
     * The feed list; tests find rows in it by adapter position, so a row has to be laid out to be
     * found.
     */
    public final RecyclerView recyclerViewPostsView;
    public final ShimmerFrameLayout shimmerLayoutPostsContent;

    public PostsFragmentBinding(RelativeLayout rootView, FrameLayout adContainerPosts, FloatingActionButton 
            fabPostsButton, LinearLayout linearLayoutPostsEmpty, SwipeRefreshLayout postsSwipeRefreshLayout, RecyclerView 
            recyclerViewPostsView, ShimmerFrameLayout shimmerLayoutPostsContent) {
        this.rootView = rootView;
        this.adContainerPosts = adContainerPosts;
        this.fabPostsButton = fabPostsButton;
        this.linearLayoutPostsEmpty = linearLayoutPostsEmpty;
        this.postsSwipeRefreshLayout = postsSwipeRefreshLayout;
        this.recyclerViewPostsView = recyclerViewPostsView;
        this.shimmerLayoutPostsContent = shimmerLayoutPostsContent;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

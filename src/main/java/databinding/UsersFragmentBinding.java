/*
 * Holds the views of the users screen's layout as typed fields; the constructor only stores the
 * references it is given, and getRoot returns the RelativeLayout at the top for the fragment to
 * show.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/** View binding for users_fragment.xml: the root and the views that the code looks up. */
public final class UsersFragmentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout adContainerUsers;
    public final LinearLayout linearLayoutUsersEmpty;
    public final RecyclerView recyclerViewUsersView;
    public final ShimmerFrameLayout shimmerLayoutUsersContent;
    public final SwipeRefreshLayout userSwipeRefreshLayout;

    /**
     * The arguments are stored without checks, so a null here surfaces only when that field is
     * used.
     */
    public UsersFragmentBinding(RelativeLayout rootView, FrameLayout adContainerUsers, LinearLayout 
            linearLayoutUsersEmpty, RecyclerView recyclerViewUsersView, ShimmerFrameLayout shimmerLayoutUsersContent, 
            SwipeRefreshLayout userSwipeRefreshLayout) {
        this.rootView = rootView;
        this.adContainerUsers = adContainerUsers;
        this.linearLayoutUsersEmpty = linearLayoutUsersEmpty;
        this.recyclerViewUsersView = recyclerViewUsersView;
        this.shimmerLayoutUsersContent = shimmerLayoutUsersContent;
        this.userSwipeRefreshLayout = userSwipeRefreshLayout;
    }

    /**
     * Returns the same root on every call; no view is created here.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

/*
 * One object serves two roles, chosen by which: as a refresh listener it reloads the posts
 * fragment held in target, and as an RxJava filter it compares event ids with the post held in
 * target.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.ukrainedating.Posts.PostsClass;
import com.chat.ukrainedating.Posts.PostsFragment;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Case 2: the feed's pull to refresh. Case 3: keeps the post events that name this row's post.
 */
public final class LambdaCallback implements SwipeRefreshLayout.OnRefreshListener, Predicate<String> {
    public final Object target;
    public final int which;

    public LambdaCallback(Object target, int which) {
        this.target = target;
        this.which = which;
    }

    @Override
    public void onRefresh() {
        if (which == 2) {
            // target must be a PostsFragment for case 2 and a PostsClass for case 3; the wrong
            // type throws ClassCastException.
            PostsFragment fragment = (PostsFragment) target;
            fragment.loadPosts();
            // The spinner is turned off as soon as loadPosts returns.
            fragment.binding.postsSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean test(String postId) {
        return which == 3 && postId.equals(((PostsClass) target).getPostUid());
    }
}

/*
 * Reacts to a failed post delete task: for case 2 it logs the exception under the posts screen's
 * tag and shows a short toast.
 */
package handlers;

import android.util.Log;
import android.widget.Toast;

import com.chat.ukrainedating.Posts.PostsFragment;
import com.chat.ukrainedating.R;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Case 2: deleting a post failed; the user is told.
 */
public final class FailureHandler implements OnFailureListener {
    public final PostsFragment fragment;
    public final int which;

    public FailureHandler(PostsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onFailure(Exception e) {
        if (which == 2) {
            Log.e("PostsFragment", "Failed to delete the post", e);
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the failure arrives.
            Toast.makeText(fragment.requireContext(), R.string.posts_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Click listener that, for its one handled case, starts the post-writing screen from the feed's
 * fragment, so that fragment receives the outcome as an activity result.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import com.chat.ukrainedating.Posts.PostsFragment;
import com.chat.ukrainedating.Posts.SubmitActivity;

/**
 * Case 4: the feed's button opens SubmitActivity for request 1.
 */
public final class ClickCallback implements View.OnClickListener {
    public final PostsFragment fragment;
    public final int which;

    public ClickCallback(PostsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // Other which values leave the click with no effect.
        if (which == 4) {
            // requireContext needs the fragment to be attached when the click arrives.
            fragment.startActivityForResult(new Intent(fragment.requireContext(), SubmitActivity.class), 1);
        }
    }
}

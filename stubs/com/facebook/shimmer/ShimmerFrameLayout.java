// Stand-in for Facebook's ShimmerFrameLayout: no shimmer.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both calls do nothing here; in Facebook's library they start and stop the shimmer drawn over
     * the children.
     */
    public void startShimmer() {
    }

    public void stopShimmer() {
    }
}

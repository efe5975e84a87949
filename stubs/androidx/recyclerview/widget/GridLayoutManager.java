// Stand-in for AndroidX's GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * This lays out nothing itself, unlike AndroidX; the RecyclerView stub reads spanCount to group
 * rows.
 */
public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}

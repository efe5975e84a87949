// Stand-in for AndroidX's LinearLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The context is ignored and no layout logic exists, unlike AndroidX's class.
     */
    public LinearLayoutManager(Context context) {
    }
}

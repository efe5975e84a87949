// Stand-in for AndroidX's RecyclerView: a ScrollView of bound rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Unlike AndroidX's RecyclerView, which binds only the rows in sight and reuses their views, this
 * creates and binds a holder for every position at once and never reuses one.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final SparseArray<ViewHolder> holders = new SparseArray<>();
    protected LayoutManager layoutManager;
    protected Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        adapter.attached = this;
        refill(adapter);
    }

    public void scrollToPosition(int position) {
        ViewHolder holder = holders.get(position);
        if (holder != null) {
            View item = holder.itemView;
            scrollTo(0, item.getParent() == rows ? item.getTop() : ((View) item.getParent()).getTop());
        }
    }

    /**
     * AndroidX gives null for a position without a laid-out view; here any bound position gives
     * its holder, on screen or not.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return holders.get(position);
    }

    protected boolean shows(int position) {
        return true;
    }

    /**
     * Every refill recycles all old holders through the adapter that bound them and then rebuilds
     * all rows, where AndroidX rebinds only as views are laid out.
     */
    private void refill(Adapter next) {
        for (int i = 0; i < holders.size(); i++) {
            adapter.onViewRecycled(holders.valueAt(i));
        }
        holders.clear();
        rows.removeAllViews();
        adapter = next;
        int spanCount = layoutManager instanceof GridLayoutManager grid ? grid.spanCount : 1;
        LinearLayout row = rows;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (!shows(position)) {
                continue;
            }
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            if (spanCount == 1) {
                rows.addView(holder.itemView);
            } else {
                // A new row starts every spanCount holders: with spanCount 2, positions 0 and 1
                // share a row and 2 starts the next, each item taking an equal width.
                if (holders.size() % spanCount == 0) {
                    row = new LinearLayout(getContext());
                    rows.addView(row);
                }
                row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            holders.put(position, holder);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView attached;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void onViewRecycled(VH holder) {
        }

        /**
         * Rebuilds at once, and only when this adapter is the one the view shows; AndroidX just
         * tells its observers, and the view lays out again later.
         */
        public final void notifyDataSetChanged() {
            if (attached != null && attached.adapter == this) {
                attached.refill(this);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}

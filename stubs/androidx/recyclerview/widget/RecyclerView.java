// Stand-in for AndroidX's RecyclerView: a ScrollView that binds every shown position into plain rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final Map<Integer, ViewHolder> holders = new LinkedHashMap<>();
    private LayoutManager layoutManager;
    private Adapter<?> adapter;
    private Adapter<?> boundAdapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null && this.adapter.attached == this) {
            this.adapter.attached = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached = this;
        }
        refill();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    /** Scrolls so that the row holding this position is at the top. */
    public void scrollToPosition(int position) {
        ViewHolder holder = holders.get(position);
        if (holder != null) {
            View row = holder.itemView.getParent() == rows ? holder.itemView : (View) holder.itemView.getParent();
            scrollTo(0, row.getTop());
        }
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return holders.get(position);
    }

    /** Positions that get a bound row; all of them by default. */
    protected List<Integer> positionsToShow(int itemCount) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            positions.add(i);
        }
        return positions;
    }

    /** Recycles the bound holders, then creates and binds one holder per shown position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void refill() {
        Adapter old = boundAdapter;
        for (ViewHolder holder : holders.values()) {
            old.p(holder);
            if (holder.itemView.getParent() instanceof ViewGroup parent) {
                parent.removeView(holder.itemView);
            }
        }
        holders.clear();
        rows.removeAllViews();
        boundAdapter = adapter;
        if (adapter == null) {
            return;
        }
        Adapter current = adapter;
        int spanCount = layoutManager instanceof GridLayoutManager grid ? grid.spanCount : 1;
        LinearLayout row = null;
        int shown = 0;
        for (int position : positionsToShow(current.getItemCount())) {
            ViewHolder holder = current.onCreateViewHolder(this, current.getItemViewType(position));
            current.onBindViewHolder(holder, position);
            holders.put(position, holder);
            if (spanCount == 1) {
                rows.addView(holder.itemView);
            } else {
                if (shown % spanCount == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                row.addView(holder.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            shown++;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView attached;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Called when a holder is recycled. */
        public void p(VH holder) {
        }

        public final void notifyDataSetChanged() {
            if (attached != null) {
                attached.refill();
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

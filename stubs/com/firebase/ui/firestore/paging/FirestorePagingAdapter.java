// Stand-in for FirebaseUI's FirestorePagingAdapter.
package com.firebase.ui.firestore.paging;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestorePagingOptions<T> options;
    private final List<T> items = new ArrayList<>();
    private final List<Runnable> pagesListeners = new ArrayList<>();
    private Consumer<LoadingState> stateListeners = state -> { };
    private LoadingState state;
    private boolean stopped;

    /**
     * Unlike FirebaseUI, which fetches page by page as the list scrolls, this runs the whole query
     * in one get as soon as it is built, so every matching document becomes an item.
     */
    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        this.options = options;
        load();
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public void addLoadStateListener(Consumer<LoadingState> listener) {
        stateListeners = stateListeners.andThen(listener);
        listener.accept(state);
    }

    /**
     * Page listeners run as soon as the reload is requested rather than when its result arrives,
     * and nothing reloads after stopListening.
     */
    public void refresh() {
        if (!stopped) {
            load();
            pagesListeners.forEach(Runnable::run);
        }
    }

    /**
     * A new listener runs at once on registration; FirebaseUI calls it only on a later page
     * update.
     */
    public void addOnPagesUpdatedListener(Runnable listener) {
        pagesListeners.add(listener);
        listener.run();
    }

    public void stopListening() {
        // Only later refresh calls are blocked; a load already requested still fills the items and
        // updates the view.
        stopped = true;
    }

    private void load() {
        setState(LoadingState.LOADING_INITIAL);
        options.query.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                items.clear();
                task.getResult().getDocuments().forEach(document -> items.add(document.toObject(options.modelClass)));
                notifyDataSetChanged();
            }
            setState(task.isSuccessful() ? LoadingState.LOADED : LoadingState.ERROR);
        });
    }

    private void setState(LoadingState state) {
        this.state = state;
        stateListeners.accept(state);
    }
}

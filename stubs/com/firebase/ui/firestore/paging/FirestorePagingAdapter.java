// Stand-in for FirebaseUI's FirestorePagingAdapter: loads the whole query result at once and binds it as models.
package com.firebase.ui.firestore.paging;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestorePagingOptions<T> options;
    private final List<T> items = new ArrayList<>();
    private final List<Consumer<LoadingState>> stateListeners = new ArrayList<>();
    private final List<Runnable> pagesListeners = new ArrayList<>();
    private LoadingState state = LoadingState.LOADING_INITIAL;
    private boolean loading;
    private boolean stopped;

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        this.options = options;
        load();
    }

    /** Binds one model to its holder. */
    protected abstract void v(int position, VH holder, T model);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        v(position, holder, getItem(position));
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Adds a load-state listener and tells it the current state. */
    public void t(Consumer<LoadingState> listener) {
        stateListeners.add(listener);
        listener.accept(state);
    }

    /** Reloads the query, then runs the pages-updated listeners. */
    public void u() {
        if (stopped) {
            return;
        }
        load();
        for (Runnable listener : new ArrayList<>(pagesListeners)) {
            listener.run();
        }
    }

    /** Adds a pages-updated listener; runs it now too when no load is running. */
    public void q(Runnable listener) {
        pagesListeners.add(listener);
        if (!loading) {
            listener.run();
        }
    }

    public void stopListening() {
        stopped = true;
    }

    private void load() {
        loading = true;
        setState(LoadingState.LOADING_INITIAL);
        options.query.get().addOnCompleteListener(task -> {
            loading = false;
            if (task.isSuccessful()) {
                items.clear();
                for (DocumentSnapshot document : task.getResult().getDocuments()) {
                    items.add(document.toObject(options.modelClass));
                }
                notifyDataSetChanged();
                setState(LoadingState.LOADED);
            } else {
                setState(LoadingState.ERROR);
            }
        });
    }

    private void setState(LoadingState state) {
        this.state = state;
        for (Consumer<LoadingState> listener : new ArrayList<>(stateListeners)) {
            listener.accept(state);
        }
    }
}

// Stand-in for FirebaseUI's FirestorePagingOptions: the query, page config, model class and lifecycle owner.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingConfig;

import com.google.firebase.firestore.Query;

public class FirestorePagingOptions<T> {
    final Query query;
    final PagingConfig config;
    final Class<T> modelClass;
    final LifecycleOwner owner;

    FirestorePagingOptions(Builder<T> builder) {
        query = builder.query;
        config = builder.config;
        modelClass = builder.modelClass;
        owner = builder.owner;
    }

    public static class Builder<T> {
        private Query query;
        private PagingConfig config;
        private Class<T> modelClass;
        private LifecycleOwner owner;

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public Builder<T> setQuery(Query query, PagingConfig config, Class<T> modelClass) {
            this.query = query;
            this.config = config;
            this.modelClass = modelClass;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            return new FirestorePagingOptions<>(this);
        }
    }
}

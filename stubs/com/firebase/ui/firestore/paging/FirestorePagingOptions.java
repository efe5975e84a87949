// Stand-in for FirebaseUI's FirestorePagingOptions.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingConfig;
import com.google.firebase.firestore.Query;

public class FirestorePagingOptions<T> {
    Query query;
    Class<T> modelClass;

    public static class Builder<T> extends FirestorePagingOptions<T> {
        /**
         * The owner is ignored, so no lifecycle starts or stops the adapter as it would in
         * FirebaseUI.
         */
        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            return this;
        }

        /**
         * The paging config is dropped; FirebaseUI uses it to size each page.
         */
        public Builder<T> setQuery(Query query, PagingConfig config, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            return this;
        }
    }
}

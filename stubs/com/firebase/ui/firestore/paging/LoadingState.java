// Stand-in for FirebaseUI's paging LoadingState.
package com.firebase.ui.firestore.paging;

public enum LoadingState {
    /**
     * FirebaseUI also has LOADING_MORE and FINISHED states.
     */
    LOADING_INITIAL, LOADED, ERROR
}

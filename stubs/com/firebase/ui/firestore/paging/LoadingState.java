// Stand-in for FirebaseUI's paging LoadingState: the states a paging adapter's load goes through.
package com.firebase.ui.firestore.paging;

public enum LoadingState {
    LOADING_INITIAL, LOADED, FINISHED, ERROR
}

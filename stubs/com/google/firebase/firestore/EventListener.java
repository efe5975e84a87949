// Stand-in for Firebase's EventListener: gets each snapshot.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}

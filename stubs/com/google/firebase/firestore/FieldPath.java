// Stand-in for Firebase's FieldPath: only documentId().
package com.google.firebase.firestore;

public final class FieldPath {
    private FieldPath() {
    }

    public static FieldPath documentId() {
        return new FieldPath();
    }
}

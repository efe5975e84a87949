// Stand-in for Firebase's DocumentChange: a document added to a query result.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type {ADDED}

    private final QueryDocumentSnapshot document;

    DocumentChange(QueryDocumentSnapshot document) {
        this.document = document;
    }

    /**
     * Always ADDED; Firestore also reports MODIFIED and REMOVED.
     */
    public Type getType() {
        return Type.ADDED;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}

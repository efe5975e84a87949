// Stand-in for Firebase's CollectionReference: a collection's query and documents.
package com.google.firebase.firestore;

import java.util.concurrent.ThreadLocalRandom;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, (id, data) -> true, (a, b) -> 0, Long.MAX_VALUE);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }

    /** A new document whose id is 20 random digits and small letters. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        // Firestore's own ids also use capital letters, 62 characters in all.
        ThreadLocalRandom.current().ints(20, 0, 36).forEach(digit -> id.append(Character.forDigit(digit, 36)));
        return document(id.toString());
    }
}

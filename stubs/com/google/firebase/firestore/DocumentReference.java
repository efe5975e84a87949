// Stand-in for Firebase's DocumentReference: reads and writes one document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private static final FirebaseFirestore STORE = FirebaseFirestore.getInstance();

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(path + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        return new Task<>(new DocumentSnapshot(getId(), STORE.read(path)), null);
    }

    public Task<Void> set(Map<String, Object> data) {
        return STORE.write(path, data, false);
    }

    /**
     * A dotted key stays one plain key here; Firestore's update reads it as a nested field path.
     */
    public Task<Void> update(Map<String, Object> fields) {
        return STORE.write(path, fields, true);
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    /** Removes the document; its sub-collections stay. */
    public Task<Void> delete() {
        return STORE.write(path, null, false);
    }
}

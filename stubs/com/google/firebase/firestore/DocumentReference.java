// Stand-in for Firebase's DocumentReference: reads and writes one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(store, path + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(store.read(path));
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        return store.write(path, data, false);
    }

    /** Merges the given fields into the existing document; fails when it is missing. */
    public Task<Void> update(Map<String, Object> fields) {
        return store.write(path, fields, true);
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        return update(fields);
    }

    /** Removes the document; its sub-collections stay. */
    public Task<Void> delete() {
        return store.write(path, null, false);
    }
}

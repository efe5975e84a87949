// Stand-in for Firebase's QuerySnapshot: one query result.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents = new ArrayList<>();
    private final List<DocumentChange> changes = new ArrayList<>();

    /** Changes are the documents not in before, the previous result (or null). */
    QuerySnapshot(Map<String, Map<String, Object>> now, Map<String, ?> before) {
        now.forEach((id, data) -> {
            QueryDocumentSnapshot document = new QueryDocumentSnapshot(id, data);
            documents.add(document);
            // Only new ids count; Firestore would also report modified and removed documents as
            // changes.
            if (before == null || !before.containsKey(id)) {
                changes.add(new DocumentChange(document));
            }
        });
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public int size() {
        return documents.size();
    }
}

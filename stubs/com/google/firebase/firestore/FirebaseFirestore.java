// Stand-in for Firebase's FirebaseFirestore: one thread-safe in-memory store of documents by path, with snapshot listeners.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    // Document path ("users/u1") -> fields. A stored map is never changed; each write puts a new one.
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized DocumentSnapshot read(String path) {
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), documents.get(path));
    }

    synchronized List<QueryDocumentSnapshot> run(Query query) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : query.select(documents).entrySet()) {
            result.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    /**
     * Sets (merge false), updates (merge true) or deletes (fields null) the document at path,
     * then tells the listeners whose results changed.
     */
    Task<Void> write(String path, Map<String, Object> fields, boolean merge) {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            Map<String, Object> old = documents.get(path);
            if (merge && old == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update"));
            }
            if (fields == null) {
                documents.remove(path);
            } else {
                Map<String, Object> next = merge ? new LinkedHashMap<>(old) : new LinkedHashMap<>();
                for (Map.Entry<String, Object> field : fields.entrySet()) {
                    Object value = field.getValue();
                    Object current = old == null ? null : old.get(field.getKey());
                    next.put(field.getKey(), value instanceof FieldValue
                            ? ((FieldValue) value).applyTo(current) : copy(value));
                }
                documents.put(path, next);
            }
            for (Registration registration : registrations) {
                QuerySnapshot snapshot = registration.refresh(false);
                if (snapshot != null) {
                    deliveries.add(() -> registration.deliver(snapshot));
                }
            }
        }
        deliveries.forEach(Runnable::run);
        return Tasks.forResult(null);
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, listener);
        QuerySnapshot first;
        synchronized (this) {
            first = registration.refresh(true);
            registrations.add(registration);
        }
        registration.deliver(first);
        return registration;
    }

    /** Empties the store and drops every snapshot listener. */
    synchronized void reset() {
        documents.clear();
        for (Registration registration : registrations) {
            registration.removed = true;
        }
        registrations.clear();
    }

    /** Stores a document without telling any listener. */
    @SuppressWarnings("unchecked")
    synchronized void put(String path, Map<String, Object> fields) {
        documents.put(path, (Map<String, Object>) copy(fields));
    }

    /** Deep copy: maps become LinkedHashMaps and lists ArrayLists; other values are shared. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        }
        return value;
    }

    private final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        // Results last delivered: document id -> stored fields.
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        volatile boolean removed;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Runs the query again (under the store lock); returns the changes, or null if none and not always. */
        QuerySnapshot refresh(boolean always) {
            Map<String, Map<String, Object>> now = query.select(documents);
            List<QueryDocumentSnapshot> docs = new ArrayList<>();
            List<DocumentChange> changes = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> entry : now.entrySet()) {
                QueryDocumentSnapshot doc = new QueryDocumentSnapshot(entry.getKey(), entry.getValue());
                docs.add(doc);
                Map<String, Object> before = last.get(entry.getKey());
                if (before == null) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
                } else if (!before.equals(entry.getValue())) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
                }
            }
            for (Map.Entry<String, Map<String, Object>> entry : last.entrySet()) {
                if (!now.containsKey(entry.getKey())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED,
                            new QueryDocumentSnapshot(entry.getKey(), entry.getValue())));
                }
            }
            last = now;
            return always || !changes.isEmpty() ? new QuerySnapshot(docs, changes) : null;
        }

        void deliver(QuerySnapshot snapshot) {
            if (!removed) {
                listener.onEvent(snapshot, null);
            }
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }
    }
}

// Stand-in for Firebase's FirebaseFirestore: a thread-safe in-memory document store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    // Path ("users/u1") -> fields. A stored map is never changed; a write puts a new one.
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    synchronized QuerySnapshot run(Query query) {
        return new QuerySnapshot(query.select(documents), null);
    }

    /** Sets (merge false), updates (merge true) or deletes (fields null) a document. */
    Task<Void> write(String path, Map<String, Object> fields, boolean merge) {
        boolean done = change(() -> {
            Map<String, Object> old = documents.get(path);
            if (merge && old == null) {
                return false;
            }
            if (fields == null) {
                documents.remove(path);
            } else {
                Map<String, Object> next = merge ? new LinkedHashMap<>(old) : new LinkedHashMap<>();
                fields.forEach((key, value) -> next.put(key, value instanceof FieldValue union
                        ? union.applyTo(next.get(key)) : copy(value)));
                documents.put(path, next);
            }
            return true;
        });
        // A failure is told only by the message text; Firestore's exception also carries a Code,
        // here NOT_FOUND, from getCode().
        return new Task<>(null, done ? null : new FirebaseFirestoreException("NOT_FOUND: No document to update"));
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, listener, new AtomicReference<>());
        // The first snapshot reaches the listener inside this call, before the registration is
        // returned; Firestore delivers it later, asynchronously.
        change(() -> registrations.add(registration));
        return () -> registrations.remove(registration);
    }

    /** Runs change under the lock, then tells (outside it) the listeners whose result changed. */
    private boolean change(BooleanSupplier change) {
        Map<Registration, QuerySnapshot> deliveries = new LinkedHashMap<>();
        boolean result;
        synchronized (this) {
            result = change.getAsBoolean();
            for (Registration registration : registrations) {
                Map<String, Map<String, Object>> now = registration.query().select(documents);
                if (!now.equals(registration.last().get())) {
                    deliveries.put(registration, new QuerySnapshot(now, registration.last().getAndSet(now)));
                }
            }
        }
        deliveries.forEach((registration, snapshot) -> {
            if (registrations.contains(registration)) {
                // Listeners run synchronously on the writing thread, before the write returns;
                // Firestore delivers snapshots on the main thread by default.
                registration.listener().onEvent(snapshot, null);
            }
        });
        return result;
    }

    /** Empties the store and drops all listeners. */
    synchronized void reset() {
        documents.clear();
        registrations.clear();
    }

    /** Deep copy into LinkedHashMaps and ArrayLists; other values are shared. */
    static Object copy(Object value) {
        if (value instanceof Map<?, ?> source) {
            Map<String, Object> map = new LinkedHashMap<>();
            source.forEach((key, element) -> map.put(String.valueOf(key), copy(element)));
            return map;
        }
        if (value instanceof List<?> source) {
            return new ArrayList<>(source.stream().map(FirebaseFirestore::copy).toList());
        }
        return value;
    }

    // A snapshot listener and the result last delivered to it (null before the first).
    private record Registration(Query query, EventListener<QuerySnapshot> listener,
                                AtomicReference<Map<String, Map<String, Object>>> last) {
    }
}

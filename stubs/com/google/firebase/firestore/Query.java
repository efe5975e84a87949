// Stand-in for Firebase's Query: an in-memory query with filters, order and limit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiPredicate;

public class Query {
    public enum Direction {ASCENDING, DESCENDING}

    // Orders values of different classes by class name, null first.
    private static final Comparator<Object> BY_TYPE =
            Comparator.nullsFirst(Comparator.comparing(value -> value.getClass().getName()));

    final String path;
    private final BiPredicate<String, Map<String, Object>> filter; // (document id, fields)
    private final Comparator<Map<String, Object>> order;
    private final long limit;

    Query(String path, BiPredicate<String, Map<String, Object>> filter, Comparator<Map<String, Object>> order,
          long limit) {
        this.path = path;
        this.filter = filter;
        this.order = order;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return where((id, data) -> data.containsKey(field) && (Objects.equals(data.get(field), value)
                || value instanceof Number && compareValues(data.get(field), value) == 0));
    }

    /** path is documentId(), the only FieldPath. The values, 10 at most, are copied, as Firestore does. */
    public Query whereNotIn(FieldPath path, List<? extends Object> values) {
        if (values.size() > 10) {
            throw new IllegalArgumentException("A not-in filter takes at most 10 values");
        }
        List<Object> excluded = List.copyOf(values);
        return where((id, data) -> !excluded.contains(id));
    }

    /** Also leaves out the documents lacking the field. */
    public Query orderBy(String field, Direction direction) {
        Comparator<Map<String, Object>> byField = (a, b) -> compareValues(a.get(field), b.get(field));
        return new Query(path, filter.and((id, data) -> data.containsKey(field)),
                order.thenComparing(direction == Direction.DESCENDING ? byField.reversed() : byField), limit);
    }

    public Query limit(long limit) {
        // Accepts zero, which gives empty results; Firestore's limit throws
        // IllegalArgumentException unless the limit is positive.
        return new Query(path, filter, order, limit);
    }

    public Task<QuerySnapshot> get() {
        return new Task<>(FirebaseFirestore.getInstance().run(this), null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance().listen(this, listener);
    }

    private Query where(BiPredicate<String, Map<String, Object>> more) {
        return new Query(path, filter.and(more), order, limit);
    }

    /** The matches directly in this collection, id -> fields; documents is sorted by path. */
    Map<String, Map<String, Object>> select(Map<String, Map<String, Object>> documents) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        // Ties keep ascending id order even after a DESCENDING orderBy; Firestore breaks ties by
        // document id in the direction of the last orderBy.
        documents.entrySet().stream()
                .filter(entry -> path.equals(entry.getKey().substring(0, entry.getKey().lastIndexOf('/'))))
                .map(entry -> Map.entry(entry.getKey().substring(path.length() + 1), entry.getValue()))
                .filter(entry -> filter.test(entry.getKey(), entry.getValue()))
                .sorted(Map.Entry.comparingByValue(order)) // stable: ties stay in id order
                .limit(limit)
                .forEach(entry -> result.put(entry.getKey(), entry.getValue()));
        return result;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number first && b instanceof Number second) {
            return Double.compare(first.doubleValue(), second.doubleValue());
        }
        // Values of different types are ordered by Java class name; Firestore uses its own fixed
        // type order of nulls, booleans, numbers, timestamps, then strings and beyond.
        int byType = BY_TYPE.compare(a, b);
        return byType == 0 && a instanceof Comparable ? ((Comparable<Object>) a).compareTo(b) : byType;
    }
}

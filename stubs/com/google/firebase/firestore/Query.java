// Stand-in for Firebase's Query (in memory): whereEqualTo/whereNotIn/orderBy/limit, get, snapshot listeners.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

public class Query {
    public enum Direction {ASCENDING, DESCENDING}

    private record Order(String field, Direction direction) {
    }

    final FirebaseFirestore store;
    final String path;
    private final List<BiPredicate<String, Map<String, Object>>> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore store, String path) {
        this(store, path, List.of(), List.of(), -1);
    }

    private Query(FirebaseFirestore store, String path, List<BiPredicate<String, Map<String, Object>>> filters,
                  List<Order> orders, long limit) {
        this.store = store;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return withFilter((id, data) -> data.containsKey(field) && same(data.get(field), value));
    }

    /** The only FieldPath is documentId(), so this leaves out the documents whose id is in values. */
    public Query whereNotIn(FieldPath path, List<? extends Object> values) {
        return withFilter((id, data) -> values.stream().noneMatch(excluded -> same(id, excluded)));
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction));
        return new Query(store, path, filters, List.copyOf(more), limit);
    }

    public Query limit(long limit) {
        return new Query(store, path, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = store.run(this);
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot doc : docs) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
        }
        return Tasks.forResult(new QuerySnapshot(docs, changes));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return store.listen(this, listener);
    }

    private Query withFilter(BiPredicate<String, Map<String, Object>> filter) {
        List<BiPredicate<String, Map<String, Object>>> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(store, path, List.copyOf(more), orders, limit);
    }

    /** The matching documents directly in this collection, in result order: id -> stored fields. */
    Map<String, Map<String, Object>> select(Map<String, Map<String, Object>> documents) {
        String prefix = path + "/";
        List<Map.Entry<String, Map<String, Object>>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(prefix) || key.indexOf('/', prefix.length()) >= 0) {
                continue;
            }
            String id = key.substring(prefix.length());
            Map<String, Object> data = entry.getValue();
            if (filters.stream().allMatch(filter -> filter.test(id, data))
                    && orders.stream().allMatch(order -> data.containsKey(order.field()))) {
                found.add(Map.entry(id, data));
            }
        }
        Comparator<Map.Entry<String, Map<String, Object>>> comparator = (a, b) -> 0;
        for (Order order : orders) {
            Comparator<Map.Entry<String, Map<String, Object>>> byField =
                    (a, b) -> compareValues(a.getValue().get(order.field()), b.getValue().get(order.field()));
            comparator = comparator.thenComparing(order.direction() == Direction.DESCENDING ? byField.reversed() : byField);
        }
        found.sort(comparator.thenComparing(Map.Entry::getKey));
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : found) {
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /** Equality as a query sees it: numbers by value whatever their Java type, else equals. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compareValues(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Orders values within their type; values of different types by a fixed type order. */
    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Number) {
            if (integral(a) && integral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Timestamp) {
            return ((Timestamp) a).compareTo((Timestamp) b);
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    // null < booleans < numbers < timestamps < strings < anything else
    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof Timestamp) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    private static boolean integral(Object number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }
}

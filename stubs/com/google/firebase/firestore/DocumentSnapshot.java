// Stand-in for Firebase's DocumentSnapshot: one document's fields, or none.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    // As stored (never changed): only what is handed out is copied.
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) FirebaseFirestore.copy(data);
    }

    public Object get(String field) {
        return data == null ? null : FirebaseFirestore.copy(data.get(field));
    }

    public String getString(String field) {
        // A value that is not a String gives null here; Firestore throws a RuntimeException
        // instead.
        return get(field) instanceof String text ? text : null;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    /** A new T whose fields take the fitting values of same-named keys (a String also a number). */
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object value = get(field.getName());
                if (value instanceof Number && field.getType() == String.class) {
                    value = String.valueOf(value);
                }
                // A value of an unfitting type is skipped and the field keeps its default;
                // Firestore's mapper throws instead.
                if (field.getType().isInstance(value)) {
                    field.setAccessible(true);
                    field.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

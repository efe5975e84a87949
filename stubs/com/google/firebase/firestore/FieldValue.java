// Stand-in for Firebase's FieldValue: only arrayUnion.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public final class FieldValue {
    private final Object[] elements;

    private FieldValue(Object[] elements) {
        this.elements = elements;
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(elements);
    }

    /** The current list (if it is one) plus the elements not in it yet. */
    Object applyTo(Object current) {
        List<Object> result = current instanceof List<?> list ? new ArrayList<>(list) : new ArrayList<>();
        for (Object element : elements) {
            if (!result.contains(element)) {
                result.add(FirebaseFirestore.copy(element));
            }
        }
        return result;
    }
}

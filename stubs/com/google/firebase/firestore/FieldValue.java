// Stand-in for Firebase's FieldValue: only arrayUnion, a sentinel resolved when the document is written.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldValue {
    private final List<Object> elements;

    private FieldValue(List<Object> elements) {
        this.elements = elements;
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(new ArrayList<>(Arrays.asList(elements)));
    }

    /** The existing list plus the elements not yet in it; a missing or non-list value gives a new list. */
    Object applyTo(Object current) {
        List<Object> result = new ArrayList<>();
        if (current instanceof List) {
            result.addAll((List<?>) FirebaseFirestore.copy(current));
        }
        for (Object element : elements) {
            if (result.stream().noneMatch(existing -> Query.same(existing, element))) {
                result.add(FirebaseFirestore.copy(element));
            }
        }
        return result;
    }
}

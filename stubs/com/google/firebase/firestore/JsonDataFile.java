// Stand-in helper (not a Firebase class): fills the in-memory store from a JSON data file.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;

public final class JsonDataFile {
    public static void load(File file) {
        try {
            load(Files.readString(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Empties the store and drops all listeners (so nobody is told), then stores the documents of
     * {"users": {"u1": {fields}}, "posts/p1/likes": {...}}. {"timestamp": "2026-12-01T10:00:00Z"} is a Timestamp.
     */
    @SuppressWarnings("unchecked")
    public static void load(String json) {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.reset();
        try {
            ((Map<String, Map<String, Map<String, Object>>>) convert(new JSONObject(json))).forEach((path, documents) ->
                    documents.forEach((id, fields) -> store.collection(path).document(id).set(fields)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object convert(Object value) {
        if (value instanceof JSONObject object) {
            if (object.length() == 1 && object.has("timestamp")) {
                return new Timestamp(Date.from(Instant.parse(object.optString("timestamp"))));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            object.keys().forEachRemaining(key -> map.put(key, convert(object.opt(key))));
            return map;
        }
        if (value instanceof JSONArray array) {
            return IntStream.range(0, array.length()).mapToObj(i -> convert(array.opt(i))).toList();
        }
        if (value instanceof Integer number) {
            return number.longValue(); // org.json gives Integer, Long or Double
        }
        return value == JSONObject.NULL ? null : value;
    }
}

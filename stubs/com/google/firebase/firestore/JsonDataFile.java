// Stand-in helper (not a Firebase class): fills the in-memory store from JSON, for the launcher and tests.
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
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads {"users": {"u1": {...fields}}, "posts/p1/likes": {"u2": {...}}}: collection path -> document id -> fields.
 * A value {"timestamp": "2026-12-01T10:00:00Z"} becomes a Timestamp, integral numbers Longs, others Doubles.
 */
public final class JsonDataFile {
    private JsonDataFile() {
    }

    public static void load(File file) {
        try {
            load(Files.readString(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Empties the store and drops all snapshot listeners, then stores the documents without notifying anybody. */
    @SuppressWarnings("unchecked")
    public static void load(String json) {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.reset();
        try {
            JSONObject collections = new JSONObject(json);
            for (Iterator<String> paths = collections.keys(); paths.hasNext(); ) {
                String path = paths.next();
                JSONObject documents = collections.getJSONObject(path);
                for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    store.put(path + "/" + id, (Map<String, Object>) convert(documents.getJSONObject(id)));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad data file: " + e.getMessage(), e);
        }
    }

    private static Object convert(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.length() == 1 && object.has("timestamp")) {
                Instant instant = Instant.from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(object.getString("timestamp")));
                return new Timestamp(Date.from(instant));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}

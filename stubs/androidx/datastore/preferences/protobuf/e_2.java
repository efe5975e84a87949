// Stand-in for a one-entry HashMap helper.
package androidx.datastore.preferences.protobuf;

import java.util.HashMap;

public final class e_2 {
    public static HashMap<String, Object> g(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}

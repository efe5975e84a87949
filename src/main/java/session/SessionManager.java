/*
 * Keeps one shared SessionManager and, on request, writes the current user's online status and
 * time into their users document through a single field update.
 */
package session;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Marks the signed-in user's session in their own "users" document.
 */
public final class SessionManager {
    private static SessionManager instance;

    /**
     * Synchronized so that two first calls on different threads cannot each create an instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * setActive(true) writes user_status "online" and user_online now. Without a signed-in user
     * nothing is written.
     */
    public void setActive(boolean active) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A false argument returns here, so the method never writes an offline status.
        if (!active || user == null) {
            return;
        }
        Map<String, Object> updates = new HashMap<>();
        updates.put("user_status", "online");
        updates.put("user_online", Timestamp.now());
        // The returned task is not kept, so the method returns without waiting for the write.
        FirebaseFirestore.getInstance().collection("users").document(user.getUid()).update(updates);
    }
}

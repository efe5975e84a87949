/*
 * Shared base for the screen tests. Each test gets the example data loaded and u1 signed in, opens
 * tabs on one MainActivity, and reads or writes documents by slash path. The waiting helpers poll
 * with short sleeps and main-looper idles until background session work shows up in the data or
 * the log.
 */
package com.chat.ukrainedating;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.JsonDataFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Runs the app from MainActivity on the example data, signed in as u1 (Taras, who wants women in Lviv). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void loadExampleData() {
        // Runs before every test, so each one starts from the file's data, with u1 signed in by
        // setting the auth object's field directly.
        JsonDataFile.load(new File("stubs/example-data.json"));
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("u1");
    }

    /** Starts MainActivity once, presses a tab button and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int tab) {
        // JUnit makes a new instance per test, so the activity is built on a test's first open and
        // reused for later tabs.
        if (activity == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
        }
        activity.findViewById(tab).performClick();
        idle();
        // The cast is unchecked; asking for the wrong fragment type fails with ClassCastException
        // at the caller's assignment.
        return (T) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger moving from (0, 0) by (dx, dy) over the view. */
    protected static void drag(View view, float dx, float dy) {
        // The finger starts at the view's centre, and DOWN, MOVE and UP come 50 ms apart at none,
        // half and all of the offset: dy 400 on a 200-high view gives y 100, 300 and 500.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            float part = i / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, actions[i], x + dx * part, y + dy * part, 0));
        }
    }

    protected static DocumentReference ref(String path) {
        String[] parts = path.split("/");
        DocumentReference document = FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1]);
        // Segments alternate between collection and document, so posts/p3/likes/u1 is the u1
        // document in p3's likes; the path needs an even number of segments, or parts[i + 1] runs
        // past the array.
        for (int i = 2; i < parts.length; i += 2) {
            document = document.collection(parts[i]).document(parts[i + 1]);
        }
        return document;
    }

    protected static Map<String, Object> data(String path) {
        // Reads the result straight off the task, so it relies on get() having finished; the map
        // is null for a missing document, which the tests use to check deletions.
        return ref(path).get().getResult().getData();
    }

    /** Sets fields of a document (a new one when merge is false), as key, value, key, value... */
    protected static void write(String path, boolean merge, Object... fields) {
        Map<String, Object> map = new HashMap<>();
        // fields must come in pairs with String keys; an odd count or a non-String key throws.
        for (int i = 0; i < fields.length; i += 2) {
            map.put((String) fields[i], fields[i + 1]);
        }
        if (merge) {
            ref(path).update(map);
        } else {
            ref(path).set(map);
        }
    }

    /** Lets the Users tab's session task mark u1 online, then sets u1 offline again. */
    protected void afterUsersSession() throws InterruptedException {
        open(R.id.buttonUsers);
        awaitOnline();
        // Setting u1 back to offline means a later awaitOnline can only pass on a new write made
        // by another screen.
        write("users/u1", true, "user_status", "offline");
    }

    /** Waits for a background session task to mark u1 online. */
    protected static Object awaitOnline() throws InterruptedException {
        await(() -> "online".equals(data("users/u1").get("user_status")));
        return data("users/u1").get("user_status");
    }

    /** Waits until the screen logging under tag has had count results of its session task; returns how many. */
    protected static long sessionResults(String tag, int count) throws InterruptedException {
        Supplier<Long> results = () -> ShadowLog.getLogsForTag(tag).stream()
                .filter(log -> log.msg.equals("Session marked active")).count();
        // Returns the count itself, so a caller asserting equality also catches more results than
        // expected.
        await(() -> results.get() >= count);
        return results.get();
    }

    /** Destroys the fragment's view and builds a new one, as a return from the back stack does. */
    protected void recreateView(Fragment fragment) {
        activity.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 200 rounds of 10 ms, about two seconds, and leaves the caller's
        // assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }
}

/*
 * Launches the whole app under Robolectric on a chosen data file and user, then visits each tab in
 * turn. For each tab it clicks the button, gives queued work about a second to settle, prints
 * every visible non-empty text under the fragment container and saves a PNG of the window.
 */
package com.chat.ukrainedating;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.JsonDataFile;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on a data file: mvn test -Dtest=AppLauncher -Ddata=stubs/example-data.json -Duser=u1
 * Prints each tab's texts and saves target/screen-<tab>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        JsonDataFile.load(new File(System.getProperty("data", "stubs/example-data.json")));
        String user = System.getProperty("user", "u1");
        // An empty -Duser value leaves nobody signed in.
        FirebaseAuth.getInstance().currentUser = user.isEmpty() ? null : new FirebaseUser(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.buttonUsers, R.id.buttonPosts, R.id.buttonSwipe};
        for (int tab : tabs) {
            TextView button = activity.findViewById(tab);
            button.performClick();
            // Twenty rounds of a 50 ms sleep and a main-looper idle, about one second, so results
            // posted from other threads reach the screen before it is read.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + button.getText() + " ==");
            print(activity.findViewById(R.id.fragmentContainer));
            View decor = activity.getWindow().getDecorView();
            // The decor view must already be laid out; a zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The file is named after the lowercased button text, so a button reading Posts gives
            // target/screen-posts.png; the target directory must exist or FileOutputStream throws.
            File png = new File("target/screen-" + button.getText().toString().toLowerCase() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden
        // placeholders print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

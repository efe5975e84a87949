/*
 * Builds a fresh banner on every call, makes it the only child of the given container and starts
 * its ad request. The newest banner is kept in a static field that every screen shares.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Sets up the banner ad of a screen. adView is static and shared, so the screens reload the last
 * banner that was set up when they resume.
 */
public final class AdManager {
    /**
     * Every loadBanner call replaces this, so it always holds the banner made last, whichever
     * screen made it.
     */
    public static AdView adView;

    private AdManager() {
    }

    /**
     * Puts a new banner into the container with the given id in the binding's layout and loads it.
     */
    public static void loadBanner(Activity activity, ViewBinding binding, int containerId) {
        FrameLayout container = binding.getRoot().findViewById(containerId);
        adView = new AdView(activity);
        // Clearing the container first keeps one banner per container when a screen calls this
        // again.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        Log.d("AdManager", "Banner loaded");
    }
}

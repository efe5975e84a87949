// Stand-in for Glide's RequestManager: starts image loads, holds them while paused, clears them per view.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestManager {
    private final Map<View, Runnable> pending = new LinkedHashMap<>();
    private boolean paused;

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(this, model);
    }

    /** Drops any request still waiting for this view. */
    public void clear(View view) {
        pending.remove(view);
    }

    /** Pauses: later requests wait until p(). */
    public void o() {
        paused = true;
    }

    /** Resumes: waiting requests run now, in the order they were made. */
    public void p() {
        paused = false;
        List<Runnable> waiting = new ArrayList<>(pending.values());
        pending.clear();
        for (Runnable request : waiting) {
            request.run();
        }
    }

    /** Runs the load now, or keeps it (replacing an older one for the same view) while paused. */
    void submit(View view, Runnable load) {
        pending.remove(view);
        if (paused) {
            pending.put(view, load);
        } else {
            load.run();
        }
    }
}

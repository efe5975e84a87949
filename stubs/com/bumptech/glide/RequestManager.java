// Stand-in for Glide's RequestManager: pause, resume and clear per view.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestManager {
    final Map<View, Runnable> pending = new LinkedHashMap<>();
    boolean paused;

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(this, model);
    }

    /**
     * Drops only a load queued while paused; Glide's clear also cancels a running request and
     * releases what it loaded.
     */
    public void clear(View view) {
        pending.remove(view);
    }

    public void pauseRequests() {
        paused = true;
    }

    /**
     * Queued loads run at once on the calling thread in queue order, where Glide restarts them in
     * the background.
     */
    public void resumeRequests() {
        paused = false;
        var waiting = new ArrayList<>(pending.values());
        pending.clear();
        waiting.forEach(Runnable::run);
    }
}

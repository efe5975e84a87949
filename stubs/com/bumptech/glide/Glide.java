// Stand-in for Glide's entry point.
package com.bumptech.glide;

import android.app.Fragment;
import android.content.Context;

public final class Glide {
    /**
     * Each call gives a new manager, whereas Glide shares one per fragment or context, so pausing
     * one leaves the others running.
     */
    public static RequestManager with(Fragment fragment) {
        return new RequestManager();
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}

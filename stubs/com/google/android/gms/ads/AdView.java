// Stand-in for Google Mobile Ads' AdView: only logs ad requests.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Only logs; the real AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdView", "loadAd");
    }
}

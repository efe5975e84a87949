/*
 * Fades a page in or out by its offset from the centre slot, keeps its scale at one, and lets only
 * a fully centred page take clicks.
 */
package com.github.paolorotolo.appintro.model;

import android.view.View;

public class FadeTranformation extends Transformation {
    @Override
    public void transformPage(View view, float position) {
        if (position <= -1.0f || position >= 1.0f) {
            alpha = 0.0f;
            view.setClickable(false);
        } else if (position == 0.0f) {
            alpha = 1.0f;
            view.setClickable(true);
        } else {
            // Partly visible pages keep their earlier clickable state; an offset of 0.5 gives
            // alpha 0.5.
            alpha = 1.0f - Math.abs(position);
        }
        scale = 1.0f;
        setTransformParameters(view);
    }
}

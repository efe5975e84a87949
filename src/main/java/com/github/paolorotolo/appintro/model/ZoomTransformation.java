/*
 * Shrinks and dims pages as they move from the centre slot, and shifts them sideways toward it;
 * pages outside the range from -1 to 1 are reset to normal size, full alpha and no offset.
 */
package com.github.paolorotolo.appintro.model;

import android.view.View;

public class ZoomTransformation extends Transformation {

    private static final float MIN_SCALE_ZOOM = 0.85f;
    private static final float MIN_ALPHA_ZOOM = 0.5f;

    public ZoomTransformation() {
        super();
    }

    @Override
    public void transformPage(View view, float position) {
        if (position >= -1f && position <= 1f) {
            scale = Math.max(MIN_SCALE_ZOOM, 1 - Math.abs(position));
            // Maps the scale range from 0.85 to 1 linearly onto alpha from 0.5 to 1; at position
            // 0.1, scale is 0.9 and alpha is about 0.667.
            alpha = (MIN_ALPHA_ZOOM
                    + (scale - MIN_SCALE_ZOOM)
                    / (1 - MIN_SCALE_ZOOM) * (1 - MIN_ALPHA_ZOOM));

            float verticalMargin = view.getHeight() * (1 - scale) / 2;
            float horizontalMargin = view.getWidth() * (1 - scale) / 2;
            if (position < 0) {
                // The shift moves a shrunken page toward the centre, to the right for negative
                // positions and to the left for positive ones.
                translationX = horizontalMargin - verticalMargin / 2;
            } else {
                translationX = -horizontalMargin + verticalMargin / 2;
            }

        } else {
            alpha = 1f;
            scale = 1f;
            translationX = 0f;
        }

        setTransformParameters(view);

    }
}

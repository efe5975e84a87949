/*
 * Holds alpha, horizontal offset and scale, which subclasses set in transformPage before they call
 * setTransformParameters to apply them.
 */
package com.github.paolorotolo.appintro.model;

import android.view.View;

public abstract class Transformation {

    protected float alpha;
    protected float translationX;
    protected float scale;

    public Transformation() {
    }

    /**
     * Applies one scale to both axes, so pages keep their shape.
     */
    public void setTransformParameters(View view) {
        view.setAlpha(alpha);
        view.setTranslationX(translationX);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public abstract void transformPage(View view, float position);
}

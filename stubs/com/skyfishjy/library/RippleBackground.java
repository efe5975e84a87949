// Stand-in for the ripple-animation widget: three pulsing circles.
package com.skyfishjy.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {
    public boolean animationRunning;
    public AnimatorSet animatorSet = new AnimatorSet();
    public ArrayList<RippleView> rippleViews = new ArrayList<>();

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            RippleView ripple = new RippleView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT);
            addView(ripple, params);
            rippleViews.add(ripple);
            ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(ripple,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 4f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 4f),
                    PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f));
            pulse.setRepeatCount(ObjectAnimator.INFINITE);
            pulse.setStartDelay(i * 1000L);
            animatorSet.play(pulse);
        }
        animatorSet.setDuration(3000);
    }

    public class RippleView extends View {
        public RippleView(Context context) {
            super(context);
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(0x66FF4081);
            setBackground(circle);
            // The ripples start invisible and nothing here starts animatorSet; in the library,
            // startRippleAnimation makes the ripples visible and starts them.
            setVisibility(INVISIBLE);
        }
    }
}

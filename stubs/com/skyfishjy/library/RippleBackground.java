// Stand-in for the ripple-animation library widget: a RelativeLayout with three pulsing circles behind its children.
package com.skyfishjy.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION_MS = 3000;
    private static final float MAX_SCALE = 4f;
    private static final int SIZE_DP = 64;

    /** True while the animation runs (the caller keeps it in step with r). */
    public boolean q;
    /** All ripple animations, played together. */
    public AnimatorSet r;
    /** The ripple views. */
    public ArrayList<a_2> u = new ArrayList<>();

    public RippleBackground(Context context) {
        super(context);
        init(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int size = Math.round(SIZE_DP * getResources().getDisplayMetrics().density);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            a_2 ripple = new a_2(context);
            ripple.setVisibility(INVISIBLE);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT);
            addView(ripple, params);
            u.add(ripple);
            long delay = i * DURATION_MS / RIPPLE_COUNT;
            animators.add(repeating(ripple, View.SCALE_X, 1f, MAX_SCALE, delay));
            animators.add(repeating(ripple, View.SCALE_Y, 1f, MAX_SCALE, delay));
            animators.add(repeating(ripple, View.ALPHA, 1f, 0f, delay));
        }
        r = new AnimatorSet();
        r.setDuration(DURATION_MS);
        r.playTogether(animators);
    }

    private static ObjectAnimator repeating(View target, Property<View, Float> property, float from, float to,
            long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, from, to);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        return animator;
    }

    /** One ripple: a filled, translucent circle filling its bounds. */
    public class a_2 extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public a_2(Context context) {
            super(context);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x66FF4081);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}

// Stand-in for the card stack library's SwipeAnimationSetting.
package com.yuyakaido.android.cardstackview;

import android.view.animation.Interpolator;

public class SwipeAnimationSetting {
    public final Direction direction;

    public SwipeAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        // Duration and interpolator are ignored; swipes here are instant.
        this.direction = direction;
    }
}

// Stand-in for the card stack library's SwipeAnimationSetting: which way a programmatic swipe goes (no animation is played).
package cardstack;

import android.view.animation.Interpolator;

public class SwipeAnimationSetting {
    private final Direction direction;

    public SwipeAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }
}

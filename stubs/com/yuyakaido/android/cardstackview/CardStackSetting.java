// Stand-in for the card stack library's settings.
package com.yuyakaido.android.cardstackview;

import java.util.List;

/**
 * Fields start zero or null, not library defaults.
 */
public class CardStackSetting {
    public int stackFrom, visibleCount, swipeableMethod;
    public float scaleInterval, swipeThreshold, maxDegree;
    public boolean canScrollHorizontal, canScrollVertical;
    public List<Direction> directions;
    public SwipeAnimationSetting swipeAnimationSetting;
}

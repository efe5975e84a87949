// Stand-in for the card stack library's setting holder: the options the layout manager keeps.
package com.yuyakaido.android.cardstackview;

import android.view.animation.AccelerateInterpolator;

import java.util.Arrays;
import java.util.List;

import cardstack.Direction;
import cardstack.SwipeAnimationSetting;

public class CardStackSetting {
    public int stackFrom;
    public int visibleCount = 1;
    public float scaleInterval = 1f;
    public float swipeThreshold = 0.3f;
    public float maxDegree;
    public List<Direction> directions = Arrays.asList(Direction.values());
    public int swipeableMethod;
    public boolean canScrollHorizontal = true;
    public boolean canScrollVertical = true;
    public SwipeAnimationSetting swipeAnimationSetting =
            new SwipeAnimationSetting(Direction.Right, 200, new AccelerateInterpolator());
}

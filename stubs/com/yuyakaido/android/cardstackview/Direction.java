// Stand-in for the card stack library's Direction.
package com.yuyakaido.android.cardstackview;

public enum Direction {
    /**
     * The library also has Bottom.
     */
    Left, Right, Top
}

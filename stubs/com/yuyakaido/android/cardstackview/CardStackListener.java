// Stand-in for the card stack library's CardStackListener.
package com.yuyakaido.android.cardstackview;

public interface CardStackListener {
    /**
     * In the library this also gets a Direction and a drag ratio.
     */
    void onCardDragging();

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(int position);

    void onCardDisappeared();
}

// Stand-in for the card stack library's CardStackView: shows the top card; swipes by call or by hand, and rewinds.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cardstack.Direction;

public class CardStackView extends RecyclerView {
    private boolean swiping;
    private float downX;
    private float downY;

    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Integer> positionsToShow(int itemCount) {
        int top = manager() != null ? manager().topPosition : 0;
        return top < itemCount ? List.of(top) : List.of();
    }

    /** Swipes the top card in the direction of the current swipe animation setting. */
    public void f0() {
        if (manager() != null) {
            swipe(manager().r_2.swipeAnimationSetting.getDirection());
        }
    }

    /** Brings the last swiped card back. */
    public void rewind() {
        CardStackLayoutManager manager = manager();
        if (manager == null || manager.topPosition <= 0) {
            return;
        }
        manager.topPosition--;
        refill();
        manager.listener.onCardRewound();
        manager.listener.onCardAppeared(manager.topPosition);
    }

    private void swipe(Direction direction) {
        CardStackLayoutManager manager = manager();
        if (swiping || manager == null || !hasCard()) {
            return;
        }
        swiping = true;
        try {
            manager.listener.onCardDisappeared();
            manager.topPosition++;
            manager.listener.onCardSwiped(direction);
            refill();
            if (hasCard()) {
                manager.listener.onCardAppeared(manager.topPosition);
            }
        } finally {
            swiping = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** A hand swipe: down, then up beyond the threshold in an allowed direction; otherwise a cancel. */
    private void track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return;
        }
        CardStackLayoutManager manager = manager();
        if (event.getActionMasked() != MotionEvent.ACTION_UP || manager == null || !hasCard()) {
            return;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        float threshold = manager.r_2.swipeThreshold;
        Direction direction = null;
        if (Math.abs(dx) >= Math.abs(dy)) {
            if (Math.abs(dx) > threshold * getWidth()) {
                direction = dx < 0 ? Direction.Left : Direction.Right;
            }
        } else if (-dy > threshold * getHeight()) {
            direction = Direction.Top;
        }
        if (direction != null && manager.r_2.directions.contains(direction)) {
            swipe(direction);
        } else {
            manager.listener.onCardCanceled();
        }
    }

    private void refill() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private boolean hasCard() {
        return getAdapter() != null && manager().topPosition < getAdapter().getItemCount();
    }

    private CardStackLayoutManager manager() {
        return getLayoutManager() instanceof CardStackLayoutManager manager ? manager : null;
    }
}

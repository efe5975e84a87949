// Stand-in for the card stack library's CardStackView.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    private boolean swiping;
    private float downX, downY;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean shows(int position) {
        return position == manager().topPosition;
    }

    /** A new adapter is a new stack: it starts at its first card. */
    @Override
    public void setAdapter(Adapter adapter) {
        manager().topPosition = 0;
        super.setAdapter(adapter);
        if (hasCard()) {
            manager().listener.onCardAppeared(0);
        }
    }

    public void swipe() {
        swipe(manager().setting.swipeAnimationSetting.direction);
    }

    public void rewind() {
        CardStackLayoutManager manager = manager();
        if (manager.topPosition > 0) {
            manager.topPosition--;
            adapter.notifyDataSetChanged();
            manager.listener.onCardRewound();
            manager.listener.onCardAppeared(manager.topPosition);
        }
    }

    private void swipe(Direction direction) {
        CardStackLayoutManager manager = manager();
        if (swiping) {
            // A swipe asked for while one ends starts after it, as the next animation.
            post(() -> swipe(direction));
            return;
        }
        if (!hasCard()) {
            return;
        }
        swiping = true;
        // The swipe is instant, with no animation, and so is rewind; the library animates the card
        // off screen using the swipe animation setting.
        manager.listener.onCardDisappeared();
        manager.topPosition++;
        manager.listener.onCardSwiped(direction);
        adapter.notifyDataSetChanged();
        if (hasCard()) {
            manager.listener.onCardAppeared(manager.topPosition);
        }
        swiping = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the lift matters: no onCardDragging is sent and nothing moves. Because super is
        // never called, card children get no touches; the library drags the card with the finger.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && hasCard()) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            boolean sideways = Math.abs(dx) >= Math.abs(dy);
            Direction direction = sideways ? (dx < 0 ? Direction.Left : Direction.Right) : Direction.Top;
            float moved = sideways ? Math.abs(dx) / getWidth() : -dy / getHeight();
            if (moved > manager().setting.swipeThreshold && manager().setting.directions.contains(direction)) {
                swipe(direction);
            } else {
                manager().listener.onCardCanceled();
            }
        }
        return true;
    }

    private boolean hasCard() {
        return adapter != null && manager().topPosition < adapter.getItemCount();
    }

    private CardStackLayoutManager manager() {
        return (CardStackLayoutManager) layoutManager;
    }
}

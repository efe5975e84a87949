// Stand-in for the card stack library's layout manager.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Ignores the context, which the library's manager stores.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    public final CardStackSetting setting = new CardStackSetting();
    final CardStackListener listener;
    int topPosition;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }
}

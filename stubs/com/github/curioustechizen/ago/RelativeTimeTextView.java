// Stand-in for the relative-time TextView widget: set once, no refresh.
package com.github.curioustechizen.ago;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class RelativeTimeTextView extends TextView {
    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text is set once here; the library's view keeps refreshing it.
     */
    public void setReferenceTime(long epochMillis) {
        setText(DateUtils.getRelativeTimeSpanString(epochMillis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS));
    }
}

/*
 * Receives a screen's background-task result and, for the one case it handles, logs that the
 * session was marked active; the result value itself is ignored.
 */
package callbacks;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Success consumer of a screen's background task. Case 9: the Users screen's session task.
 */
public final class HostCallback implements Consumer<Object> {
    public final Object host;
    public final int which;

    public HostCallback(Object host, int which) {
        this.host = host;
        this.which = which;
    }

    @Override
    public void accept(Object result) {
        // Any other which value makes the call do nothing.
        if (which == 9) {
            Log.d("UsersFragment", "Session marked active");
        }
    }
}

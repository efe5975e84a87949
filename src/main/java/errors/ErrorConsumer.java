/*
 * Logs a failed stream's error under the tag of the screen or row it came from, chosen by which.
 * Passing it to subscribe as the error consumer keeps RxJava from treating the error as unhandled.
 */
package errors;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer of the screens' streams: 3 the feed rows' post events, 4 the Users screen's
 * session task, 5 the Posts screen's session task. Each only logs.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int which;

    public ErrorConsumer(int which) {
        this.which = which;
    }

    @Override
    public void accept(Throwable error) {
        // Any other value of which matches no case and logs nothing.
        switch (which) {
            case 3:
                Log.e("PostsHolder", "Post event stream failed", error);
                break;
            case 4:
                Log.e("UsersFragment", "Session task failed", error);
                break;
            case 5:
                Log.e("PostsFragment", "Session task failed", error);
                break;
        }
    }
}

// Stand-in for Glide's RequestBuilder: decodes local files and content URIs.
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RequestBuilder<T> {
    private final RequestManager manager;
    private final String model;
    private int placeholderRes;
    private int errorRes;
    private RequestListener<T> listener;

    RequestBuilder(RequestManager manager, String model) {
        this.manager = manager;
        this.model = model;
    }

    public RequestBuilder<T> placeholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public RequestBuilder<T> error(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    /**
     * The options are dropped, so images appear at once with no transition.
     */
    public RequestBuilder<T> transition(TransitionOptions<?, ? super T> options) {
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The placeholder is set first even when its id is 0; the load then runs at once on the
     * calling thread, where Glide decodes in the background, or is queued per view while the
     * manager is paused, replacing any load queued earlier for that view.
     */
    public void into(ImageView view) {
        view.setImageResource(placeholderRes);
        manager.clear(view);
        if (manager.paused) {
            manager.pending.put(view, () -> load(view));
        } else {
            load(view);
        }
    }

    @SuppressWarnings("unchecked")
    private void load(ImageView view) {
        BitmapDrawable drawable;
        try (InputStream in = open(view)) {
            drawable = new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in));
            // A web URL or a relative path opens no stream, and an undecodable file yields no
            // bitmap; both count as failures here, while Glide fetches network URLs.
            if (drawable.getBitmap() == null) {
                throw new IOException("Cannot load " + model);
            }
        } catch (IOException | RuntimeException e) {
            if (errorRes != 0) {
                view.setImageResource(errorRes);
            }
            if (listener != null) {
                listener.onLoadFailed(e, model);
            }
            return;
        }
        view.setImageDrawable(drawable);
        // The listener's result is ignored; in Glide, returning true keeps the image from being
        // set on the view.
        if (listener != null) {
            listener.onResourceReady((T) drawable, model);
        }
    }

    /** Opens content://, file:// or an absolute path; null for anything else. */
    private InputStream open(ImageView view) throws IOException {
        Uri uri = Uri.parse(String.valueOf(model));
        if ("content".equals(uri.getScheme())) {
            return view.getContext().getContentResolver().openInputStream(uri);
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : model;
        return path != null && path.startsWith("/") ? new FileInputStream(path) : null;
    }
}

// Stand-in for Glide's RequestBuilder: placeholder, error image, listener; decodes local files and content URIs.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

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

    /** Sets the placeholder drawable shown until the load ends. */
    public RequestBuilder<T> k(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    /** Sets the drawable shown when the load fails. */
    public RequestBuilder<T> f(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    /** Accepted and ignored: images appear without animation here. */
    public RequestBuilder<T> transition(TransitionOptions<?, ? super T> options) {
        return this;
    }

    /** Sets the listener told about the outcome. */
    public RequestBuilder<T> B(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the placeholder, then loads (at once, or on resume when the manager is paused). */
    public void into(ImageView view) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        } else {
            view.setImageDrawable(null);
        }
        manager.submit(view, () -> load(view));
    }

    @SuppressWarnings("unchecked")
    private void load(ImageView view) {
        Bitmap bitmap;
        try {
            bitmap = decode(view);
        } catch (IOException | RuntimeException e) {
            if (errorRes != 0) {
                view.setImageResource(errorRes);
            }
            if (listener != null) {
                listener.onLoadFailed(e, model);
            }
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        view.setImageDrawable(drawable);
        if (listener != null) {
            listener.onResourceReady((T) drawable, model);
        }
    }

    /** Reads the model's bytes (content URI, file URI or absolute path) and decodes them. */
    private Bitmap decode(ImageView view) throws IOException {
        if (model == null) {
            throw new FileNotFoundException("No model to load");
        }
        byte[] bytes;
        if (model.startsWith("content://")) {
            try (InputStream in = view.getContext().getContentResolver().openInputStream(Uri.parse(model))) {
                if (in == null) {
                    throw new FileNotFoundException("Cannot open " + model);
                }
                bytes = in.readAllBytes();
            }
        } else {
            String path = model.startsWith("file://") ? Uri.parse(model).getPath() : model;
            File file = path == null ? null : new File(path);
            if (file == null || !file.isAbsolute() || !file.isFile()) {
                throw new FileNotFoundException("Cannot load " + model);
            }
            bytes = Files.readAllBytes(file.toPath());
        }
        Bitmap bitmap = bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        return bitmap;
    }
}

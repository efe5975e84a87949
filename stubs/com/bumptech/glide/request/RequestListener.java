// Stand-in for Glide's RequestListener.
package com.bumptech.glide.request;

/**
 * Glide's methods also receive the target, data source and first-resource flag.
 */
public interface RequestListener<R> {
    boolean onLoadFailed(Exception e, Object model);

    boolean onResourceReady(R resource, Object model);
}

/*
 * Holds one shared, static publish subject of post ids; writers push ids to it and feed rows
 * subscribe to it.
 */
package com.chat.ukrainedating.Posts;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Carries the ids of posts whose likes or comments changed, so that the rows showing them reread.
 */
public final class PostsEventBus {
    /**
     * Stays null until some code assigns it, and every publisher checks for null first.
     */
    public static PostsEventBus instance;
    /**
     * A PublishSubject gives subscribers only the ids emitted after they subscribe.
     */
    public final PublishSubject<String> events = PublishSubject.create();
}

/*
 * Data holder for one post, with a no-argument constructor and read-only getters; nothing in this
 * class changes a post once it is filled.
 */
package com.chat.ukrainedating.Posts;

import com.google.firebase.Timestamp;

/**
 * A "posts" document, filled by field name.
 */
public class PostsClass {
    /**
     * Posts written by SubmitActivity store their own document id here.
     */
    private String post_uid;
    /**
     * Holds the author's uid; the ownership check and the profile link both read it.
     */
    private String post_user;
    private String post_uname;
    private String post_uthumb;
    private String post_texts;
    /**
     * Posts written by SubmitActivity carry the literal "image" here, since that screen takes text
     * only.
     */
    private String post_image;
    private Timestamp post_date;

    public PostsClass() {
    }

    public String getPostUid() {
        return post_uid;
    }

    public String getPostUser() {
        return post_user;
    }

    public String getPostUname() {
        return post_uname;
    }

    public String getPostUthumb() {
        return post_uthumb;
    }

    public String getPostTexts() {
        return post_texts;
    }

    public String getPostImage() {
        return post_image;
    }

    public Timestamp getPostDate() {
        return post_date;
    }
}

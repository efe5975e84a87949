/*
 * Data holder for one user, with getters only. withId is its one setter and returns the same
 * object, so the id can be attached right after the object is built.
 */
package com.chat.ukrainedating.Users;

/**
 * A "users" document: the fields that the screens read, filled by field name.
 */
public class UsersClass {
    /**
     * In this class only withId sets this field, from the document id.
     */
    private String user_uid;
    private String user_name;
    private String user_image;
    private String user_gender;
    private String user_city;
    /**
     * Stored as a String, so the age is shown as text and no arithmetic is done on it.
     */
    private String user_birthage;
    private String user_status;
    /**
     * show_profile, share_location and share_birthage are Strings, not booleans, so callers must
     * compare text.
     */
    private String show_profile;
    private String share_location;
    private String share_birthage;

    public UsersClass() {
    }

    /** Takes the document id as the user's uid. */
    public UsersClass withId(String id) {
        user_uid = id;
        return this;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public String getUser_city() {
        return user_city;
    }

    public String getUser_birthage() {
        return user_birthage;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getShow_profile() {
        return show_profile;
    }

    public String getShare_location() {
        return share_location;
    }

    public String getShare_birthage() {
        return share_birthage;
    }
}

/*
 * Holds the user's fields. They are set one by one through the public fields or all at once by the
 * constructor, and read through getters, except isStaff, which is read from its field.
 */
package com.solvilix.biz.model;

/**
 * The signed-in user as stored on the device (see UserUtils).
 */
public class User {

    public String id;
    public String username;
    public String nickname;
    public String avatar;
    public boolean isStaff;

    /**
     * Leaves each string null and isStaff false, for code that fills in the fields afterwards.
     */
    public User() {
    }

    public User(String id, String username, String nickname, String avatar, boolean isStaff) {
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
        this.isStaff = isStaff;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}

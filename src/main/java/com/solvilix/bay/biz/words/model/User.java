/*
 * Mutable bean holding a user's numeric id, username and nickname. numberId reads 0 and both
 * strings read null until their setters run.
 */
package com.solvilix.bay.biz.words.model;

/** A user who wrote an example sentence. */
public class User {
    private long numberId;
    private String username;
    private String nickname;

    public long getNumberId() {
        return numberId;
    }

    public void setNumberId(long numberId) {
        this.numberId = numberId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

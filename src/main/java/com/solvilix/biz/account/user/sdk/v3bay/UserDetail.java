package com.solvilix.biz.account.user.sdk.v3bay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's profile as the account server gives it, with the social accounts bound to
 * it (a bound phone is the social whose provider is "phone").
 */
public class UserDetail {

    public String id;
    public String username;
    public String nickname;
    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("is_staff")
    public boolean isStaff;
    @SerializedName("created_at")
    public String createdAt;
    public List<UserSocial> socials;
}

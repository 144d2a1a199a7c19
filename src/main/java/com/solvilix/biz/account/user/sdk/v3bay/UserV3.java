package com.solvilix.biz.account.user.sdk.v3bay;

import com.google.gson.annotations.SerializedName;

/**
 * A user as the sign-in calls return it.
 */
public class UserV3 {

    public String id;
    public String username;
    public String nickname;
    @SerializedName("avatar_url")
    public String avatarUrl;
}

package com.solvilix.biz.account.user.sdk.v3bay;

import com.google.gson.annotations.SerializedName;

/**
 * One social account bound to a user: the provider ("phone", "wechat", "qq", "weibo") and the
 * user's name there.
 */
public class UserSocial {

    @SerializedName("provider_name")
    public String providerName;
    @SerializedName("provider_user_id")
    public String providerUserId;
}

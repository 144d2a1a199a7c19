/*
 * The JSON body, serialised with Gson, that carries a one-click sign-in token. The constructor is
 * private, so each request comes from one of the two factories. Each factory fixes the type tag
 * and which fields are set.
 */
package com.solvilix.biz.account.user.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * A one-click sign-in token for the account server: from Fenronia (the token alone) or from FlyVerify (token,
 * carrier and login token).
 */
public class JVerifyAccountRequest {

    public enum Type {
        @SerializedName("fenronia") FENRONIA,
        @SerializedName("mob") MOB
    }

    @SerializedName("type")
    public final Type type;
    @SerializedName("app_name")
    public final String appName;
    @SerializedName("token")
    public final String token;
    @SerializedName("operator")
    public final String operator;
    @SerializedName("login_token")
    public final String loginToken;

    private JVerifyAccountRequest(Type type, String appName, String token, String operator, String loginToken) {
        this.type = type;
        this.appName = appName;
        this.token = token;
        this.operator = operator;
        this.loginToken = loginToken;
    }

    public static JVerifyAccountRequest createFenronia(String appName, String token) {
        // Operator and login token stay null; Gson leaves null fields out of its output unless
        // serializeNulls is turned on.
        return new JVerifyAccountRequest(Type.FENRONIA, appName, token, null, null);
    }

    public static JVerifyAccountRequest createFlyVerify(String appName, String token, String operator, String loginToken) {
        // FlyVerify requests carry the MOB tag, which is serialised as "mob".
        return new JVerifyAccountRequest(Type.MOB, appName, token, operator, loginToken);
    }

    public Type getType() {
        return type;
    }
}

package com.solvilix.biz.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solvilix.biz.model.User;

/**
 * The signed-in user, kept as JSON in private preferences. Per-user keys and folders are built from
 * {@link #getUserId}, which is empty while nobody is signed in.
 */
public class UserUtils {

    static final String PREFS = "biz_common_user";
    static final String KEY_USER = "key_user";

    private static final Gson GSON = new Gson();

    private UserUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, @Nullable User user) {
        if (user == null) {
            clearUser(context);
            return;
        }
        prefs(context).edit().putString(KEY_USER, GSON.toJson(user)).apply();
    }

    public static void clearUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    /**
     * The stored user, or null while nobody is signed in or the stored value can't be read.
     */
    @Nullable
    public static User getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            User user = GSON.fromJson(json, User.class);
            return user == null || TextUtils.isEmpty(user.id) ? null : user;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static boolean isLoggedIn(Context context) {
        return getUser(context) != null;
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    /**
     * The user's id, or "" while nobody is signed in.
     */
    public static String getUserId(Context context) {
        User user = getUser(context);
        return user == null ? "" : user.id;
    }

    public static String getUserKey(Context context) {
        return getUserId(context);
    }

    public static String getAccountId(Context context) {
        return getUserId(context);
    }

    public static String userIdV2(Context context) {
        return getUserId(context);
    }

    /**
     * A path part that keeps each user's files apart: "_" and the id, or "" while signed out.
     */
    public static String userSuffix(Context context) {
        String id = getUserId(context);
        return id.isEmpty() ? "" : "_" + id;
    }

    @Nullable
    public static String getUsername(Context context) {
        User user = getUser(context);
        return user == null ? null : user.username;
    }
}

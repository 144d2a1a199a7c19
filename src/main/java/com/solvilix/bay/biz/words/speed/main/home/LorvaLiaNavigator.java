/*
 * Opens the LorvaLia learning-profile screens and keeps two per-user flags in preferences, each
 * key ending in the current user id. The mark methods set the flags that isProfileUploaded and
 * hasGoneBack read. navigateFromNewUser checks both before opening the V3 screen, so once either
 * flag is set for a user, that route starts nothing.
 */
package com.solvilix.bay.biz.words.speed.main.home;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.lorvalia.activity.LorvaLiaActivity;
import com.solvilix.bay.biz.words.speed.lorvalia.activity.LorvaLiaActivityV3;
import com.solvilix.biz.common.UserUtils;

import prefs.PrefsHelper;

public class LorvaLiaNavigator {

    /**
     * Defaults to false, so a user with no stored flag counts as not having gone back;
     * markBookTagsGoneBack is the only writer here.
     */
    private static boolean hasGoneBack(Context context) {
        return PrefsHelper.getBoolean(context, "book_tags_has_go_back" + UserUtils.getUserId(context), false);
    }

    /**
     * 以新用户来源打开学习画像页。
     */
    public static void openLorvaLiaFromNewUser(Context context) {
        context.startActivity(LorvaLiaActivity.newIntent(context, "from_new_user"));
    }

    /**
     * 未返回过且画像未上传时，跳转 v3 学习画像页。
     */
    public static void navigateFromNewUser(Context context) {
        if (hasGoneBack(context)) return;
        if (!isProfileUploaded(context)) {
            context.startActivity(LorvaLiaActivityV3.newIntent(context, "from_new_user"));
        }
        // 已上传则不跳转
    }

    /**
     * 以书籍来源打开学习画像页。
     */
    public static void openLorvaLiaFromBook(Context context) {
        context.startActivity(LorvaLiaActivity.newIntent(context, "from_book"));
    }

    /**
     * Read with default false; markProfileUploaded only ever writes true, and nothing here resets
     * it.
     */
    public static boolean isProfileUploaded(Context context) {
        return PrefsHelper.getBoolean(context, "v3_profile_uploaded" + UserUtils.getUserId(context), false);
    }

    public static void markProfileUploaded(Context context) {
        PrefsHelper.putBoolean(context, "v3_profile_uploaded" + UserUtils.getUserId(context), true);
    }

    public static void markBookTagsGoneBack(Context context) {
        PrefsHelper.putBoolean(context, "book_tags_has_go_back" + UserUtils.getUserId(context), true);
    }
}

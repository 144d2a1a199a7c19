/*
 * Keeps a per-user new-version flag in preferences and makes an activity's status bar transparent,
 * with content laid out beneath it. The preference keys append the current user id, so each user
 * has separate values, and a flag that was never set reads as true.
 */
package com.solvilix.bay.biz.words.v2.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.utils.ThemeUtils;

import prefs.PrefsHelper;

import logging.Logger;

public class StatusBarUtil {
    /**
     * Both keys are written in one apply, which commits asynchronously; the second key gets a
     * fixed marker string next to the flag.
     */
    public static void saveNewVersionFlag(Context context, boolean isNewVersion) {
        SharedPreferences.Editor editor = PrefsHelper.getEditor(context);
        editor.putBoolean("key_new_version" + UserUtils.getUserId(context), isNewVersion);
        editor.putString("key_ui_have_set" + UserUtils.getUserId(context), "IS_UI_HAVE_SET");
        editor.apply();
    }

    public static boolean isNewVersion() {
        return PrefsHelper.getBoolean(AndroidAppHolder.getContext(), "key_new_version" + UserUtils.getUserId(AndroidAppHolder.getContext()), true);
    }

    /**
     * 设置透明状态栏
     *
     * @param activity Activity实例
     */
    public static void setTranslucentStatus(Activity activity) {
        try {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // The new bits are OR-ed into the current visibility, so flags set earlier, such as
            // hidden navigation, are kept.
            int systemUiVisibility = decorView.getSystemUiVisibility();
            
            // 基础标志：布局延伸到状态栏下面
            int flags = systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            
            // The light-status-bar flag exists from API 23; it is added when
            // isLightStatusBarSupported returns false and removed when it returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!ThemeUtils.isLightStatusBarSupported()) {
                    // 使用深色状态栏图标
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // 清除深色状态栏图标标志
                    flags &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            
            // 清除透明状态栏标志，设置状态栏背景绘制标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
            // for setStatusBarColor below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            
            decorView.setSystemUiVisibility(flags);
            // 将状态栏颜色设置为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
            // 记录异常
            Logger.error("setTranslucentStatus", activity.getClass().getSimpleName() + ":" + e);
        }
    }

}

package com.solvilix.biz.account.user.single

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.ViewCompat

/**
 * The sign-in screens' theme colour on their controls, and the arguments of their steps.
 */
object ButtonThemeUtils {
    /** The colour the screens are drawn in when no other is configured. */
    private const val DEFAULT_COLOR = 0xFF28BEA0.toInt()

    const val KEY_LOGIN_MODE = "login_mode"

    /** 0 and -1 stand for "no colour". */
    @JvmStatic
    fun isValidColor(color: Int): Boolean = color != 0 && color != -1

    /** A valid colour other than the default one. */
    @JvmStatic
    fun isCustomColor(color: Int): Boolean = isValidColor(color) && color != DEFAULT_COLOR

    /** Tints the view's background with a custom colour; the layout's own look stays otherwise. */
    @JvmStatic
    fun applyTheme(view: View, color: Int) {
        if (isCustomColor(color)) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
        }
    }

    /** A text button (send code, abandon) in the custom colour. */
    @JvmStatic
    fun tintNormal(button: TextView, color: Int) {
        if (isCustomColor(color)) {
            button.setTextColor(color)
        }
    }

    /** A filled button (enter, submit) in the custom colour. */
    @JvmStatic
    fun tintEnter(button: View, color: Int) = applyTheme(button, color)

    @JvmStatic
    fun themeInput(input: View, color: Int) = applyTheme(input, color)

    @JvmStatic
    fun themeCheckBox(checkBox: CompoundButton, color: Int) {
        if (isCustomColor(color)) {
            checkBox.buttonTintList = ColorStateList.valueOf(color)
        }
    }

    @JvmStatic
    fun argsOf(mode: LoginMode): Bundle = Bundle().apply { putString(KEY_LOGIN_MODE, mode.name) }

    /** The mode that [argsOf] put in, LOGIN when there is none. */
    @JvmStatic
    fun modeOf(args: Bundle?): LoginMode =
        args?.getString(KEY_LOGIN_MODE)?.let { runCatching { LoginMode.valueOf(it) }.getOrNull() } ?: LoginMode.LOGIN

    /** The social-picker step's arguments, as SocialPickerSection.restoreState reads them. */
    @JvmStatic
    fun createSocialPickerArgs(authType: Int, appName: String, token: String): Bundle = Bundle().apply {
        putInt("social_auth_type", authType)
        putString("social_app_name", appName)
        putString("social_token", token)
    }
}

package com.solvilix.biz.account.user.misc

import android.app.Activity
import android.content.Context
import account.AccountUtils
import navigation.IntentFactory

/**
 * What the sign-in flow remembers: the way the user last signed in (shown as a label next time), the
 * pending social channel across a recreation, and the end of the flow.
 */
object LoginTracker {
    private const val PREFS = "biz_account_user_login"
    private const val KEY_LAST_LOGIN_TYPE = "last_login_type"
    private const val KEY_LOGIN_TYPE = "login_type"
    private const val KEY_PLATFORM = "login_platform"

    /** The way chosen in this flow, saved as the last one when the sign-in completes. */
    private var chosenLoginType = -1
    private var pendingChannel = 0

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveLastLoginType(type: Int) {
        chosenLoginType = type
    }

    /** -1 when the user has never signed in here. */
    @JvmStatic
    fun getLastLoginType(context: Context): Int = prefs(context).getInt(KEY_LAST_LOGIN_TYPE, -1)

    @JvmStatic
    fun setPendingChannel(channel: Int) {
        pendingChannel = channel
    }

    @JvmStatic
    fun getPendingChannel(): Int = pendingChannel

    @JvmStatic
    fun savePlatform(context: Context, channel: Int) {
        prefs(context).edit().putInt(KEY_PLATFORM, channel).apply()
    }

    @JvmStatic
    fun setLoginType(type: Int) {
        chosenLoginType = type
    }

    @JvmStatic
    fun saveLoginType(context: Context, type: Int) {
        prefs(context).edit().putInt(KEY_LOGIN_TYPE, type).apply()
    }

    /**
     * The user is signed in: the chosen way is kept as the last one, the session starts, and the app starts
     * over from its launcher screen, which now finds the user signed in.
     */
    @JvmStatic
    fun onLoginDone(activity: Activity) {
        if (chosenLoginType != -1) {
            prefs(activity).edit().putInt(KEY_LAST_LOGIN_TYPE, chosenLoginType).apply()
        }
        AccountUtils.initSession(activity)
        activity.startActivity(IntentFactory.createFallbackIntent(activity))
        activity.finish()
    }
}

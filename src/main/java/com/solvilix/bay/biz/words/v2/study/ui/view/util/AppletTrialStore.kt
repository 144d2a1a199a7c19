package com.solvilix.bay.biz.words.v2.study.ui.view.util

import android.content.Context
import prefs.PrefsHelper

object AppletTrialStore {

    /**
     * Renaming this key loses every stored flag, since reads fall back to false.
     */
    private const val KEY_APPLET_TRIAL = "key_applet_trial"

    /**
     * Reads the stored applet trial flag, false if it was never set.
     */
    fun isAppletTrial(context: Context): Boolean {
        return PrefsHelper.getBoolean(context, KEY_APPLET_TRIAL, false)
    }

    /**
     * Stores the applet trial flag as true.
     */
    fun markAppletTrial(context: Context) {
        PrefsHelper.putBoolean(context, KEY_APPLET_TRIAL, true)
    }

}

/*
 * Stores guide flags through PrefsHelper, where setNeedShow writes "key_need_show" and isShowed
 * and setShown read and write "key_showed".
 */
package com.solvilix.bay.biz.words.v2.book.dialog

import android.content.Context
import prefs.PrefsHelper
import ui.dialog.NightModeDialog

class BookGuideStateStore protected constructor() : NightModeDialog(null!!) {
    companion object {
        fun setNeedShow(context: Context, show: Boolean) {
            PrefsHelper.putBoolean(context, "key_need_show", show)
        }

        fun isShowed(context: Context): Boolean {
            // Returns false until setShown has stored a value, and setNeedShow has no effect on
            // the result.
            return PrefsHelper.getBoolean(context, "key_showed", false)
        }

        fun setShown(context: Context, showed: Boolean) {
            PrefsHelper.putBoolean(context, "key_showed", showed)
        }
    }
}

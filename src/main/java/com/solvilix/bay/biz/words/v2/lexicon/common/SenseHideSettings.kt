/*
 * Reads and writes the word list's sense-hide type as an Int per user. The key is the fixed prefix
 * with the user id appended directly, with no separator between them. When nothing is stored yet,
 * the getter returns 0.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

object SenseHideSettings {

@JvmStatic
fun getSenseHideType(context: Context): Int {
    return PrefsHelper.getInt(context, "sp_wordlist_is_sense_hide_by_shelter_type" + UserUtils.getUserId(context), 0)
}

@JvmStatic
fun setSenseHideType(context: Context, isHide: Int) {
    PrefsHelper.putInt(context, "sp_wordlist_is_sense_hide_by_shelter_type" + UserUtils.getUserId(context), isHide)
}
}

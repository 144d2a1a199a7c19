/*
 * Saves dictionary names in preferences keyed by dictionary id, and returns a fixed default name
 * when none was saved.
 */
package com.solvilix.bay.biz.words.v2.base.speed.dict

import android.content.Context
import prefs.PrefsHelper

object DictNameStore {

    fun getDictName(context: Context, dictId: String): String {
        return PrefsHelper.getString(context, "key_dict$dictId", "示例中解")
    }

    fun saveDictName(context: Context, dictId: String, dictName: String) {
        PrefsHelper.putString(context, "key_dict$dictId", dictName)
    }
}

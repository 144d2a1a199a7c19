/*
 * Reports the lexicon feature as enabled; the result ignores the context and is the same on every
 * call.
 */
package com.solvilix.bay.biz.words.v2.lexicon.abtest

import android.content.Context
import kotlin.jvm.JvmStatic

object LexiconAbTestSwitch {
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        return true
    }
}

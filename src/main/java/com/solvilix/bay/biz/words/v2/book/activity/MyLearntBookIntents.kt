/*
 * Builds the explicit Intent that opens MyLearntBookActivity from any given context.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import android.content.Intent

object MyLearntBookIntents {
    @JvmStatic
    fun createIntent(context: Context): Intent {
        return Intent(context, MyLearntBookActivity::class.java)
    }
}

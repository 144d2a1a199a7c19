/*
 * Holds two entry view services, each created lazily on first access; the class exposes nothing
 * that reaches them.
 */
package com.solvilix.bay.biz.words.speed.main.home.common

import com.solvilix.bay.biz.words.speed.main.home.entry.WordsHomeViewService
import com.solvilix.bay.biz.words.speed.main.home.pgmode.PgModeHomeEntryViewService

class WordsHomeEntryViewServiceHub {
    private val mPgModeHomeEntryViewService by lazy { PgModeHomeEntryViewService() }

    private val mWordsHomeViewServiceNew by lazy { WordsHomeViewService() }
}

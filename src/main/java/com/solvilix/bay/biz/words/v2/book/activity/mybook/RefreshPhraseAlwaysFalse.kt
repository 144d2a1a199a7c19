package com.solvilix.bay.biz.words.v2.book.activity.mybook

/**
 * A no-argument predicate that returns false on every call.
 */
object RefreshPhraseAlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}

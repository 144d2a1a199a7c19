/*
 * A no-argument predicate that returns true on every call.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

object DeleteBookAlwaysTrue : () -> Boolean {
    override fun invoke() = true
}

/*
 * Stateless () -> Boolean that returns true on every call without checking anything.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

internal object UploadAlwaysTrue : () -> Boolean {

    override fun invoke(): Boolean {
        return true
    }
}

/*
 * Singleton () -> Boolean whose invoke returns true on every call.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

internal object AlwaysTrue : () -> Boolean {

    override fun invoke(): Boolean {
        return true
    }
}

/*
 * Stateless function object that takes no input and returns true on every call.
 */
package com.solvilix.bay.biz.words.v2.study.setting

internal object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}

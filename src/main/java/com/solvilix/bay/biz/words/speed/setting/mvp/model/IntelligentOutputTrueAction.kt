/*
 * A stateless predicate with no arguments; invoke returns true on every call.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.model

internal object IntelligentOutputTrueAction : () -> Boolean {
    override fun invoke() = true
}

/*
 * Callback put into a ListenerHolder; when invoked, it reads the enclosing item's slot.
 */
package com.solvilix.biz.base.components.space

internal class HollowAnswerAction(private val outer: HollowAnswerItem) : () -> Unit {
    override fun invoke() {
        if (outer.imageView != null && outer.audioData != null) {
            outer.slot
        }
        outer.slot
    }
}

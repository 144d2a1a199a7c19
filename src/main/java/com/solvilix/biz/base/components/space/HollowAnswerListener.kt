/*
 * Puts a HollowAnswerAction for the same item into each ListenerHolder it receives.
 */
package com.solvilix.biz.base.components.space

internal class HollowAnswerListener(private val outer: HollowAnswerItem) : (ListenerHolder) -> Unit {

    override fun invoke(setListener: ListenerHolder) {
        setListener.setAction(HollowAnswerAction(outer))
    }
}

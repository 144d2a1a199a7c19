/*
 * Holds one action; each setAction call replaces the one before it.
 */
package com.solvilix.biz.base.components.space

class ListenerHolder {

    private var action: (() -> Unit)? = null

    fun setAction(action: () -> Unit) {
        this.action = action
    }
}

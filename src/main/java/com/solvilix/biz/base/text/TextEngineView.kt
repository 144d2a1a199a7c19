/*
 * WebView whose action modes can be swapped by a function its owner registers. setListener builds
 * a new ActionModeListener, lets the caller's lambda fill it, then stores it. Both startActionMode
 * overloads pass each non-null mode through the stored function and return its result. Until a
 * listener is stored, or while it has no function, modes pass through unchanged.
 */
package com.solvilix.biz.base.text

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.webkit.WebView

class TextEngineView constructor(context: Context, set: AttributeSet? = null): WebView(context, set) {
    private lateinit var mListener: ActionModeListener

    fun setListener(listenerBuilder: ActionModeListener.() -> Unit) {
        val actionModeListener = ActionModeListener()
        listenerBuilder(actionModeListener)
        // Assigned only after the builder returns, so a builder that throws leaves the previous
        // listener in place.
        mListener = actionModeListener
    }

    // A registered listener may replace the action mode started for a text selection
    override fun startActionMode(callback: ActionMode.Callback?): ActionMode? {
        // No mode started (null) is reported as it is, with nothing to replace.
        val mode = super.startActionMode(callback) ?: return null
        // Reading a lateinit property before setListener would throw, so the check comes first.
        if (::mListener.isInitialized) {
            return mListener.getActionModeListener()?.invoke(mode) ?: mode
        }
        return mode
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        val mode = super.startActionMode(callback, type) ?: return null
        if (::mListener.isInitialized) {
            return mListener.getActionModeListener()?.invoke(mode) ?: mode
        }
        return mode
    }

    inner class ActionModeListener {
        private var actionModeListener : ((ActionMode) -> ActionMode)? = null

        fun getActionModeListener(): ((ActionMode) -> ActionMode)? = actionModeListener

        fun setActionModeListener(action: (ActionMode) -> ActionMode) {
            actionModeListener = action
        }
    }
}

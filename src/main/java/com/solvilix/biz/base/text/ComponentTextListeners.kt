/*
 * Holds three optional callbacks, one each for action modes, text and URLs. Each is set through
 * its own setter, which overwrites the earlier callback, and any slot that is never set stays
 * null.
 */
package com.solvilix.biz.base.text

import android.view.ActionMode

class ComponentTextListeners {
    private var actionModeListener: ((ActionMode) -> ActionMode)? = null

    private var textListener: ((String) -> Unit)? = null

    private var urlListener: ((String) -> Boolean)? = null

    fun setActionModeListener(action: (ActionMode) -> ActionMode) {
        actionModeListener = action
    }

    fun setTextListener(action: (String) -> Unit) {
        textListener = action
    }

    fun setUrlListener(action: (String) -> Boolean) {
        urlListener = action
    }
}

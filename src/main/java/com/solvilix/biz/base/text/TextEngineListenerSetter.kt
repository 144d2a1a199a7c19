/*
 * Builder lambda that stores a TextEngineActionModeCallback for the given engine in a
 * TextEngineView listener.
 */
package com.solvilix.biz.base.text

internal class TextEngineListenerSetter(private val engine: TextEngine?): (TextEngineView.ActionModeListener) -> Unit {
    override fun invoke(listener: TextEngineView.ActionModeListener) {
        listener.setActionModeListener(TextEngineActionModeCallback(engine))
    }
}

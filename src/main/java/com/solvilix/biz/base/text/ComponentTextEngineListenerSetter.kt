/*
 * Builder lambda that points all three ComponentTextListeners slots at adapters for one engine.
 */
package com.solvilix.biz.base.text

internal class ComponentTextEngineListenerSetter(private val engine: ComponentTextEngine?): (ComponentTextListeners) -> Unit {
    override fun invoke(listeners: ComponentTextListeners) {
        // Each setter overwrites its slot, so running this twice leaves only the latest adapters.
        listeners.setActionModeListener(ComponentTextEngineActionModeWrapper(engine))
        listeners.setUrlListener(ComponentTextEngineUrlChecker(engine))
        listeners.setTextListener(ComponentTextEngineTextHandler(engine))
    }
}

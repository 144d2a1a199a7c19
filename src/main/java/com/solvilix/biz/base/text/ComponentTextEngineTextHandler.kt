/*
 * Calls createToken for the engine on each text event and ignores both the text and the result.
 */
package com.solvilix.biz.base.text

internal class ComponentTextEngineTextHandler(private val engine: ComponentTextEngine?): (String) -> Unit {
    override fun invoke(text: String) {
        ComponentTextEngine.createToken(engine)
    }
}

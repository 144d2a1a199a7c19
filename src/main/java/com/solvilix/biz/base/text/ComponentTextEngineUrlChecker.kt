/*
 * Answers each URL check with ComponentTextEngine.isUrlAllowed for this engine and URL.
 */
package com.solvilix.biz.base.text

internal class ComponentTextEngineUrlChecker(private val engine: ComponentTextEngine?): (String) -> Boolean {
    override fun invoke(url: String): Boolean {
        return ComponentTextEngine.isUrlAllowed(engine, url)
    }
}

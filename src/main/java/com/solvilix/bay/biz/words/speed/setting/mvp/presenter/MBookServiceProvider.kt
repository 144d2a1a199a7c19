/*
 * Resolves the WordsIntentFactory from the shared ComponentRegistryImpl instance; each invoke does
 * the lookup again instead of keeping the result.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.presenter

import app.base.WordsIntentFactory
import registry.ComponentRegistryImpl

internal object MBookServiceProvider : () -> WordsIntentFactory {
    override fun invoke(): WordsIntentFactory {
        return ComponentRegistryImpl.getInstance().get(WordsIntentFactory::class.java)
    }
}

package component

import com.solvilix.bay.biz.words.tp.WordsForTpService
import com.solvilix.bay.biz.words.tp.WordsForTpServiceImpl
import registry.ComponentRegistryImpl

/**
 * Registers the words module's service for the other modules (home, web pages), which look it
 * up in the registry.
 */
object ComponentInitializer {

    fun initialize() {
        ComponentRegistryImpl.getInstance().register(WordsForTpService::class.java, WordsForTpServiceImpl())
    }
}

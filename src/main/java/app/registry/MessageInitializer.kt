/*
 * Registers the messaging module at startup by putting services and the given MessageService into
 * the shared component registry, then adds a URL handler map.
 */
package app.registry

import android.content.Context
import choice.ChoiceNameMap
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import initializer.ModuleInitializer
import message.MessageService
import registry.ComponentRegistryImpl

class MessageInitializer(
    private val messageService: MessageService,
    private val pushEnabled: Boolean,
) : ModuleInitializer {

    override fun init(context: Context) {
        ComponentRegistryImpl.getInstance().apply {
            ServiceRegistrar().registerServices(this)
            // 如果 messageService 是内置实现，注入 pushEnabled 状态
            (messageService as? MessageIntentProvider)?.setCategoryFlag(pushEnabled)
            // The flag is set before registration, so the registered instance already carries it.
            // Other MessageService implementations never see pushEnabled.
            register(MessageService::class.java, messageService)
        }
        UrlHandlerRegistry.register(ChoiceNameMap())
    }
}

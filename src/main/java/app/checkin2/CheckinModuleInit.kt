/*
 * On init, registers the checkin services in the shared registry and sets the app type on the
 * CheckinService. It then adds a URL handler and a global WebView listener class.
 */
package app.checkin2

import android.content.Context
import initializer.ModuleInitializer
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.checkin.webview.CheckinAchivementWebViewListener
import com.solvilix.biz.web.handler.DefaultWebViewListener
import registry.ComponentRegistryImpl
import urlhandler.UrlHandler

/**
 * Checkin 模块初始化器：注册服务 + 设置 appType + 注册 URL handler + 注册 WebView listener。
 */
class CheckinModuleInit(private val appType: String) : ModuleInitializer {

    override fun init(context: Context) {
        val registry = ComponentRegistryImpl.getInstance()
        CheckinModule().registerServices(registry)
        // This must come after registerServices, because CheckinService is fetched back from the
        // same registry instance.
        ComponentRegistryImpl.getInstance().get(CheckinService::class.java).setAppType(appType)
        UrlHandlerRegistry.register(UrlHandler())
        DefaultWebViewListener.addGlobalWebViewListener(CheckinAchivementWebViewListener::class.java)
    }
}

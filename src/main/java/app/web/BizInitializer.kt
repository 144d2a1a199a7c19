/*
 * Registers web URL handling and global WebView listeners at module startup, then fills the shared
 * component registry. It obtains the registry once and passes it through a fixed sequence of
 * service binders and registrars.
 */
package app.web

import android.content.Context
import baseservice.BaseServiceRegistrar
import com.solvilix.biz.base.common.webview.FeedbackListener
import com.solvilix.biz.base.common.webview.MemoryListener
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.exam.plan.web.WordSearchingListener
import com.solvilix.biz.post.graduate.web.PgWordSearchListener
import extraservice.ExtraServiceRegistrar
import initializer.ModuleInitializer
import app.legacy.LegacyServiceRegistrar
import registry.ComponentRegistryImpl
import service.binding.ServiceBinder
import servicebinder.ServiceBinderRegistrar
import app.service2.ServiceRegistrar

class BizInitializer : ModuleInitializer {
    override fun init(context: Context) {
        super.init(context)
        // Routes matching app URLs to native screens through UrlRouter.
        UrlHandlerRegistry.register(UrlRouterRenderable())
        DefaultWebViewListener.addGlobalWebViewListener(WordSearchingListener::class.java)
        DefaultWebViewListener.addGlobalWebViewListener(PgWordSearchListener::class.java)
        DefaultWebViewListener.addGlobalWebViewListener(FeedbackListener::class.java)
        DefaultWebViewListener.addGlobalWebViewListener(MemoryListener::class.java)
        //依赖注册表初始化
        val componentRegistry = ComponentRegistryImpl.getInstance()
        ServiceBinder().apply {
            // The `!!` throws here if getInstance returned null, before any registrar runs.
            register(componentRegistry!!)
        }
        BaseServiceRegistrar().register(componentRegistry)
        LegacyServiceRegistrar().registerServices(componentRegistry)
        ServiceRegistrar().registerServices(componentRegistry)
        // A different class from the imported app.legacy.LegacyServiceRegistrar, named by its full
        // package to avoid the clash.
        legacyservice.LegacyServiceRegistrar().registerService(componentRegistry)
        ExtraServiceRegistrar().register(componentRegistry)
        ServiceBinderRegistrar().register(componentRegistry)
    }
}

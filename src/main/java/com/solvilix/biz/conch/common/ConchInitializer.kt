/*
 * Module start-up hook that registers the Conch page routes with the shared component registry and
 * adds a ConchDeepLinkHandler to the URL handler registry.
 */
package com.solvilix.biz.conch.common

import android.content.Context
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import initializer.ModuleInitializer
import registry.ComponentRegistryImpl

/**
 * Conch 课程模块初始化器
 * 注册页面路由和深链接处理器。
 */
class ConchInitializer : ModuleInitializer {
    override fun init(context: Context) {
        // 注册课程页面路由
        PageRouteRegistry().register(ComponentRegistryImpl.getInstance())

        UrlHandlerRegistry.register(ConchDeepLinkHandler())
    }
}

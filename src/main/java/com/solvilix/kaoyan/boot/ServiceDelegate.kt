/*
 * register() fetches the current LegacyMarker from the registry, wraps it and registers the
 * wrapper under the same key. It must run after the original is registered, since the !! throws
 * otherwise.
 */
package com.solvilix.kaoyan.boot

import app.compat3.LegacyMarker
import registry.ComponentRegistryImpl

/**
 * 包装已注册的 [LegacyMarker] 实现，并以包装后的实例重新注册到组件容器
 */
class ServiceDelegate(private val impl: LegacyMarker) : LegacyMarker {


    companion object Registrar {
        fun register() {
            ComponentRegistryImpl.getInstance()
                .get(LegacyMarker::class.java)!!
                .let { ServiceDelegate(it) }
                .let { ComponentRegistryImpl.getInstance().register(LegacyMarker::class.java, it) }
        }
    }
}

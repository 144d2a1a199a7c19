/*
 * Registers a new LegacyServiceImpl under the LegacyMarker class, so lookups by that class in the
 * given registry resolve to it.
 */
package legacyservice

import app.compat3.LegacyMarker
import registry.ComponentRegistry

@Deprecated("")
class LegacyServiceRegistrar {

    /**
     * 注册服务
     */
    fun registerService(service: ComponentRegistry) {
        service.register(
            LegacyMarker::class.java,
            LegacyServiceImpl()
        )
    }
}

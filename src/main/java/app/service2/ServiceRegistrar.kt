/*
 * Registers a new DeprecatedServiceImpl in the given registry, keyed by the LegacyService class.
 */
package app.service2

import legacy.LegacyService
import registry.ComponentRegistry

@Deprecated("")
class ServiceRegistrar {

    fun registerServices(service: ComponentRegistry) {
        service.register(
            LegacyService::class.java, DeprecatedServiceImpl()
        )
    }
}

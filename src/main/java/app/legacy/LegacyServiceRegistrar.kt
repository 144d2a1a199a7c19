/*
 * Registers an empty LegacyModuleStub under LegacyService in the registry passed in.
 */
package app.legacy

import legacy.LegacyService
import registry.ComponentRegistry

@Deprecated("Legacy service registrar")
class LegacyServiceRegistrar {
    fun registerServices(service: ComponentRegistry) {
        service.register(LegacyService::class.java, LegacyModuleStub())
    }
}

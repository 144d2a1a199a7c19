/*
 * Deprecated helper registering a new LegacyContractBinding as the registry's ServiceContract.
 */
package service.binding

import contract.ServiceContract
import registry.ComponentRegistry

@Deprecated("")
class ServiceBinder {

    fun register(service: ComponentRegistry) {
        service.register(ServiceContract::class.java, LegacyContractBinding())
    }
}

/*
 * Deprecated, empty ServiceContract implementation that ServiceBinder registers.
 */
package service.binding

import contract.ServiceContract

@Deprecated("")
class LegacyContractBinding : ServiceContract

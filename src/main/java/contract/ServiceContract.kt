package contract

/**
 * The contract that ServiceBinder registers its binding under; the binding adds nothing.
 */
@Deprecated("")
interface ServiceContract

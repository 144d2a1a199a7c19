package legacy

/**
 * The contract of the deprecated legacy service; its implementations add nothing.
 */
@Deprecated("")
interface LegacyService

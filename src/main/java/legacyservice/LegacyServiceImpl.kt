/*
 * An empty LegacyMarker implementation, which LegacyServiceRegistrar registers.
 */
package legacyservice

import app.compat3.LegacyMarker

@Deprecated("")
class LegacyServiceImpl : LegacyMarker

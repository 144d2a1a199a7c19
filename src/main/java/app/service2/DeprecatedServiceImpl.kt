/*
 * Empty LegacyService implementation that adds no members of its own.
 */
package app.service2

import legacy.LegacyService

@Deprecated("")
class DeprecatedServiceImpl : LegacyService {
}

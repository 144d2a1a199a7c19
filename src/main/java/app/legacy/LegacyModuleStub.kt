package app.legacy

import legacyservice.LegacyService

/**
 * 空实现，占位使用。
 */
@Deprecated("Empty placeholder implementation")
class LegacyModuleStub : LegacyService

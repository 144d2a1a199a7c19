package app.legacy

import legacy.LegacyService

/**
 * 空实现，占位使用。
 */
@Deprecated("Empty placeholder implementation")
class LegacyModuleStub : LegacyService

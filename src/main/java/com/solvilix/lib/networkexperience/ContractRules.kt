package com.solvilix.lib.networkexperience

/** The id and text forms that uploaded events must keep. */
internal object ContractRules {
    private val eventIdPattern =
        Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
    private val shortIdPattern = Regex("^[A-Za-z0-9._:-]{1,128}$")

    fun isValidEventId(value: String): Boolean = eventIdPattern.matches(value)

    fun isValidShortId(value: String): Boolean = shortIdPattern.matches(value)

    fun isValidOpaqueId(value: String): Boolean = shortIdPattern.matches(value)

    /** No unpaired surrogate. */
    fun isValidUtf16(value: String): Boolean {
        var index = 0
        while (index < value.length) {
            val char = value[index]
            if (char.isHighSurrogate()) {
                if (index + 1 >= value.length || !value[index + 1].isLowSurrogate()) return false
                index += 2
            } else {
                if (char.isLowSurrogate()) return false
                index += 1
            }
        }
        return true
    }
}

/** Event times: UTC timestamps with milliseconds, and the device token's day (Asia/Shanghai). */
internal object EventTimeRules {
    fun formatTimestamp(millis: Long): String = TimestampFormatter.formatUtcTimestamp(millis)

    /** Null for times before 1970 or after 9999. */
    fun formatClientOccurredAtOrNull(millis: Long): String? =
        if (millis in 0L..253_402_300_799_999L) formatTimestamp(millis) else null

    fun deviceTokenDayFor(millis: Long): String = TimestampFormat.formatDate(millis)
}

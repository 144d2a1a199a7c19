package messagemodel

/**
 * The daily WeChat reminder: whether it is on and when, in minutes from midnight.
 */
data class WechatReminder(
    private val enabled: Boolean,
    private val timePoint: Int,
) {
    fun isEnabled(): Boolean = enabled

    fun getReminderTime(): Int = timePoint

    fun update(timePoint: Int, enabled: Boolean): WechatReminder =
        copy(timePoint = timePoint, enabled = enabled)
}

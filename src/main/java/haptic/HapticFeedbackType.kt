package haptic

/**
 * 触觉反馈类型标识，以不透明 Int 表示。
 *
 * 使用：
 * ```kotlin
 * val off = HapticFeedbackType.offValue()
 * val on = HapticFeedbackType.onValue()
 * ```
 */
@JvmInline
value class HapticFeedbackType(private val value: Int) {
    /**
     * Equality goes by the wrapped Int, so any HapticFeedbackType(0) equals offValue().
     */
    companion object Values {
    /** 值为 0 的反馈类型 */
    fun offValue(): HapticFeedbackType = HapticConstants.off

    /** 值为 9 的反馈类型 */
    fun onValue(): HapticFeedbackType = HapticConstants.on
    }
}

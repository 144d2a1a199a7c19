package haptic

/**
 * 触觉反馈类型的常量。
 */
object HapticConstants {
    /** 对应 View.performHapticFeedback 的常量值 0 */
    val off: HapticFeedbackType = HapticFeedbackType(0)

    /** 对应 View.performHapticFeedback 的常量值 9 */
    val on: HapticFeedbackType = HapticFeedbackType(9)
}

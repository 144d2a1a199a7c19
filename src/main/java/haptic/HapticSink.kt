package haptic

/**
 * Where haptic feedback of a given type is produced.
 */
interface HapticSink {
    fun perform(type: HapticFeedbackType)
}

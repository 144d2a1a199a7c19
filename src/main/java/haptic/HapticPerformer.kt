/*
 * Turns HapticFeedbackType values into haptic feedback on the wrapped View.
 */
package haptic

import android.view.View

/**
 * 基于 Android View#performHapticFeedback 的实现。
 */
class HapticPerformer(private val view: View) : HapticSink {
    override fun perform(type: HapticFeedbackType) {
        // Types are matched by their wrapped Int; a type other than offValue or onValue produces
        // no feedback.
        when {
            type == HapticFeedbackType.offValue() ->
                view.performHapticFeedback(0)
            type == HapticFeedbackType.onValue() ->
                view.performHapticFeedback(9)
        }
    }
}

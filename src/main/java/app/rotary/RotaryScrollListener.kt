package app.rotary

import androidx.compose.ui.node.f_2

/**
 * Implementers must handle both the pre and the main rotary callbacks.
 */
interface RotaryScrollListener : f_2 {

  fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

  fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}

/*
 * Declares two Boolean-returning handlers for RotaryScrollEvent on a Compose delegatable node.
 */
package app.rotary

import androidx.compose.ui.node.DelegatableNode

interface RotaryScrollListener : DelegatableNode {

  fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

  fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}

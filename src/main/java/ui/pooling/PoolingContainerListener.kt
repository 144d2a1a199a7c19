package ui.pooling

import androidx.annotation.UiThread

/**
 * A [PoolingContainerListener] is notified when the view it was registered on is released.
 */
interface PoolingContainerListener {
  /**
   * Called when the view this listener was registered on is released.
   */
  @UiThread
  fun onRelease()
}

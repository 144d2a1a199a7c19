package ui.pooling

/**
 * A holder for the [PoolingContainerListener]s registered on one view. The listeners are called
 * in the inverse order of when they were added.
 */
internal class PoolingListenerHolder {
  private val listeners = ArrayList<PoolingContainerListener>()

  fun addListener(listener: PoolingContainerListener) {
    listeners.add(listener)
  }

  fun notifyReleased() {
    // Walking indices backwards calls the most recently added listener first.
    for (p in listeners.indices.reversed()) {
      listeners[p].onRelease()
    }
  }

  fun removeListener(listener: PoolingContainerListener) {
    // Removes only the first equal entry, so a listener added twice is still notified once.
    listeners.remove(listener)
  }
}

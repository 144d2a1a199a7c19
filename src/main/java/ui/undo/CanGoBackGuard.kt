package ui.undo

/**
 * Asked on every touch-down and on refresh; false turns the swipe-up undo gesture off.
 */
interface CanGoBackGuard {
    fun canGoBack(): Boolean
}

/*
 * Abstracts the check that decides whether going back is currently allowed.
 */
package ui.undo

fun interface CanGoBackGuard {
    fun canGoBack(): Boolean
}

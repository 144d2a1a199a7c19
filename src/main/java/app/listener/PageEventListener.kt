/*
 * Callback for a page's visibility changes and its new size.
 */
package app.listener

interface PageEventListener {
    fun onVisibilityChanged(isVisible: Boolean)

    fun onSizeChanged(w: Int, h: Int)
}

/*
 * Adds a page change listener to a ViewPager from up to three optional lambdas. Each callback is
 * forwarded to its lambda, and any callback whose lambda was left null is ignored.
 */
package app.view2

import androidx.viewpager.widget.ViewPager

fun ViewPager.addPageChangeListener(
    onScrolled: ((Int, Float, Int) -> Unit)? = null,
    onSelected: ((Int) -> Unit)? = null,
    onStateChanged: ((Int) -> Unit)? = null
): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onStateChanged?.invoke(state)
        }
    }
    // The listener is returned so the caller can later pass it to removeOnPageChangeListener.
    addOnPageChangeListener(listener)
    return listener
}

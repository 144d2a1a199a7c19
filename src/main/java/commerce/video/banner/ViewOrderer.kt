/*
 * Returns the info and entry views in display order. Entry comes first only when position is
 * exactly "above"; any other value puts info first.
 */
package commerce.video.banner

import android.view.View

object ViewOrderer {
    fun orderViews(info: View, entry: View, position: String): List<View> {
        return if (position == "above") listOf(entry, info) else listOf(info, entry)
    }
}

/*
 * Implements SearchRoute by creating a WordSearchDialog for the given activity and showing it at
 * once.
 */
package com.solvilix.kaoyan.search

import android.app.Activity
import arch.SearchRoute

class WordSearchLauncher : SearchRoute {
    override fun showWordSearch(activity: Activity) {
        val dialog = WordSearchDialog(activity)
        dialog.show()
    }
}

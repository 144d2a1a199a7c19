package com.solvilix.kaoyan.search

import android.app.Activity
import route.HostRouteInfo

class WordSearchLauncher : HostRouteInfo {
    /**
     * Each call builds and shows a fresh dialog.
     */
    override fun showWordSearch(activity: Activity) {
        val dialog = WordSearchDialog(activity)
        dialog.show()
    }
}

package com.solvilix.biz.base.ws

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import webview.WebPageView

/**
 * The memory points of one knowledge point in a plan, shown over the page in a bottom sheet.
 */
class MemoryDialog(activity: Activity) : Dialog(activity) {

    private val page = WebPageView(activity)

    init {
        setContentView(page)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, activity.resources.displayMetrics.heightPixels * 2 / 3)
    }

    /** Shows the memory points of the knowledge point (first) in the plan (second). */
    fun show(point: Pair<String, String>) {
        page.loadUrl(Uri.parse(MEMORY_POINTS_URL).buildUpon()
            .appendQueryParameter("knowledge_point_id", point.first)
            .appendQueryParameter("plan_id", point.second)
            .build().toString())
        show()
    }

    companion object {
        private const val MEMORY_POINTS_URL = "https://web.lexi.example/memory/politics/learning/points"
    }
}

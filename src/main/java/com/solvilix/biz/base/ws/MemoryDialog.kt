/*
 * Shows a knowledge point's memory aid in one reusable bottom sheet. show clears the texts, opens
 * the sheet and fetches the content on an IO thread, then fills the title and text on the main
 * thread or shows a failure message. Only one subscription is kept: a new show and closing the
 * sheet both unsubscribe it, so a late result cannot land in the views.
 */
package com.solvilix.biz.base.ws

import android.app.Activity
import android.graphics.Typeface
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import memory.MemoryRepository
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

/**
 * Shows the memory aid of a knowledge point of a study plan in a bottom sheet over the page that asked
 * for it.
 */
class MemoryDialog(private val activity: Activity) {

    private val titleView = TextView(activity).apply {
        textSize = 18f
        setTypeface(typeface, Typeface.BOLD)
    }
    private val contentView = TextView(activity)
    private val sheet = BottomSheetDialog(activity).apply {
        // 16dp in pixels; at density 2.0 this is 32 px, used on all four sides.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView)
            addView(contentView)
        })
        // The lambda reads subscription only when the sheet closes, well after this property and
        // the one below are initialized.
        setOnDismissListener { subscription?.unsubscribe() }
    }
    private var subscription: Subscription? = null

    val isShowing: Boolean
        get() = sheet.isShowing

    /** Shows the memory aid of the knowledge point (first) in the plan (second). */
    fun show(point: Pair<String, String>) {
        subscription?.unsubscribe()
        titleView.text = ""
        contentView.text = "…"
        sheet.show()
        subscription = MemoryRepository.get(activity).fetchContent(point.first, point.second)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe({ memory ->
                titleView.text = memory.title
                contentView.text = memory.content
            }, { e ->
                Log.w("MemoryDialog", "memory point ${point.first} of plan ${point.second}", e)
                // The title keeps the empty text set in show, and this message asks the user to
                // check the network.
                contentView.text = "加载失败，请检查网络"
            })
    }

    fun dismiss() {
        sheet.dismiss()
    }
}

/*
 * Fills the shared receive layout for entry from review. It hides the task-success container and
 * gives the scroll content a top margin in place of that hidden block. It then sets the option,
 * give-up and button texts.
 */
package com.solvilix.bay.biz.words.speed.tpbiz.pgreceive

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.resources.DimenRes

class ReviewTrialView : ReceiveView {

    override fun render(activity: WgActivity) {
        activity.findViewById<View>(WordsViewIds.container_set_task_success).visibility = View.GONE
        activity.findViewById<ScrollView>(WordsViewIds.sv_content).apply {
            // The cast assumes the ScrollView's parent gives it MarginLayoutParams and throws
            // otherwise. Reassigning layoutParams applies the new margin, which is margin10
            // resolved in pixels and truncated by toInt.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = activity.resources.getDimension(DimenRes.margin10).toInt()
            }
        }
        activity.findViewById<TextView>(WordsViewIds.tv_en_1).text = "领取英一并打卡"
        activity.findViewById<TextView>(WordsViewIds.tv_en_2).text = "领取英二并打卡"
        activity.findViewById<TextView>(WordsViewIds.tv_give_up).text = "放弃领课去打卡"

        activity.findViewById<TextView>(WordsViewIds.btn_known).apply {
            text = "打卡"
            // letterSpacing is in ems, so 0.47 adds nearly half a character width between the
            // letters of the short label.
            letterSpacing = 0.47f
        }
    }

}

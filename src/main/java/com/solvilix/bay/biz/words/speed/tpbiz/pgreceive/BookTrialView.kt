/*
 * Fills the shared receive layout for entry from the book flow: it shows the task-success
 * container and sets the texts of the two trial options, the give-up link and the confirm button.
 * Views are looked up by id on the activity, so this must run after setContentView.
 */
package com.solvilix.bay.biz.words.speed.tpbiz.pgreceive

import android.view.View
import android.widget.TextView
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class BookTrialView : ReceiveView {

    override fun render(activity: WgActivity) {
        activity.findViewById<View>(WordsViewIds.container_set_task_success).visibility = View.VISIBLE
        activity.findViewById<TextView>(WordsViewIds.tv_en_1).text = "报名英一"
        activity.findViewById<TextView>(WordsViewIds.tv_en_2).text = "报名英二"
        activity.findViewById<TextView>(WordsViewIds.tv_give_up).text = "放弃领取"
        activity.findViewById<TextView>(WordsViewIds.btn_known).text = "知道了"
    }

}

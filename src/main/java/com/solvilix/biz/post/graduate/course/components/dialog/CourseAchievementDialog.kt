package com.solvilix.biz.post.graduate.course.components.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.solvilix.biz.post.graduate.R

/** What a finished course leads to: the type of its next part (1 video, 2 practice, else reading). */
data class CourseAchievement(val nextPartType: Int)

/**
 * Tells that the course is finished and offers its next part: "next" goes on to it, "close" leaves.
 */
class CourseAchievementDialog(private val activity: Activity) {

    var mListener = ListenerBuilder()

    private var dialog: AlertDialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun configure(block: ListenerBuilder.() -> Unit) {
        mListener = ListenerBuilder().apply(block)
    }

    fun showAchievement(achievement: CourseAchievement) {
        val next = activity.getString(when (achievement.nextPartType) {
            1 -> R.string.biz_post_graduate_next_part_video
            2 -> R.string.biz_post_graduate_next_part_practice
            else -> R.string.biz_post_graduate_next_part_reading
        })
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.biz_post_graduate_course_finished)
            .setMessage(next)
            .setCancelable(false)
            .setPositiveButton(R.string.biz_post_graduate_next_part) { _, _ -> mListener.next?.invoke() }
            .setNegativeButton(R.string.biz_post_graduate_close) { _, _ -> mListener.close?.invoke() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    class ListenerBuilder {
        internal var close: (() -> Unit)? = null
        internal var next: (() -> Unit)? = null

        fun setOnClose(action: () -> Unit) { close = action }
        fun setOnNext(action: () -> Unit) { next = action }
    }
}

/*
 * Binds one task record to a list row: day label, done-or-unlearned status icon, title, an
 * optional level badge and an optional challenge badge. Null fields fall back to 0 or an empty
 * title. The level and challenge badges never show together, since one needs a positive
 * consolidation status and the other needs it to be 0.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.solvilix.biz.conch.api.model.TaskRecord

class TaskListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvDay: TextView
    private val ivStatus: ImageView
    private val tvTitle: TextView
    private val ivLevelBadge: ImageView
    private val ivChallengeBadge: ImageView

    init {
        this.background = context.getDrawable(DrawableRes2.conch_task_list_item_bg)
        LayoutInflater.from(context).inflate(LayoutRes2.conch_view_task_list_item, this, true)

        tvDay = requireViewById(ViewIds.tv_day)
        ivStatus = requireViewById(ViewIds.iv_status)
        tvTitle = requireViewById(ViewIds.tv_title)
        ivLevelBadge = requireViewById(ViewIds.iv_level_badge)
        ivChallengeBadge = requireViewById(ViewIds.iv_challenge_badge)
    }

    /**
     * Levels 0 to 5 map to their own icons; any other value, including negatives, uses the level 5
     * icon.
     */
    private fun levelIconRes(level: Int): Int = when (level) {
        0 -> DrawableRes2.conch_task_icon_task_result_0
        1 -> DrawableRes2.conch_task_icon_task_result_1
        2 -> DrawableRes2.conch_task_icon_task_result_2
        3 -> DrawableRes2.conch_task_icon_task_result_3
        4 -> DrawableRes2.conch_task_icon_task_result_4
        5 -> DrawableRes2.conch_task_icon_task_result_5
        else -> DrawableRes2.conch_task_icon_task_result_5
    }

    fun bind(task: TaskRecord) {
        tvDay.text = "Day ${task.indexNumber ?: 0}"

        // status icon
        if (task.consolidationInfo?.onTime == null) {
            ivStatus.setImageResource(DrawableRes2.conch_task_task_done_0)
            ivStatus.contentDescription = "task_unlearned"
        } else {
            ivStatus.setImageResource(DrawableRes2.conch_task_task_done_1)
            ivStatus.contentDescription = "task_done"
        }

        tvTitle.text = task.titleCn ?: ""

        // level badge
        val hasConsolidation = (task.consolidationStatus ?: 0) > 0
        val consolidationLevel = task.consolidationLevel
        // Both a positive status and a non-null level are needed; otherwise the badge is hidden
        // rather than left with an old image.
        if (hasConsolidation && consolidationLevel != null) {
            ivLevelBadge.visibility = VISIBLE
            ivLevelBadge.setImageResource(levelIconRes(consolidationLevel))
            ivLevelBadge.contentDescription = "task_level_$consolidationLevel"
        } else {
            ivLevelBadge.visibility = GONE
        }

        // challenge badge
        val showChallenge = (task.status ?: 0) > 1 && (task.consolidationStatus ?: 0) == 0
        ivChallengeBadge.visibility = if (showChallenge) VISIBLE else GONE
    }
}

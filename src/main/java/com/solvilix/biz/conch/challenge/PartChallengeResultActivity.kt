/*
 * Shows the outcome of a part challenge for one course and task. onCreate reads the ids from the
 * intent, falling back to ConchSharedState.cachedCourseId for the course, binds the views and
 * draws a level-1 placeholder. loadStatus then fetches the challenge info and redraws with either
 * the best or the current attempt, chosen by showBest. Retry resets the challenge on the server
 * and only then reopens PartChallengeActivity. Check-in rebuilds the stack with TaskHomeActivity
 * below TaskCheckinActivity. courseId and taskId must be assigned before any of these run.
 */
package com.solvilix.biz.conch.challenge

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.task.TaskCheckinActivity
import com.solvilix.biz.conch.task.TaskHomeActivity
import com.solvilix.biz.conch.widget.NavBarView
import conch.R
import services.ApiServiceHolder
import kotlinx.coroutines.launch

class PartChallengeResultActivity: BaseConchActivity() {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, courseId: String?, taskId: String?, showBest: Boolean = true) : Intent {
            return Intent(context, PartChallengeResultActivity::class.java).apply {
                if (courseId != null) {
                    putExtra("courseId", courseId)
                }
                if (taskId != null) {
                    putExtra("taskId", taskId)
                }
                putExtra("showBest", showBest)
            }
        }
    }

    /**
     * Indexed by the level after renderResult clamps it to 0..5, so six entries are required;
     * levels 0 to 2 share one slogan.
     */
    private val slogans = arrayOf(
        " 仍需努力!",
        " 仍需努力!",
        " 仍需努力!",
        "继续加油！优秀并不遥远",
        "Excellent！你离完美只差一步",
        "Legendary！无懈可击!"
    )

    private lateinit var navBar: NavBarView
    private lateinit var ivLevelBg: ImageView
    private lateinit var tvSlogan: TextView
    private lateinit var tvCountPerfect: TextView
    private lateinit var tvCountGreat: TextView
    private lateinit var tvCountGood: TextView
    private lateinit var tvDuration: TextView
    private lateinit var btnCheckin: TextView
    private lateinit var btnRetry: TextView
    private lateinit var courseId: String
    private lateinit var taskId: String
    /**
     * True renders the user's best consolidation; false renders userCurrentConsolidation.
     */
    private var showBest = true

    /**
     * Minutes are not capped at 59, so 125 gives "02:05" and 3725 gives "62:05".
     */
    private fun formatDuration(seconds: Int): String {
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    private fun loadStatus() {
        lifecycleScope.launch {
            try {
                val status = ApiServiceHolder.taskApiService(this@PartChallengeResultActivity).fetchTaskChallengeInfo(courseId, taskId)
                // If userConsolidation is null, the onCreate placeholder stays on screen and no
                // toast is shown.
                status.userConsolidation?.let {
                    if (showBest) {
                        renderResult(it.level, it.perfectCount, it.greatCount, it.goodCount, it.duration)
                    } else {
                        // A missing current attempt is drawn as level 0 with zero counts and
                        // 00:00.
                        with(it.userCurrentConsolidation) {
                            renderResult(this?.level ?: 0, this?.perfectCount ?: 0, this?.greatCount ?: 0, this?.goodCount ?: 0, this?.duration ?: 0)
                        }
                    }
                }
            } catch (err: Throwable) {
                // Any exception, including one thrown by renderResult, is logged and toasted, and
                // whatever was last rendered stays visible.
                Log.w("PartChallengeResult", "loadStatus failed course=$courseId task=$taskId", err)
                Toast.makeText(this@PartChallengeResultActivity, "加载失败，请检查网络后再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onCheckinClick(view: View) {

        var intent = TaskHomeActivity.createIntent(this, courseId, taskId)
        // CLEAR_TOP with SINGLE_TOP reuses a TaskHomeActivity already in the stack and removes the
        // activities above it, instead of pushing a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The check-in screen is started on top of the home screen, so pressing back from it lands
        // on home.
        startActivities(arrayOf(intent, TaskCheckinActivity.newIntent(this, courseId, taskId)))
    }

    private fun onRetryClick(view: View) {
        retry()
    }

    private fun retry() {
        // The button is disabled so the reset cannot be sent twice at once. It is re-enabled after
        // the call, whether or not the call failed.
        btnRetry.isEnabled = false
        lifecycleScope.launch {
            val err = runCatching {
                ApiServiceHolder.taskApiService(this@PartChallengeResultActivity).resetUserChallenge(courseId, taskId)
            }.exceptionOrNull()
            btnRetry.isEnabled = true
            if (err != null) {
                Toast.makeText(this@PartChallengeResultActivity, "重置失败，请检查网络后再试", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // This is reached only after a successful reset. finish() removes this result screen,
            // so back from the new challenge does not return to an outdated result.
            startActivity(PartChallengeActivity.createIntent(this@PartChallengeResultActivity, courseId, taskId))
            finish()
        }
    }

    private fun renderResult(level: Int, perfectCount: Int, greatCount: Int, goodCount: Int, duration: Int) {
        // Clamping keeps the slogans index in range: a level of 7 becomes 5, and -1 becomes 0.
        val resolvedLevel = level.coerceIn(0, 5)
        ivLevelBg.setImageResource(
            when (resolvedLevel) {
                0 -> R.drawable.conch_task_task_result_0
                1 -> R.drawable.conch_task_task_result_1
                2 -> R.drawable.conch_task_task_result_2
                3 -> R.drawable.conch_task_task_result_3
                4 -> R.drawable.conch_task_task_result_4
                else -> R.drawable.conch_task_task_result_5
            }
        )
        tvSlogan.text = slogans[resolvedLevel]
        tvCountPerfect.text = perfectCount.toString()
        tvCountGreat.text = greatCount.toString()
        tvCountGood.text = goodCount.toString()
        tvDuration.text = formatDuration(duration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conch_activity_part_challenge_result)

        // If neither the extra nor the cached id exists, the activity finishes, and the return
        // skips the view binding and loadStatus that would use the unset lateinit fields.
        courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run {
            finish()
            return
        }
        // Unlike courseId, taskId has no fallback, so a missing extra always closes the screen.
        taskId = intent.getStringExtra("taskId") ?: run {
            finish()
            return
        }
        showBest = intent.getBooleanExtra("showBest", true)

        navBar = requireViewById(R.id.nav_bar)
        ivLevelBg = requireViewById(R.id.iv_level_bg)
        tvSlogan = requireViewById(R.id.tv_slogan)
        tvCountPerfect = requireViewById(R.id.tv_count_perfect)
        tvCountGreat = requireViewById(R.id.tv_count_great)
        tvCountGood = requireViewById(R.id.tv_count_good)
        tvDuration = requireViewById(R.id.tv_duration)
        btnCheckin = requireViewById(R.id.btn_checkin)
        btnRetry = requireViewById(R.id.btn_retry)

        navBar.setTitle("")
        navBar.setTitleColor(Color.WHITE)
        navBar.setOnBackClick {
            finish()
        }
        // Placeholder values that stay visible until loadStatus replies.
        renderResult(1, 0, 0, 0, 0)
        btnCheckin.setOnClickListener(::onCheckinClick)
        btnRetry.setOnClickListener(::onRetryClick)
        // Called last, after every view field is assigned, because renderResult in the coroutine
        // writes to those views.
        loadStatus()
    }
}

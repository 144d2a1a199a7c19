/*
 * Shows a study task's check-in result screen. It reads a course id and task id from the launching
 * intent, falls back to a shared cached course id, and finishes at once if either id is still
 * missing. After binding its views, it fetches the task and the user's check-in info in parallel
 * on the lifecycle scope. It then fills in the cover, the titles, the word count and a secondary
 * panel that depends on the level. A failure of either request shows a toast and logs a warning,
 * leaving the views as laid out.
 */
package com.solvilix.biz.conch.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.solvilix.biz.conch.api.model.Task
import com.solvilix.biz.conch.api.model.UserCheckinInfo
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.common.addTopMarginWithStatusBar
import com.solvilix.biz.conch.common.setStatusBarLightMode

import androidx.lifecycle.lifecycleScope

import com.solvilix.kaoyan.R.drawable as DrawableRes
import com.solvilix.kaoyan.R.layout as LayoutRes
import app.res2.ViewIds

import services.ApiServiceHolder

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class TaskCheckinActivity : BaseConchActivity() {

    companion object Launcher {

        /**
         * Builds the launching intent with the same extra keys that onCreate reads, so callers
         * need not repeat the key strings.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            courseId: String? = null,
            taskId: String? = null
        ): Intent {
            // Null arguments are left out rather than stored, so onCreate sees a missing extra and
            // either uses the cached course id or finishes.
            return Intent(context, TaskCheckinActivity::class.java).apply {
                if (courseId != null) {
                    putExtra("courseId", courseId)
                }
                if (taskId != null) {
                    putExtra("taskId", taskId)
                }
            }
        }
    }

    private lateinit var ivCover: ImageView
    private lateinit var tvTitleCn: TextView
    private lateinit var tvTitleEn: TextView
    private lateinit var tvWordCount: TextView
    private lateinit var tvSecondaryLabel: TextView
    private lateinit var tvSecondaryValue: TextView
    private lateinit var ivSecondaryImage: ImageView
    private lateinit var btnBack: ImageView
    private lateinit var courseId: String
    private lateinit var taskId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.conch_activity_task_checkin)
        // The return inside run leaves onCreate right after finish(), so no views are bound and
        // loadData never runs while the ids are unset.
        courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run {
            finish()
            return
        }
        taskId = intent.getStringExtra("taskId") ?: run {
            finish()
            return
        }
        ivCover = requireViewById(ViewIds.iv_cover)
        tvTitleCn = requireViewById(ViewIds.tv_title_cn)
        tvTitleEn = requireViewById(ViewIds.tv_title_en)
        tvWordCount = requireViewById(ViewIds.tv_word_count)
        tvSecondaryLabel = requireViewById(ViewIds.tv_secondary_label)
        tvSecondaryValue = requireViewById(ViewIds.tv_secondary_value)
        ivSecondaryImage = requireViewById(ViewIds.iv_secondary_image)
        btnBack = requireViewById(ViewIds.btn_back)
        btnBack.setOnClickListener {
            finish()
        }
        setStatusBarLightMode(false)
        // Converts 20dp to pixels for the back button's extra top margin; for example, density 3.0
        // gives 60 px.
        btnBack.addTopMarginWithStatusBar((20 * resources.displayMetrics.density).toInt())
        loadData()
    }

    private fun loadData() {
        lifecycleScope.launch {
            try {
                val taskApiService = ApiServiceHolder.taskApiService(this@TaskCheckinActivity)
                val userApiService = ApiServiceHolder.userApiService(this@TaskCheckinActivity)
                // Both requests start before either is awaited. awaitAll fails on the first
                // exception and cancels the other request, and the catch below handles that
                // failure.
                val results = listOf(
                    async { taskApiService.fetchTask(courseId, taskId) },
                    async { userApiService.fetchUserCheckinInfo(courseId, taskId) }
                ).awaitAll()
                // These casts rely on the list order matching the async order: index 0 holds the
                // task and index 1 holds the check-in info.
                val task = results[0] as Task
                val checkinInfo = results[1] as UserCheckinInfo
                showTaskInfo(task, checkinInfo)
            } catch (e: Throwable) {
                // The toast tells the user that loading failed and asks them to check the network
                // and try again.
                Toast.makeText(
                    this@TaskCheckinActivity,
                    "加载失败，请检查网络后再试",
                    Toast.LENGTH_SHORT
                ).show()
                Log.w("TaskCheckin", "loadData failed", e)
            }
        }
    }

    private fun showTaskInfo(task: Task, checkinInfo: UserCheckinInfo) {
        // Only the first image URL is used, and an empty list leaves the cover as laid out.
        task.imgUrls.firstOrNull()
            ?.let { url ->
                Glide.with(this).load(url).into(ivCover)
            }
        tvTitleCn.text = "《${task.titleCn}》"
        tvTitleEn.text = "“${task.titleEn}”"
        tvWordCount.text = checkinInfo.textWordCount.toString()
        // At level 3 and above, the panel shows a result icon instead of a number. Levels 3 and 4
        // have their own icons, and every higher level uses the level-5 icon.
        if (checkinInfo.level >= 3) {
            // The label reads "dictation score".
            tvSecondaryLabel.text = "听写成绩"
            tvSecondaryValue.visibility = View.GONE
            ivSecondaryImage.visibility = View.VISIBLE
            val imageRes = when (checkinInfo.level) {
                3 -> DrawableRes.conch_task_icon_task_result_3
                4 -> DrawableRes.conch_task_icon_task_result_4
                else -> DrawableRes.conch_task_icon_task_result_5
            }
            ivSecondaryImage.setImageResource(imageRes)
        } else {
            // The label reads "study time (min)". Integer division truncates the duration, so 150
            // seconds shows as 2.
            tvSecondaryLabel.text = "学习时长(min)"
            tvSecondaryValue.visibility = View.VISIBLE
            ivSecondaryImage.visibility = View.GONE
            // duration is in seconds, shown in minutes
            tvSecondaryValue.text = (checkinInfo.duration / 60).toString()
        }
    }
}
